/*
 * Builds the array 1, 2, ..., count: count 3 gives {1, 2, 3}, count 0 gives an empty array, and a
 * negative count throws NegativeArraySizeException.
 */
package enums;

/** The values 1..count of one of the app's numbered kinds (link modes, log sizes). */
public final class LinkModes {
    private LinkModes() {}

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
