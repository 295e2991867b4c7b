/*
 * Holds the navigation arguments for the client details screen and reads them from a Bundle.
 * fromBundle() fills any missing key with a default: no client, a deep-link mode of "none", and -1
 * for both ids. These are the same values the no-argument constructor uses. equals, hashCode and
 * toString each cover all four fields.
 */
package app.clientdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.media.MediaHelpers;

import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ClientDetailsFragmentArgs implements NavArgs {
    public final String deepLinkMode;
    public final int locationId;
    public final AssignedClientForNurse nurse;
    public final int nismId;

    public ClientDetailsFragmentArgs() {
        this(null, "none", -1, -1);
    }

    public static final ClientDetailsFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before anything is read, so the client object in the bundle can be
        // unparcelled with the app's classes.
        bundle.setClassLoader(ClientDetailsFragmentArgs.class.getClassLoader());
        AssignedClientForNurse nurse;
        if (bundle.containsKey("client")) {
            // Fails with UnsupportedOperationException if the client type is neither Parcelable
            // nor Serializable; the test is on the class, so it gives the same answer for every
            // bundle.
            if (!Parcelable.class.isAssignableFrom(AssignedClientForNurse.class)
                    && !Serializable.class.isAssignableFrom(AssignedClientForNurse.class)) {
                throw new UnsupportedOperationException(AssignedClientForNurse.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // A key present with a null value yields a null client, the same as a missing key.
            nurse = (AssignedClientForNurse) bundle.get("client");
        } else {
            nurse = null;
        }
        String deepLinkMode;
        if (bundle.containsKey("deepLinkMode")) {
            deepLinkMode = bundle.getString("deepLinkMode");
            // Unlike the client, deepLinkMode may be absent but may not be present as null.
            if (deepLinkMode == null) {
                throw new IllegalArgumentException("Argument \"deepLinkMode\" is marked as non-null but was passed a null value.");
            }
        } else {
            deepLinkMode = "none";
        }
        // getInt is reached only when the key exists, so a stored 0 stays 0 rather than becoming
        // the -1 default.
        int nismId = bundle.containsKey("nismId") ? bundle.getInt("nismId") : -1;
        int locationId = bundle.containsKey("locationId") ? bundle.getInt("locationId") : -1;
        return new ClientDetailsFragmentArgs(nurse, deepLinkMode, nismId, locationId);
    }

    /**
     * Only deepLinkMode is checked for null; the client may be null and the ids are not
     * range-checked.
     */
    public ClientDetailsFragmentArgs(AssignedClientForNurse nurse, String deepLinkMode, int nismId, int locationId) {
        Intrinsics.checkNotNullParameter(deepLinkMode, "deepLinkMode");
        this.nurse = nurse;
        this.deepLinkMode = deepLinkMode;
        this.nismId = nismId;
        this.locationId = locationId;
    }

    @Override
    public final int hashCode() {
        int clientHash;
        AssignedClientForNurse assignedClientForNurse = this.nurse;
        if (assignedClientForNurse == null) {
            clientHash = 0;
        } else {
            clientHash = assignedClientForNurse.hashCode();
        }
        // A null client contributes 0. Integer.hashCode returns the int itself, so if hashCombine
        // gives h, the result is (h + nismId) * 31 + locationId; with both ids at -1 that is (h -
        // 1) * 31 - 1.
        return ((MediaHelpers.hashCombine(this.deepLinkMode, clientHash * 31, 31) + Integer.hashCode(this.nismId)) * 31) + Integer.hashCode(this.locationId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientDetailsFragmentArgs)) {
            return false;
        }
        ClientDetailsFragmentArgs clientDetailsFragmentArgs = (ClientDetailsFragmentArgs) obj;
        // areEqual treats two null clients as equal and otherwise defers to the client's own
        // equals.
        if (!Intrinsics.areEqual(this.nurse, clientDetailsFragmentArgs.nurse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLinkMode, clientDetailsFragmentArgs.deepLinkMode)) {
            return false;
        }
        if (this.nismId != clientDetailsFragmentArgs.nismId) {
            return false;
        }
        if (this.locationId != clientDetailsFragmentArgs.locationId) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ClientDetailsFragmentArgs(client=" + this.nurse + ", deepLinkMode=" + this.deepLinkMode + ", nismId=" + this.nismId + ", locationId=" + this.locationId + ')';
    }
}
