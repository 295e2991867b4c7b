/*
 * Holds only the session token, which UserSessionStore copies from the provider's session row.
 */
package com.ralvenex.uniteidentityprovider.models;

/**
 * The signed-in Unite user's session as the common services app shares it.
 */
public final class UserAndServers {
    public String sessionToken;
}
