package obs.client;

import java.io.Closeable;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public class ObsClient extends AbstractClient implements Closeable {
    public final String accessKey;
    public final String secretKey;

    public ObsClient(String accessKey, String secretKey, String endPoint) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        config.endPoint = endPoint;
    }

    @Override
    public void close() {
    }
}
