package com.ralvenex.uniteidentityprovider.models.staffsearch;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model with no declared fields, also Serializable.
 */
public class AssignedOrganization extends RealmObject implements Serializable {
    public AssignedOrganization() {
        // Managed proxies set up their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Like the check above, this calls realm$injectObjectContext only for a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
