/*
 * One callback type whose kind decides how its argument is cast and how it resumes the
 * continuation. Kind 0 wraps a Boolean as a success. Kinds 1 to 3 wrap an error String as a
 * failure. Kind 4 resumes with Unit, and any other kind resumes with the File. An argument of the
 * wrong type makes the cast throw ClassCastException.
 */
package app.pay

import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.danmaku.android.log.BLog

/**
 * 协程回调, 按 kind 恢复 continuation
 */
internal class ResumeCallback(
        private val continuation: CancellableContinuation<Any?>,
        private val kind: Int,
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {

            0    -> {
                p1 as Boolean

                continuation.resume(ResultInfo(true, p1))
            }

            1    -> {
                // checkOrderCoroutine
                p1 as String

                BLog.i("tag_pay", "checkOrderCoroutine err=$p1")
                continuation.resume(ResultInfo(false, errorCode = -1, errorMessage = p1))
            }

            2    -> {
                // createOrder
                p1 as String

                BLog.i("tag_pay", "createOrder err=$p1")
                // Kinds 1 and 2 both report code -1, while kind 3 reports -101, so a verify
                // failure can be told apart from the others.
                continuation.resume(ResultInfo(false, errorCode = -1, errorMessage = p1))
            }

            3    -> {
                // verifyOrder
                p1 as String

                BLog.i("tag_pay", "verifyOrder onFailure=$p1")
                continuation.resume(ResultInfo(false, errorCode = -101, errorMessage = p1))
            }

            4    -> {
                // Both a null and a non-null Throwable resume with Unit, so the error itself is
                // not passed on.
                p1 as Throwable?

                continuation.resume(Unit)
            }

            else -> {
                p1 as File

                // Only this branch checks isActive, so a File that arrives after cancellation is
                // ignored.
                if (continuation.isActive) {
                    continuation.resume(p1)
                }
            }
        }
    }
}
