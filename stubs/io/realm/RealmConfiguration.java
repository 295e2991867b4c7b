package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration (Realm needs native code that no JVM loads): the base
 * that io.realm.mongodb.sync.SyncConfiguration extends.
 */
public class RealmConfiguration {
}
