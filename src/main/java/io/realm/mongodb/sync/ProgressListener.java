package io.realm.mongodb.sync;

/**
 * Listener for the upload or download progress of a sync session.
 * It has exactly one abstract method, so a lambda can implement it.
 */
public interface ProgressListener {

    void onChange(Progress progress);
}
