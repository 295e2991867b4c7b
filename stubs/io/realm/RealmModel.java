package io.realm;

/**
 * Stand-in for Realm's RealmModel (Realm needs native code that no JVM loads): the marker of the
 * classes a Realm schema holds.
 */
public interface RealmModel {
}
