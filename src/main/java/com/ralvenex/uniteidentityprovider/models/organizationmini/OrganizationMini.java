package com.ralvenex.uniteidentityprovider.models.organizationmini;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model with no declared fields; Serializable lets instances go through Java object
 * serialization.
 */
public class OrganizationMini extends RealmObject implements Serializable {



    public OrganizationMini() {
        // Managed proxies set up their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each check calls realm$injectObjectContext only when this instance is a managed proxy,
        // so an instance made with new skips all three.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
