// Stand-in for a Firebase transport-runtime name that event/dispatch uses: a provider of an instance.
package inject;

public interface Provider {
    Object get();
}
