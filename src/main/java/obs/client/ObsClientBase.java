/*
 * Uploads a whole file through a new FileUploader bound to this client, after checking the bucket
 * name, the object key and the source file. When checkpointing is on and no checkpoint path is
 * given, one is derived from the upload file path plus a fixed suffix. Any failure reaches the
 * caller as an ObsException.
 */
package obs.client;

import com.android.billingclient.api.ListenerOrObsLogger;

import app.chat2.ViewStyleUtils;

import obs.exception.ObsException;

import obs.internal.ClientException;
import obs.internal.FileUploader;

import java.util.logging.Logger;

import obs.util.Preconditions;

import obs.request.UploadFileRequest;

public abstract class ObsClientBase extends MultipartClient {
    static {
        Logger logger = obs.log.LoggerUtil.logger;
        obs.log.LoggerUtil.register(ObsClientBase.class.getName());
    }

    public final void uploadFile(UploadFileRequest uploadFileRequest) {
        FileUploader fileUploader = new FileUploader();
        fileUploader.client = this;

        ListenerOrObsLogger lock = Preconditions.lock;
        Preconditions.checkNotNull(uploadFileRequest.bucketName, "bucketName is null");
        if (uploadFileRequest.objectKey == null) {
            throw new IllegalArgumentException("objectKey is null");
        }
        Preconditions.checkNotNull(uploadFileRequest.uploadFile, "uploadfile is null");
        // The checkpoint path is replaced only when hasText rejects it; a path the caller supplied
        // that passes the check is kept.
        if (uploadFileRequest.enableCheckpoint && !Preconditions.hasText(uploadFileRequest.checkpointFile)) {
            uploadFileRequest.checkpointFile = ViewStyleUtils.INSTANCE.appendTwoStrings(new StringBuilder(), uploadFileRequest.uploadFile, ".uploadFile_record");
        }
        try {
            fileUploader.upload(uploadFileRequest);
        } catch (ObsException e) {
            throw e;
        } catch (ClientException e) {
            throw Preconditions.wrap(e);
        } catch (Exception e) {
            throw new ObsException(e.getMessage(), null, e);
        }
    }
}
