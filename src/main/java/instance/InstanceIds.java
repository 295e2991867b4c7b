/*
 * Process-wide mutable ids. instanceKey gets a random UUID when the class loads, so it differs on
 * each process start.
 */
package instance;

import java.util.UUID;

/**
 * The ids this run of the app goes by in its logs: the instance id ("SmartSense-" and the Android
 * id) and the instance key, which the application wraps around a key made fresh for each run.
 */
public final class InstanceIds {
    public static String instanceId = "";
    public static String instanceKey = UUID.randomUUID().toString();

    private InstanceIds() {}
}
