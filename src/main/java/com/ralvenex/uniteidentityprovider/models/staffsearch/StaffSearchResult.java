package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class StaffSearchResult implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // StaffSearchResult is final, so only that exact type passes and null always fails.
        if (!(o instanceof StaffSearchResult)) {
            return false;
        }
        // The compared values are always null, so only the type decides.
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
        // Fixed text; the class declares no fields, so the listed values never vary.
        return "StaffSearchResult(userBatchCount=0, userIndex=0, userTotalCount=0, assignmentRolesBatchCount=0, assignmentRolesIndex=0, assignmentRolesTotalCount=0, users=null, assignmentRoles=null)";
    }
}
