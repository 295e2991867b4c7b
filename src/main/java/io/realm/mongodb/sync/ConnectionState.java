package io.realm.mongodb.sync;

/**
 * Object representing the state of the Sync Connection to the MongoDB Realm server.
 */
public enum ConnectionState {

    DISCONNECTED(0),

    CONNECTING(1),

    CONNECTED(2);

    /**
     * Numeric code for each state; a() matches against these values.
     */
    public final int g;

    ConnectionState(int g) {
        this.g = g;
    }

    /**
     * Returns the state with the given code.
     */
    public static ConnectionState a(long code) {
        for (ConnectionState value : values()) {
            if (value.g == code) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown connection state code: " + code);
    }
}
