/*
 * A callback with no parameters: each call says that progress changed but carries no counts or
 * direction.
 */
package io.realm.mongodb.sync;

/**
 * Listener told of a sync session's upload or download progress.
 * It has exactly one abstract method, so a lambda can implement it.
 */
public interface ProgressListener {

    void onChange();
}
