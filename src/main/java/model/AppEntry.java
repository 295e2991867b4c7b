/*
 * Bundles the package name, id and activity class name for opening one app; all three are final,
 * and the class name is readable only through getClassName.
 */
package model;

/** A Unite app that can be launched: its package, its Unite id and the activity to open. */
public final class AppEntry {
    public final String packageName;
    public final String id;
    private final String className;

    public AppEntry(String packageName, String id, String className) {
        this.packageName = packageName;
        this.id = id;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
