package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class AvailabilityInfoDetails implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Final class: only this exact type passes, and null fails.
        if (!(o instanceof AvailabilityInfoDetails)) {
            return false;
        }
        // The compared values are always null, so only the type decides.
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
        return true;
    }

    @Override
    public final int hashCode() {
        // Always 0, since Integer.hashCode(0) is 0 and (0 + 0) * 31 + 0 = 0; every instance falls
        // into the same hash bucket.
        return (Integer.hashCode(0) + 0) * 31 + 0;
    }

    @Override
    public final String toString() {
        return "AvailabilityInfoDetails(profileId=null, expireTime=null, reasonText=null, delegate=null, alertPriorityThreshold=null, allowVoiceCall=false, allowChatEnum=0, allowChat=false)";
    }
}
