/*
 * Holds a user's id and first and last name, with the JSON keys UserId, FirstName and LastName
 * mapped by Gson annotations. Equality, hashing and text all read the same three fields.
 */
package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Delegate implements Serializable {

    @SerializedName(value = "UserId")
    public final Integer userId;

    @SerializedName(value = "FirstName")
    public final String firstName;

    @SerializedName(value = "LastName")
    public final String lastName;

    /**
     * An instance made with new has userId 0 and both names set to the empty string, never null.
     */
    public Delegate() {
        this.userId = 0;
        this.firstName = "";
        this.lastName = "";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Delegate)) {
            return false;
        }
        Delegate delegate = (Delegate) o;
        // Intrinsics.areEqual treats two nulls as equal, so null fields compare without throwing.
        if (!Intrinsics.areEqual(this.userId, delegate.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(firstName, delegate.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastName, delegate.lastName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer userId = this.userId;
        // A null field adds 0. For example, userId 1 with empty names gives 1*31=31, then
        // (31+0)*31=961, then 961+0=961; the default instance gives 0.
        int result = (userId == null ? 0 : userId.hashCode()) * 31;
        String firstName = this.firstName;
        result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
        String lastName = this.lastName;
        return result + (lastName != null ? lastName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Delegate(userId=" + userId + ", firstName=" + firstName + ", lastName=" + lastName + ")";
    }
}
