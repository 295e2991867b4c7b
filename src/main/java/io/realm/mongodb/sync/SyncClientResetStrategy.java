package io.realm.mongodb.sync;

/**
 * Marker of the strategies with which a synchronized Realm handles a client reset.
 * Declares no methods; it serves only as a type.
 */
public interface SyncClientResetStrategy {
}
