package obs.client;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public abstract class BaseClient {
    /** Where uploads go: the endpoint from the online config. */
    public final ObsConfiguration config = new ObsConfiguration();

    /** Runs one request; failures reach the caller as ObsException. */
    protected final Object invoke(String actionName, String bucketName, RequestAction action) {
        try {
            return action.call();
        } catch (obs.exception.ObsException e) {
            throw e;
        } catch (Exception e) {
            throw new obs.exception.ObsException(actionName + " failed: " + e.getMessage(), null, e);
        }
    }
}
