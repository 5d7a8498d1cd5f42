/*
 * Adds multipart upload calls to the client. Each call validates its request, then passes invoke
 * an operation name, the bucket name and a RequestAction wrapping this client and the request.
 * uploadPart returns invoke's result cast to UploadPartResult; completeMultipartUpload returns
 * nothing.
 */
package obs.client;

import com.android.billingclient.api.ListenerOrObsLogger;

import obs.util.Preconditions;

import obs.request.CompleteMultipartUploadRequest;
import obs.request.UploadPartRequest;
import obs.request.UploadPartResult;

public abstract class MultipartClient extends BaseClient {
    public final void completeMultipartUpload(CompleteMultipartUploadRequest completeMultipartUploadRequest) {
        ListenerOrObsLogger lock = Preconditions.lock;
        // A null objectKey fails fast with IllegalArgumentException before uploadId is checked or
        // any request is made.
        if (completeMultipartUploadRequest.objectKey == null) {
            throw new IllegalArgumentException("objectKey is null");
        }
        Preconditions.checkNotNull(completeMultipartUploadRequest.uploadId, "uploadId is null");
        if (invoke("completeMultipartUpload", completeMultipartUploadRequest.bucketName, new RequestAction(this, completeMultipartUploadRequest, 3)) != null) {
            throw new ClassCastException();
        }
    }

    public final UploadPartResult uploadPart(UploadPartRequest uploadPartRequest) {
        ListenerOrObsLogger lock = Preconditions.lock;
        if (uploadPartRequest.objectKey == null) {
            throw new IllegalArgumentException("objectKey is null");
        }
        Preconditions.checkNotNull(uploadPartRequest.uploadId, "uploadId is null");

        return (UploadPartResult) invoke("uploadPart", uploadPartRequest.bucketName, new RequestAction(this, uploadPartRequest, 2));
    }
}
