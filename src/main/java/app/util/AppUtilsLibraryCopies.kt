/*
 * Collects unrelated static helpers in one object: two starters that open the contract operation
 * screen with one extra each, a coroutine launcher that builds a receiver coroutine through
 * createCoroutine and resolveIntercepted and then resumes it, and three download checks that each
 * post one message snapshot through DispatcherHolder.DEFAULT and return true only when they posted
 * it. A multi-word modular inverse follows; its loop relies on binaryGcdStep to make an operand
 * odd again after each subtraction. The download checks share no state, and only checkTaskConflict
 * locks anything: the dispatcher's FlowManager. modInverse works on its own copies of x and a and
 * writes the answer into c.
 */
package app.util

import android.util.SparseArray
import app.coroutine2.ReceiverContinuation
import app.coroutine2.ReceiverContinuationWithContext
import app.dispatch.FlowManager
import com.liulishuo.filedownloader.message.LargeMessageSnapshot
import com.liulishuo.filedownloader.message.SmallMessageSnapshot
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import download.BroadCasterSearchBinding
import download.DispatcherHolder
import download.DownloadException
import download.DownloadTask
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import math.CursorUtil
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import android.content.Context
import android.content.Intent

/**
 * Parts that stood in AppUtils, moved here: copies of library internals (Kotlin's coroutine
 * start-up, FileDownloader's task checks, the modular inverse of BigInteger's arithmetic), the
 * contract-screen starters and the debug flag. Nothing calls them; they reach members those
 * libraries keep internal or package-private, or classes not in the program, so this file stays
 * out of the build.
 */
object AppUtilsLibraryCopies {
    /*--------------启动签约 Activity 重载 --------------*/
    fun startContractApply(context: Context) {
        // The screen is opened with WAS_APPLY set to true; the context must be able to start
        // activities as given, because no task flag is added for a non-activity context.
        val intent = Intent(context, ContractOperationOfRequestActivity::class.java)
        intent.putExtra("WAS_APPLY", true)
        context.startActivity(intent)
    }

    /**
     * Java can call this as a static method, while startContractApply above has no such annotation
     * and is reached through INSTANCE.
     */
    @JvmStatic
    fun startContractSignRecord(context: Context, contractApplyId: String) {
        // Carries the record id under SIGN_RECORD_ID instead of the apply flag, so the same screen
        // opens for that record.
        val intent = Intent(context, ContractOperationOfRequestActivity::class.java)
        intent.putExtra("SIGN_RECORD_ID", contractApplyId)
        context.startActivity(intent)
    }

    /*--------------启动签约 Activity 重载 --------------*/

