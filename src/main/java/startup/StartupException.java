/*
 * Unchecked exception that AppInitializer uses to wrap discovery and creation failures; its
 * constructors match RuntimeException's four.
 */
package startup;

public class StartupException extends RuntimeException {
    public StartupException() {
    }

    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }

    public StartupException(String message, Throwable cause) {
        super(message, cause);
    }
}
