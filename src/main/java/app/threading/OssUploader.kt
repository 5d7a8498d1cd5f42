/*
 * Builds storage object keys and queues uploads. Each upload helper first calls buildObjectKey,
 * which advances the shared lastUploadSeconds counter and reads the config from
 * uploadConfigProvider. upload then wraps the key, file and callbacks in an UploadTask and submits
 * it to ThreadPools. Both fields are global state held by this object, and uploadConfigProvider
 * must be set before a key or upload can succeed.
 */
package app.threading

import app.click.UiActionHandler
import app.core.HuaweiObsParamsSupplier
import app.family.ui2.SwitchableClickAction
import app.text.StringBuilderUtil
import java.io.File

object OssUploader {
    var uploadConfigProvider: HuaweiObsParamsSupplier? = null

    var lastUploadSeconds: Long = 0L

    fun upload(
        objectKey: String,
        file: File,
        onSuccess: Function1<String, Unit>,
        onFailure: Function1<String, Unit>
    ) {
        ThreadPools.submit(
            UploadTask(
                objectKey = objectKey,
                file = file,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        )
    }

    fun buildObjectKey(file: File, n: String): String {
        // Example: two calls within second 1000 yield 1000 and 1001, and a call at second 1001
        // then yields 1002.
        val now = System.currentTimeMillis() / 1000
        // Keeps the seconds value strictly increasing so object keys stay unique
        lastUploadSeconds = if (now > lastUploadSeconds) now else lastUploadSeconds + 1
        // Without a provider or config the key is empty, yet the counter has already moved on, and
        // callers still pass that empty key to upload.
        val config = uploadConfigProvider?.invoke() ?: return ""
        val sb = StringBuilder()
        sb.append(config.prefix)
        sb.append("")
        sb.append(n)
        sb.append('/')
        sb.append(config.userTag)
        sb.append('/')
        // photo.jpg gives .jpg, archive.tar.gz gives .gz, and a name without a dot gives no
        // extension.
        val extension = if (!file.name.contains(".")) {
            ""
        } else {
            var tmp = ".${file.name.substringAfterLast(".")}"
            tmp
        }
        return StringBuilderUtil.appendSecondsAndSuffix(sb, lastUploadSeconds, extension)
    }

    fun uploadUserAvatar(
        file: File,
        onSuccess: Function1<String, Unit>,
        onFailure: Function1<String, Unit>
    ) {
        upload(buildObjectKey(file, "user/avatar"), file, onSuccess, onFailure)
    }

    fun uploadFamilyAvatar(
        file: File,
        onSuccess: Function1<String, Unit>,
        onFailure: Function1<String, Unit>
    ) {
        upload(buildObjectKey(file, "family/avatar"), file, onSuccess, onFailure)
    }

    fun uploadFeedback(
        file: File,
        onSuccess: Function2<String, String, Any?>,
        onFailure: Function1<String, Unit>
    ) {
        val objectKey = buildObjectKey(file, "user/feedback")
        // The two-argument callback and the key go into SwitchableClickAction, which is passed on
        // as the one-argument success callback.
        upload(objectKey, file, SwitchableClickAction(onSuccess, objectKey), onFailure)
    }

    fun uploadCover(
        file: File,
        onSuccess: Function1<String, Unit>,
        onFailure: Function1<String, Unit>
    ) {
        upload(buildObjectKey(file, "user/cover"), file, onSuccess, onFailure)
    }
}
