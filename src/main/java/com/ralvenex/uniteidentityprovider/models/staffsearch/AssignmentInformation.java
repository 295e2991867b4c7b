package com.ralvenex.uniteidentityprovider.models.staffsearch;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model with no declared fields, also Serializable.
 */
public class AssignmentInformation extends RealmObject implements Serializable {

    public AssignmentInformation() {
        // Managed proxies set up their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Like the check above, these call realm$injectObjectContext only for a managed proxy; an
        // unmanaged instance skips all three.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
