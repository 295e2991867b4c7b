/*
 * Turns the common services app's session row into a UserAndServers. ServerQueries makes the
 * provider query; this class only copies the session id across.
 */
package identity;

import android.app.Activity;
import android.os.RemoteException;

import com.ralvenex.uniteidentityprovider.models.UserAndServers;

import app.portal.ServerQueries;

import model.UserSession;

/**
 * Reads the Unite session that the common services app keeps in its content provider.
 */
public final class UserSessionStore {
    private UserSessionStore() {}

    /**
     * The session of the first userServers row (read by ServerQueries), or null when the provider
     * is missing or holds no session. Provider errors are thrown to the caller.
     */
    public static UserAndServers getUserAndServers(Activity activity) throws RemoteException {
        UserSession session = ServerQueries.queryUserSession(activity);
        if (session == null) {
            return null;
        }
        UserAndServers userAndServers = new UserAndServers();
        // Only the session id is carried over; no other UserSession field is copied.
        userAndServers.sessionToken = session.sessionId;
        return userAndServers;
    }
}
