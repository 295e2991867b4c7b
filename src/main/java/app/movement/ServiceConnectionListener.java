package app.movement;

/**
 * Listener of a BaseServiceConnection: the party that the connection reports to. Its callbacks
 * are run by the connection itself, which hands them to MovementDetectionHandler's handler.
 */
public interface ServiceConnectionListener
{
}
