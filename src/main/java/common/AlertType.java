/*
 * Maps each 1-based value to its icon, mode name or file size by reading a private array at index
 * value minus 1. The values helpers list 1 up to that array's length, so a listed value always has
 * an entry. Ids sent to the server are the values themselves.
 */
package common;

import com.ralvenex.myco.smartsense.R;

/**
 * The app's numbered kinds, each value 1-based: alert types and client statuses (the server's ids
 * and the icons shown for them), link modes (the deep-link mode names) and log file sizes.
 */
public final class AlertType {
    /**
     * Ordered by alert value: value 1 is the first icon and value 7 the last.
     */
    private static final int[] ALERT_ICONS = {
            R.drawable.ic_alert_out_of_bed, R.drawable.ic_alert_out_of_room, R.drawable.ic_alert_bathroom,
            R.drawable.ic_alert_inactivity, R.drawable.ic_alert_fall, R.drawable.ic_alert_assistance,
            R.drawable.ic_alert_sensor};
    private static final int[] STATUS_ICONS = {
            R.drawable.ic_status_in_bathroom, R.drawable.ic_status_in_bed, R.drawable.ic_status_in_chair,
            R.drawable.ic_status_in_room, R.drawable.ic_status_out_of_room};
    private static final String[] LINK_MODES = {"none", "alarm", "nfc"};
    /**
     * Indexed by size minus 1: size 3 reads index 2, which is 1000 KB.
     */
    private static final int[] LOG_FILE_SIZES_KB = {64, 256, 1000, 4000, 16000};

    private AlertType() {}

    /**
     * Gives 1..7, one value per alert icon.
     */
    public static int[] alertValues() { return values(ALERT_ICONS.length); }

    /** The server's alert id of an alert type. */
    public static int alertId(int type) { return type; }

    /**
     * A type of 0, or one above 7, throws ArrayIndexOutOfBoundsException.
     */
    public static int alertIcon(int type) { return ALERT_ICONS[type - 1]; }

    public static int[] statusValues() { return values(STATUS_ICONS.length); }

    /** The server's status id of a status (in bathroom, in bed, in chair, in room, out of room). */
    public static int statusId(int status) { return status; }

    public static int statusIcon(int status) { return STATUS_ICONS[status - 1]; }

    /**
     * Gives 1..3, one value per mode name.
     */
    public static int[] getModes() { return values(LINK_MODES.length); }

    /** The deep-link mode name of a link mode: 1 "none", 2 "alarm", 3 "nfc". */
    public static String nameOf(int mode) { return LINK_MODES[mode - 1]; }

    public static String linkModeValue(int mode) { return nameOf(mode); }

    /** The log file size in KB of a log size (1..5). */
    public static int toLogFileSize(int size) { return LOG_FILE_SIZES_KB[size - 1]; }

    /**
     * Plain string concatenation, so a null value appends "null".
     */
    public static String concat(String text, Object value) { return text + value; }

    /**
     * All of these kinds share LinkModes.values for the 1..count sequence.
     */
    private static int[] values(int count) { return enums.LinkModes.values(count); }
}
