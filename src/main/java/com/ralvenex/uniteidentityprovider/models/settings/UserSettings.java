package com.ralvenex.uniteidentityprovider.models.settings;

import java.io.Serializable;
import java.util.Objects;

public final class UserSettings implements Serializable {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // UserSettings is final, so this accepts only that exact type and always rejects null.
        if (!(o instanceof UserSettings)) {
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
        // Fixed text; the class declares no fields, so the output never varies per instance.
        return "UserSettings(settings=null)";
    }
}
