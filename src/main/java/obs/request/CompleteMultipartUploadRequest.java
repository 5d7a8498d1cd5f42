package obs.request;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public class CompleteMultipartUploadRequest {
    public String bucketName;
    public String objectKey;
    public String uploadId;
}
