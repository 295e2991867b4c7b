/*
 * Mutable holder of a single status code, set and read directly.
 */
package model;

/** The user's Unite availability (0 available, 1 busy, 3 do not disturb, 9 offline). */
public final class AvailabilityInfo {
    public int availabilityStatus;
}
