package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;

import y7.j_2;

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
        if (!j_2.a(null, null)) {
            return false;
        }
        return true;
    }

    // Always throws a NullPointerException.
    @Override
    public final int hashCode() {
        // Because of this, an instance cannot be a HashMap key or a HashSet element.
        throw null;
    }

    @Override
    public final String toString() {
        return "AssignmentRole(assignmentRole=null)";
    }
}
