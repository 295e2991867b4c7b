package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class UserFromStaffSearchResult implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // UserFromStaffSearchResult is final, so only that exact type passes, and null never does.
        if (!(o instanceof UserFromStaffSearchResult)) {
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
        return true;
    }

    // Every instance equals every other (equals reads no field), so all share one hash code.
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // Fixed text; the class has no fields, so the output is the same for every instance.
        return "UserFromStaffSearchResult(groupedByUnitId=null, searchResultMatches=null, user=null)";
    }
}