    /**
     * 以 [receiver] 创建并可取消地启动协程；启动失败时以该异常结束 [completion] 并重新抛出。
     */
    @OptIn(InternalCoroutinesApi::class)
    fun <R, T> (suspend R.() -> T).startCoroutine(
            receiver: R,
            completion: Continuation<T>
    ) {
        // The body is created, then wrapped by its dispatcher if it can be intercepted, then
        // resumed with Unit so it runs up to its first suspension under cancellation rules.
        try {
            resolveIntercepted(createCoroutine(receiver, completion))
                    .resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // A failure while creating or first running the body is first handed to completion, so
            // whatever waits on it finishes, and then rethrown to the caller as well.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }


    /**
     * Creates unintercepted coroutine with receiver type [R] and result type [T].
     *
     * The [completion] continuation is invoked when coroutine completes with result or exception.
     */
    fun <R, T> (suspend R.() -> T).createCoroutine(
            receiver: R,
            completion: Continuation<T>
    ): Continuation<Unit> =
            if (this is BaseContinuationImpl)
                /**
                 * A compiled suspend lambda is a BaseContinuationImpl, so its own create builds
                 * the state machine already bound to receiver and completion.
                 */
                create(receiver, completion)
            else {
                // Any other function is wrapped instead; the identity check picks the wrapper
                // without a stored context only for the EmptyCoroutineContext singleton.
                val context = completion.context
                if (context === EmptyCoroutineContext)
                    ReceiverContinuation(completion, receiver, this)
                else
                    ReceiverContinuationWithContext(completion, context, this, receiver)
            }


    /**
     * Returns true after posting an error snapshot when another running task, not id, has the same
     * targetFilePath; returns false when a path is null or nothing matches.
     */
    public fun checkTaskConflict(
            id: Int,
            totalBytes: Long,
            targetFilePath: String?,
            path: String?,
            helper: BroadCasterSearchBinding
    ): Boolean {
        // With either path missing there is nothing to compare, so the check lets the task go on.
        if (path == null || targetFilePath == null) return false
        var conflictTaskId = 0
        val flowManager = helper.dispatcher as FlowManager
        // Holds the FlowManager's monitor for the scan, which excludes any other code that
        // synchronizes on the same object.
        synchronized(flowManager) {
            val tasks = flowManager.tasks as SparseArray<*>
            for (i in 0 until tasks.size()) {
                // Null slots and tasks that are not running are skipped, so only a live task can
                // conflict.
                val task = tasks.valueAt(i) as DownloadTask?
                if (task === null || !task.isRunning) continue
                val taskM = task.model

                // The task's own entry is skipped, so checking an already registered task does not
                // match itself.
                if (taskM.id == id) continue
                // The first running task whose model's d() equals targetFilePath is taken, and the
                // scan stops there.
                if (targetFilePath == taskM.d()) {
                    conflictTaskId = task.model.id
                    break
                }
            }
        }

        // Zero stands for no conflict found.
        if (conflictTaskId != 0) {
            val error = DownloadException(
                    ("There is an another running task(" + conflictTaskId + ")"
                            + " with the same downloading path(" + targetFilePath
                            + "), because of they are with the same target-file-path(" + path + "), "
                            + "so if the current task is started, "
                            + "the path of the file is sure to be written by multiple tasks,"
                            + " it is wrong," + " then you receive this exception to avoid such conflict.")
            )
            // A total above Int.MAX_VALUE (3_000_000_000, say) takes the Long-based large
            // snapshot; 500_000 fits, so it takes the small one and is narrowed to Int.
            DispatcherHolder.DEFAULT.dispatch(
                    if (totalBytes > Int.MAX_VALUE) LargeMessageSnapshot.ErrorMessageSnapshot(id, totalBytes, error)
                    else SmallMessageSnapshot.ErrorMessageSnapshot(id, totalBytes.toInt(), error)
            )
            return true
        }
        return false
    }


    /**
     * Reports the download as complete without fetching when the target file already exists,
     * unless forceReDownload is set or there is no path.
     */
    public fun checkAlreadyCompleted(
            id: Int,
            targetFilePath: String?,
            forceReDownload: Boolean,
            isFlowDirectly: Boolean
    ): Boolean {
        if (forceReDownload || targetFilePath == null) {
            return false
        }

        val targetFile = File(targetFilePath)
        // Any existing file counts, whatever its length and even at zero bytes; that length
        // becomes the reported total.
        if (targetFile.exists()) {
            val length = targetFile.length()
            // Four snapshot kinds: length above Int.MAX_VALUE chooses large over small, and
            // isFlowDirectly chooses the flow-directly kind.
            DispatcherHolder.DEFAULT.dispatch(
                    if (length > Int.MAX_VALUE)
                        if (isFlowDirectly) LargeMessageSnapshot.CompletedFlowDirectlySnapshot(
                                id,
                                true,
                                length
                        )
                        else LargeMessageSnapshot.CompletedSnapshot(id, true, length)
                    else if (isFlowDirectly) SmallMessageSnapshot.CompletedFlowDirectlySnapshot(
                            id,
                            length.toInt(),
                            true
                    )
                    else SmallMessageSnapshot.CompletedSnapshot(
                            id,
                            length
                                    .toInt(), true
                    )
            )

            return true
        }
        return false
    }

    /**
     * The decision is left wholly to helper.isWarnable(model); when it holds, a warn snapshot
     * carries the model's soFar and total.
     */
    public fun checkSizeWarning(
            id: Int,
            model: FileDownloadModel,
            helper: BroadCasterSearchBinding,
            isFlowDirectly: Boolean
    ): Boolean {
        if (helper.isWarnable(model)) {
            val soFarBytes = model.soFar
            val totalBytes = model.total
            // Large or small is chosen on totalBytes alone, and the small kinds narrow both soFar
            // and total to Int.
            DispatcherHolder.DEFAULT.dispatch(
                    if (totalBytes > Int.MAX_VALUE)
                        if (isFlowDirectly) LargeMessageSnapshot.WarnFlowDirectlySnapshot(id, soFarBytes, totalBytes)
                        else LargeMessageSnapshot.WarnMessageSnapshot(id, soFarBytes, totalBytes)
                    else if (isFlowDirectly) SmallMessageSnapshot.WarnFlowDirectlySnapshot(
                            id,
                            soFarBytes.toInt(),
                            totalBytes.toInt()
                    )
                    else SmallMessageSnapshot.WarnMessageSnapshot(
                            id,
                            soFarBytes.toInt(),
                            totalBytes.toInt()
                    )
            )
            return true
        }

        return false
    }

    /**
     * Returns the intercepted continuation, or the given one when it cannot be intercepted.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveIntercepted(continuation: Continuation<T>): Continuation<T> =
            ((continuation as? ContinuationImpl)?.intercepted() ?: continuation) as Continuation<T>

    /**
     * 将 u 右移到最低位为 1，并对 x 做同样次数的模 p 减半，返回更新后的进位。
     */
    fun binaryGcdStep(
            length: Int,
            carry: Int,
            p: IntArray,
            u: IntArray,
            x: IntArray
    ): Int {
        val pLen = p.size
        var uLen = length
        var xc = carry
        var shift = 0
        var u0: Int
        // Drops whole zero words from the low end: each pass moves every word of u down one place
        // (u[0] is the lowest) and adds 32 to shift; an all-zero u never leaves this loop.
        while (true) {
            u0 = u[0]
            if (u0 != 0) break
            // 最低字为 0，整体右移一个字
            var i = uLen
            var next = 0
            while (--i >= 0) {
                val b1 = u[i]
                u[i] = next
                next = b1
            }
            shift += 32
        }
        var bits = 0
        // Counts the trailing zero bits of the lowest word, e.g. u0 = 12 (binary 1100) gives bits
        // 2.
        while ((u0 and 1) == 0) {
            u0 = u0 ushr 1
            bits++
        }
        if (bits > 0) {
            var prev = 0
            while (--uLen >= 0) {
                val b1 = u[uLen]
                // A negative shift count uses its low five bits, so shl -bits shifts left by 32 -
                // bits and moves the upper word's low bits into this word's top.
                u[uLen] = (prev shl -bits) or (b1 ushr bits)
                prev = b1
            }
            shift += bits
        }
        // Halves x modulo p once per removed bit: an odd x first has p added or subtracted (the
        // sign of xc chooses), then xc's low bit shifts into x's top bit. Making x even this way
        // requires an odd p.
        for (k in 0 until shift) {
            if ((x[0] and 1) != 0) {
                xc += if (xc < 0) CursorUtil.addArrays(p, pLen, x) else CursorUtil.subtractArrays(p, pLen, x)
            }
            var c0 = xc
            var j = pLen
            while (--j >= 0) {
                val c1 = x[j]
                x[j] = (c0 shl 31) or (c1 ushr 1)
                c0 = c1
            }
        }
        // xc is the carry word above x; callers pass it back in on the next step.
        return xc
    }

    /**
     * 计算 x 关于模 a 的逆元，结果写入 c
     */
    fun modInverse(a: IntArray, x: IntArray, c: IntArray) {
        // The word count comes from the modulus, so x and c must hold at least aLen words.
        val aLen = a.size
        // Zero has no inverse.
        if (CursorUtil.isZero(aLen, x)) {
            throw IllegalArgumentException("'x' cannot be 0")
        }
        // One is its own inverse and is copied as it is.
        if (CursorUtil.isOne(aLen, x)) {
           System.arraycopy(x, 0, c, 0, aLen)
            return
        }
        val u = x.copyOf(aLen)
        var v = IntArray(aLen)
        v[0] =1
        // Keeps v·x ≡ u (mod a): u = x and v = 1 hold it, and halving u together with halving v
        // mod a keeps it; B is v's carry.
        var B =  if ((1 and u[0])==0) {
            binaryGcdStep(aLen, 0, a, u, v)
        }else {
            0
        }

        // A negative carry sends v through CursorUtil.negateInto with a into c; otherwise v is
        // copied unchanged.
        if (CursorUtil.isOne(aLen, u)) {
            if (B < 0) {
                CursorUtil.negateInto(a.size, v, a, c)
            }
            else {
                System.arraycopy(v, 0, c, 0, a.size)
            }
            return
        }
        // The second pair starts as v2 = a and u2 = 0, which keeps u2·x ≡ v2 (mod a); A is u2's
        // carry.
        val v2 = a.copyOf(aLen)
        val u2 = IntArray(aLen)
        var activeU = aLen
        var A = 0
        while (true) {
            // 去掉 u、v2 共同的高位零字
            var test = activeU - 1
            while (u[test] == 0 && v2[test] == 0) {
                activeU = test
                test = activeU - 1
            }

            // The smaller odd value is taken from the larger, giving an even difference; its
            // coefficient is reduced the same way, and the borrow is folded into the carry before
            // binaryGcdStep makes it odd again.
            if (!CursorUtil.isLessThan(u, activeU, v2) ) {

                CursorUtil.subtractArrays(v2, activeU, u)
                val subtractResult = CursorUtil.subtractArrays(u2, aLen, v)
                B = binaryGcdStep(activeU, subtractResult - A + B, a, u, v)
                if (CursorUtil.isOne(activeU, u)) {
                    if (B < 0) {
                        CursorUtil.negateInto(a.size, v, a, c)
                    }
                    else {
                        System.arraycopy(v, 0, c, 0, a.size)
                    }
                    break
                }
            } else {
                // For a = 7 and x = 3: v2 = 7 − 3 = 4 and u2 = −1 ≡ 6; halving twice gives v2 = 1
                // and u2 = 3, then (3 + 7) / 2 = 5, and 5·3 = 15 ≡ 1 (mod 7).
                CursorUtil.subtractArrays(u, activeU, v2)
                val subtractResult = CursorUtil.subtractArrays(v, aLen, u2)
                A = binaryGcdStep(activeU, subtractResult - B + A, a, v2, u2)
                if (CursorUtil.isOne(activeU, v2)) {
                    if (A < 0) {
                        CursorUtil.negateInto(a.size, u2, a, c)
                    }
                    else {
                        System.arraycopy(u2, 0, c, 0, a.size)
                    }
                    break
                }
            }
        }
    }


/**
 * DebugFlags.debug is read again on every access; nothing is cached.
 */
public val isDebugBuild: Boolean
    get() {
        return DebugFlags.debug
    }
}
