/*
 * Holds the build's preset server address in a mutable static field, which core.baseUrl reads.
 */
package config;

/**
 * Build presets. preset is the server address a preset build is tied to; empty means the user
 * configures the server (and logging out keeps that configuration).
 */
public final class AppConfig {
    public static String preset = "";

    private AppConfig() {}
}
