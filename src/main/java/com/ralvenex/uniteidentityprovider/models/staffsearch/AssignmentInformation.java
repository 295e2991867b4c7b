package com.ralvenex.uniteidentityprovider.models.staffsearch;

import io.realm.RealmObject;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.UUID;

/**
 * Realm model with no declared fields, also Serializable.
 */
public class AssignmentInformation extends RealmObject implements Serializable {

    public AssignmentInformation() {
        // These values are computed but not stored.
        UUID.randomUUID().getMostSignificantBits();
        new RealmList<>();
        // Managed proxies set up their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These proxy checks run after the statements above; an unmanaged instance skips all
        // three.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
