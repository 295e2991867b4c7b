package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList (Realm needs native code that no JVM loads): an unmanaged list,
 * the form a RealmList takes outside a Realm.
 */
public class RealmList<E> extends ArrayList<E> {
}
