package obs.request;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public interface UploadProgressListener {
    void onUploadProgress(UploadProgress progress);
}
