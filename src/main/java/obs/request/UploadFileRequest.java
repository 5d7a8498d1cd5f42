package obs.request;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public class UploadFileRequest {
    public String bucketName;
    public String objectKey;
    public String uploadFile;
    public int taskNum = 1;
    public String checkpointFile;
    public boolean enableCheckpoint;
    public UploadProgressListener progressListener;

    public UploadFileRequest(String objectKey) {
        this.objectKey = objectKey;
    }
}
