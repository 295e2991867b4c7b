package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;
import java.util.Objects;

public final class VoiceNumber implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // VoiceNumber is final, so only that exact type passes and null is rejected.
        if (!(o instanceof VoiceNumber)) {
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
        return true;
    }

    // Every instance equals every other (equals reads no field), so all share one hash code.
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // Fixed text; the class declares no fields, so nothing here varies per instance.
        return "VoiceNumber(isDefault=false, number=null, type=null, unitRoleName=null, volatile=false, roleInformation=null)";
    }
}
