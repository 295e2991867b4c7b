package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class AssignmentRole implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // AssignmentRole is final, so only that exact type passes this test, and null never does.
        if (!(o instanceof AssignmentRole)) {
            return false;
        }
        // The compared values are always null, so only the type decides.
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
        return "AssignmentRole(assignmentRole=null)";
    }
}
