/*
 * Uploads one local file to object storage as a single HTTP PUT streamed from disk. Progress is
 * reported to the request's listener after each chunk. Any non-2xx reply becomes an ObsException.
 * The endpoint comes from the config of client, so client must be set before upload is called.
 */
package obs.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import obs.client.ObsClientBase;
import obs.exception.ObsException;
import obs.request.UploadFileRequest;
import obs.request.UploadProgress;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public final class FileUploader {
    public ObsClientBase client;

    /** Sends the file with one PUT to endpoint/bucket/objectKey, reporting progress as it goes. */
    public void upload(UploadFileRequest request) throws Exception {
        File file = new File(request.uploadFile);
        String endPoint = client.config.getEndPoint();
        // A bare host name is sent over https, while an endpoint that already names its scheme
        // keeps it.
        if (!endPoint.contains("://")) {
            endPoint = "https://" + endPoint;
        }
        URL url = new URL(endPoint + "/" + request.bucketName + "/" + request.objectKey);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        long total = file.length();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // The body is streamed with Content-Length set to the file's size rather than buffered
            // whole in memory.
            connection.setFixedLengthStreamingMode(total);
            long sent = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (request.progressListener != null) {
                        // Reports usually come once per 64 KiB chunk, so a 150 KiB file reports
                        // 64, 128 and then 150 KiB of 150.
                        request.progressListener.onUploadProgress(new UploadProgress(sent, total));
                    }
                }
            }
            // Reading the status after the body's stream is closed is what finishes the request.
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                // The status is kept as the error code, so a 403 reply gives errorCode "403".
                throw new ObsException("Upload refused: HTTP " + code, String.valueOf(code), null);
            }
        } finally {
            // This runs on success and on failure alike.
            connection.disconnect();
        }
    }
}
