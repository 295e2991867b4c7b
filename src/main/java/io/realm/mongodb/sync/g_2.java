package io.realm.mongodb.sync;

/**
 * Declares no methods; it serves only as a type.
 */
public interface g_2 {
}
