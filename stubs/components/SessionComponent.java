// Stand-in for a Firebase transport-runtime name that event/dispatch uses: the session component type.
package components;

public interface SessionComponent {
}
