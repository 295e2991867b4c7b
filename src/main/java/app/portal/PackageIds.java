/*
 * Maps package names to integers in one static table, where an app's plain and .private packages
 * share a value; for example, both collaboration packages map to 15.
 */
package app.portal;

import java.util.HashMap;

/**
 * Integer values per known package name.
 */
public final class PackageIds {

    /**
     * Built as an anonymous HashMap subclass whose instance initializer runs the puts; the map
     * stays mutable and is shared by every caller.
     */
    public static final HashMap<String, Integer> packageIds = new HashMap<String, Integer>() {
        {
            Integer commonValue = 15;
            put("com.ralvenex.unitecommonservicesapp", commonValue);
            put("com.ralvenex.unitecommonservicesapp.private", commonValue);
            put("com.ralvenex.collaboration_chat", commonValue);
            put("com.ralvenex.collaboration_chat.private", commonValue);
            put("com.ralvenex.collaboration", commonValue);
            put("com.ralvenex.collaboration.private", commonValue);
            put("com.ralvenex.unitetaskmanager", 2);
            Integer gateValue = 192;
            put("com.ralvenex.unite.axess", gateValue);
            put("com.ralvenex.unite.axess.private", gateValue);
        }
    };
}
