/*
 * Uploads one file to object storage and reports the outcome. doUpload builds an OSS client from
 * the config supplied by OssUploader.uploadConfigProvider and puts the file under the given key.
 * It records either the public URL or an error message in the two fields. deliverResult reads
 * those fields, so it only sees a result when it runs after doUpload.
 */
package app.threading

import app.context.AppContextHolder
import tasks.EnumEntriesFactory
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.garlerix.model.Models
import java.io.File
import tv.danmaku.android.log.BLog

class UploadTask(
    val objectKey: String,
    val file: File,
    val onSuccess: Function1<String, Any?>,
    val onFailure: Function1<String, Any?>,
) : EnumEntriesFactory() {
    var errorMessage: String? = null
    var uploadedUrl: String? = null

    override fun deliverResult() {
        val url = uploadedUrl
        // A missing config, a null putObject result, or an exception without a message all leave
        // the URL empty and end in onFailure with Unknown error!.
        if (url.isNullOrEmpty()) {
            onFailure(errorMessage ?: "Unknown error!")
        } else {
            onSuccess(url)
        }
    }

    override fun doUpload() {
        val config = OssUploader.uploadConfigProvider?.invoke() ?: return
        val baseUrl = config.domainUrl
        val accessKeyId = config.obsAk
        val accessKeySecret = config.obsSk
        val castToSTS = OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
        val configuration = ClientConfiguration()
        // Connection and socket timeouts of 15000 ms, at most 5 parallel requests, and 2 retries
        // on error.
        configuration.setConnectionTimeout(15000)
        configuration.setSocketTimeout(15000)
        configuration.setMaxConcurrentRequest(5)
        configuration.setMaxErrorRetry(2)
        AppContextHolder.appContext
        val oss = OSSClient(Models.context, config.endpoint, castToSTS, configuration)
        val putObjectRequest =
            PutObjectRequest(config.bucketName, objectKey, file.absolutePath)
        try {
            val result = oss.putObject(putObjectRequest)
            if (result != null) {
                // The URL is plain concatenation, so domainUrl must end with whatever separator
                // the key needs: domain D/ and key k.jpg give D/k.jpg.
                val string = baseUrl + objectKey
                uploadedUrl = string
                BLog.i("oss", string)
            }
        } catch (clientException: ClientException) {
            clientException.printStackTrace()
            errorMessage = clientException.message
        } catch (serviceException: ServiceException) {
            serviceException.errorCode
            errorMessage = serviceException.rawMessage
        }
    }
}
