package io.realm.mongodb.sync;

/**
 * Object representing the state of the Sync Connection to the MongoDB Realm server.
 */
public enum ConnectionState {

    DISCONNECTED(0),

    CONNECTING(1),

    CONNECTED(2);

    /**
     * Numeric code for each state; fromCode() matches against these values.
     */
    public final int code;

    ConnectionState(int code) {
        this.code = code;
    }

    /**
     * Returns the state with the given code.
     */
    public static ConnectionState fromCode(long code) {
        for (ConnectionState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        throw new IllegalArgumentException("Unknown connection state code: " + code);
    }
}
