package devicelog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the device log of Myco 3/4 handsets (a host service that no JVM offers):
 * getInstance(context) hands out the client, log(level, message) records one entry (level 1 =
 * assert .. 5 = debug). Here the entries go to logcat under "DeviceLog".
 */
public final class DeviceLog {
    private static DeviceLog instance;

    private DeviceLog() {}

    public static synchronized DeviceLog getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceLog();
        }
        return instance;
    }

    public void log(int level, String message) {
        Log.println(Log.ASSERT + 1 - level, "DeviceLog", message);
    }
}
