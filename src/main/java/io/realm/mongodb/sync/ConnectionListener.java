/*
 * A callback with no arguments: a listener learns only that the connection changed, not the new
 * state.
 */
package io.realm.mongodb.sync;

/**
 * Listener told when a sync session's connection changes.
 * It has exactly one abstract method, so a lambda can implement it.
 */
public interface ConnectionListener {

    void onChange();
}
