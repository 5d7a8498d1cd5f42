package app.vap

import kotlinx.coroutines.flow.FlowCollector
import views.ViewFinder
import java.io.File

/**
 * The flow block that readies asset effects for the VAP player: each named asset is copied into
 * [dir] (kept when already there), then true is emitted, or false when a copy fails. [onCopied],
 * when given, is told each copied file.
 */
fun VapPrepareBlock(
    names: Array<String>,
    dir: String,
    onCopied: ((File) -> Unit)?,
): suspend FlowCollector<Boolean>.() -> Unit = {
    val copied = try {
        for (name in names) {
            val file = File(dir, name)
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                ViewFinder.appContext().assets.open(name).use { input ->
                    try {
                        file.outputStream().use { input.copyTo(it) }
                    } catch (e: Exception) {
                        file.delete()
                        throw e
                    }
                }
            }
            onCopied?.invoke(file)
        }
        true
    } catch (e: Exception) {
        false
    }
    emit(copied)
}

/**
 * Collects what VapPrepareBlock emits and hands it to [onResult]; [onError], when given, gets a
 * failure of the result handler.
 */
fun VapResultBlock(onResult: (Any?) -> Unit, onError: ((Throwable) -> Unit)?): FlowCollector<Boolean> =
    FlowCollector { value ->
        try {
            onResult(value)
        } catch (e: Exception) {
            onError?.invoke(e) ?: throw e
        }
    }
