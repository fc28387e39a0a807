// Stand-in for a Firebase transport-runtime name that event/dispatch uses: work handed a provider.
package inject;

public interface ProviderHandler {
    void handle(Provider provider);
}
