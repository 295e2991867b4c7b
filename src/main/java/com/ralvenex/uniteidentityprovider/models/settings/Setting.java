package com.ralvenex.uniteidentityprovider.models.settings;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model with no declared fields, also Serializable.
 */
public class Setting extends RealmObject implements Serializable {
    public Setting() {
        // Managed proxies set up their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // realm$injectObjectContext runs only for a managed proxy; a plain new instance skips every
        // one of these checks.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
