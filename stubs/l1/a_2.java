package l1;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the device log of Myco 3/4 handsets (a host service that no JVM offers), under the
 * shortened name the recovered code calls: a(context) hands out the client, b(level, message)
 * records one entry (level 1 = assert .. 5 = debug). Here the entries go to logcat under
 * "DeviceLog".
 */
public final class a_2 {
    private static a_2 instance;

    private a_2() {}

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void b(int level, String message) {
        Log.println(Log.ASSERT + 1 - level, "DeviceLog", message);
    }
}
