package identity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import com.ralvenex.uniteidentityprovider.models.UserAndServers;

import app.portal.AppLauncher;

/**
 * Reads the Unite session that the common services app keeps in its content provider.
 */
public final class UserSessionStore {
    private UserSessionStore() {}

    /**
     * The session of the first userServers row, or null when the provider is missing or holds no
     * session. Provider errors (for example a refused permission) are thrown to the caller.
     */
    @SuppressLint("Range")
    public static UserAndServers getUserAndServers(Activity activity) {
        Uri contentUri = Uri.parse(AppLauncher.buildProviderUri("userServers"));
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserAndServers userAndServers = new UserAndServers();
            userAndServers.sessionToken = cursor.getString(cursor.getColumnIndex("sessionId"));
            return userAndServers;
        } finally {
            cursor.close();
        }
    }
}
