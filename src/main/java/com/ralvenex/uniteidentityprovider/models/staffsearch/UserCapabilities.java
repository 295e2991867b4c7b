/*
 * Realm-stored model with no fields of its own; its constructor only injects Realm's object
 * context when the instance is a managed proxy.
 */
package com.ralvenex.uniteidentityprovider.models.staffsearch;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserCapabilities extends RealmObject implements Serializable {

    public UserCapabilities() {
        // Managed proxies set up their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This and the next check repeat the test above, so a managed proxy calls
        // realm$injectObjectContext three times.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
