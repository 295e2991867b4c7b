package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy (Realm needs native code that no JVM loads): the interface
 * of managed proxies, on which the models call realm$injectObjectContext(); no instance made here
 * is a proxy, so it never runs.
 */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(); this stub does not.
     */
    void realm$injectObjectContext();
}
