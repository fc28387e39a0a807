// Stand-in for a Firebase transport-runtime name that event/dispatch uses: keeps the sessions it is asked to prepare.
package components;

import java.util.LinkedHashMap;
import java.util.Map;

import session.SessionInfo;

public final class SessionComponentImpl implements SessionComponent {
    public final Map<String, Object[]> sessions = new LinkedHashMap<>();

    public void prepareSession(String sessionId, String sessionName, long delay, SessionInfo info) {
        sessions.put(sessionId, new Object[] {sessionName, delay, info});
    }
}
