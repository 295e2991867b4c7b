package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmException (Realm needs native code that no JVM loads).
 */
public class RealmException extends RuntimeException {
    /**
     * Realm also offers a constructor taking a cause; this stub has only this one.
     */
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
