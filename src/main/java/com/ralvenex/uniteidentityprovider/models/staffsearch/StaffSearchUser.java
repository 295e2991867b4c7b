/*
 * Serializable value type with no fields that still gives equals, hashCode and toString. equals
 * decides by type alone, hashCode is always 0, and toString returns one fixed text naming field
 * defaults. So any two instances count as the same value, and a HashSet or HashMap keeps at most
 * one StaffSearchUser key.
 */
package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class StaffSearchUser implements Serializable {

    @Override
    public final boolean equals(Object o) {
        // Same reference returns early without running the checks below.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof StaffSearchUser)) {
            return false;
        }
        // The compared values are always null, so only the type decides.
        if (!Objects.equals(null, null)) {
            return false;
        }
        // Objects.equals(null, null) is true, so neither this check nor any of the 22 like it
        // returns false.
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        // Reached for every non-null StaffSearchUser argument, whichever instance it is.
        return true;
    }

    // Every instance equals every other (equals reads no field), so all share one hash code.
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // The text is fixed and never reads this instance, so two instances print the same. It
        // lists names such as firstName and id with null, false or 0 rather than actual values.
        return "StaffSearchUser(assignmentInformation=null, availabilityDetails=null, availabilityInfo=null, callId=null, canUseSharedDeviceWithDeviceExtension=false, checksum=null, competenceTitle=null, deviceAddressIds=null, firstName=null, hasCollaborationClaim=false, id=0, initials=null, hasImageOrImageUrl=false, lastName=null, mainDeviceAddressId=0, messagingCapability=null, messagingNumbers=null, userCapabilities=null, middleName=null, staffSearchOrganizations=null, reachable=null, rtlsBadges=null, sharedDeviceAddresses=null, teamAncestors=null, teams=null, timeStamp=null, voiceNumbers=null)";
    }
}
