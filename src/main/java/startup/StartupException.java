package startup;

/**
 * Unchecked, so startup failures pass through code that declares no exceptions.
 */
public class StartupException extends RuntimeException {
    public StartupException() {
    }

    public StartupException(String str) {
        super(str);
    }

    public StartupException(Throwable th) {
        super(th);
    }

    public StartupException(String str, Throwable th) {
        super(str, th);
    }
}
