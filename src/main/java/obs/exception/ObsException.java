package obs.exception;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public class ObsException extends RuntimeException {
    /** errorCode is the server's error code, null for failures on this side. */
    public final String errorCode;

    public ObsException(String message, String errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
