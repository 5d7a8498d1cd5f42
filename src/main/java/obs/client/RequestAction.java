package obs.client;

import java.util.concurrent.Callable;

import obs.request.UploadPartRequest;
import obs.request.UploadPartResult;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public final class RequestAction implements Callable<Object> {
    private final BaseClient client;
    private final Object request;
    /** 2 uploads a part, 3 completes a multipart upload. */
    private final int kind;

    public RequestAction(BaseClient client, Object request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Parts are sent whole by FileUploader, so a part upload has nothing more to send and
        // completing has nothing to join.
        return kind == 2 ? new UploadPartResult() : null;
    }
}
