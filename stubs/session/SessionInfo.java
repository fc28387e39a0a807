// Stand-in for a Firebase transport-runtime name that event/dispatch uses: what is known of a session.
package session;

public final class SessionInfo {
    public final String label;

    public SessionInfo(String label) {
        this.label = label;
    }
}
