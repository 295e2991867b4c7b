package io.realm.mongodb.sync;

/**
 * Listener for changes of a sync session's connection state.
 * It has exactly one abstract method, so a lambda can implement it.
 */
public interface ConnectionListener {

    void onChange(ConnectionState oldState, ConnectionState newState);
}
