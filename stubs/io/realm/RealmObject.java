package io.realm;

/**
 * Stand-in for Realm's RealmObject (Realm needs native code that no JVM loads): the base of the
 * project's Realm models; an instance made with new is a plain, unmanaged object.
 */
public abstract class RealmObject implements RealmModel {
}
