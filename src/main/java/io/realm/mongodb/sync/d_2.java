package io.realm.mongodb.sync;

/**
 * It has exactly one abstract method, so a lambda can implement it.
 */
public interface d_2 {

    void a();
}
