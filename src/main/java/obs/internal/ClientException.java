package obs.internal;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public class ClientException extends RuntimeException {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
