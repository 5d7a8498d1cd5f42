package obs.request;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public final class UploadProgress {
    public final long currentSize;
    public final long totalSize;

    public UploadProgress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
