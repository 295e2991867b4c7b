/*
 * Plain mutable holder whose three public fields are filled one by one.
 */
package model;

/** One userServers row of the Unite common services provider: server address, user id, session. */
public final class UserSession {
    public String axess;
    public int id;
    public String sessionId;
}
