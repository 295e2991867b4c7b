package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class AvailabilityInfo implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof admits only this exact type and rejects null.
        if (!(o instanceof AvailabilityInfo)) {
            return false;
        }
        // The compared values are always null, so only the type decides.
        if (!Objects.equals(null, null)) {
            return false;
        }
        // Like the first check, this reads no field of this or of o.
        if (!Objects.equals(null, null)) {
            return false;
        }
        return true;
    }

    // Every instance equals every other (equals reads no field), so all share one hash code.
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "AvailabilityInfo(availabilityCapabilities=null, availabilityInfo=0, time=null)";
    }
}
