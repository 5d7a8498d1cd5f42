@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.SparseArray
import app.config.AppContext
import app.coroutine2.ReceiverContinuation
import app.coroutine2.ReceiverContinuationWithContext
import app.dispatch.FlowManager
import app.icons.FontScaleListener
import com.liulishuo.filedownloader.message.LargeMessageSnapshot
import com.liulishuo.filedownloader.message.SmallMessageSnapshot
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.aldavia.boba.R
import com.aldavia.boba.app.App
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.Models
import compat.AttributionHelper
import download.BroadCasterSearchBinding
import download.DispatcherHolder
import download.DownloadException
import download.DownloadTask
import http.Headers
import http.HttpUtil
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import math.CursorUtil
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.random.Random

object AppUtils {


    var appContext: Context? = null

    fun app(): App = AppContext.app

    // Callers pass the receiver of the extensions below as the first argument.
    fun applyScreenAdaptation(activity: Activity, application: Application) = activity.applyScreenAdaptation(application)

    fun adaptContextScreen(context: Context, application: Application) = context.adaptContextScreen(application)

    fun replaceSensitiveWords(text: String, replacement: String): String = text.replaceSensitiveWords(replacement)

    fun Drawable.tintDrawable(color: Int) {
        this.setTint(color)
    }

    /*--------------启动签约 Activity 重载 --------------*/
    fun startContractApply(context: Context) {
        val intent = Intent(context, ContractOperationOfRequestActivity::class.java)
        intent.putExtra("WAS_APPLY", true)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startContractSignRecord(context: Context, contractApplyId: String) {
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
        try {
            // The file-level suppression lets this file call internal members such as
            // resumeCancellableWith and BaseContinuationImpl.create. A start failure is reported
            // twice: to completion and by rethrowing to the caller.
            resolveIntercepted(createCoroutine(receiver, completion))
                    .resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    /**
     * Returns a progression that goes over the same range with the given step.
     */
    infix fun IntRange.step(step: Int): IntProgression {
        if (!(step > 0)) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        // The direction comes from this range and the size from step. For example, (0..10) step 3
        // gives 0, 3, 6, 9.
        return IntProgression.fromClosedRange(start, endInclusive, if (this.step > 0) step else -step)
    }

    /**
     * Returns a range from this value up to but excluding the specified [to] value.
     *
     * The [to] value is not included in the resulting range.
     * If [to] equals to [Int.MIN_VALUE] then the produced range will be empty.
     */
    public infix fun Int.until(to: Int): IntRange {
        // Without this guard, to - 1 would wrap to Int.MAX_VALUE and give a huge range instead of
        // an empty one. For example, 3 until 6 is 3..5.
        if (to <= Int.MIN_VALUE) return IntRange.EMPTY
        return this .. (to - 1).toInt()
    }

    /**
     * Appends the string representation of the specified [element] to the given [StringBuilder] using the
     * specified [transform] function if not-null or simply using `.toString()` and handling `null`
     * values appropriately.
     */
    fun <T> StringBuilder.appendElement(element: T, transform: ((T) -> CharSequence)?) {
        when {
            transform != null -> append(transform(element))
            // A null element also matches here, and StringBuilder appends it as "null". Char is
            // not a CharSequence, so it needs its own branch to be appended as a character.
            element is CharSequence? -> append(element)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    /**
     * Compares two byte array for equality.
     *
     * @param a array of bytes, may be null to represent the null reference
     * @param b array of bytes, may be null to represent the null reference
     *
     * @return {@code true} if the two arrays are equal
     */
    fun bytesEqual(a: ByteArray?, b: ByteArray?): Boolean {
        // The same array or two nulls count as equal. A single null never equals an array, even an
        // empty one.
        if (a === b) {
            return true
        }
        if (a == null || b == null) {
            return false
        }
        if (a.size != b.size) {
            return false
        }
        for (i in a.indices) {
            if (a[i] != b[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Compares two int array for equality.
     *
     * @param a array of ints, may be null to represent the null reference
     * @param b array of ints, may be null to represent the null reference
     *
     * @return {@code true} if the two arrays are equal
     */
    fun intsEqual(a: IntArray?, b: IntArray?): Boolean {
        if (a === b) {
            return true
        }
        if (a == null || b == null) {
            return false
        }
        if (a.size != b.size) {
            return false
        }
        for (i in a.indices) {
            if (a[i] != b[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Validate a HTTP header name.
     *
     * @param headerName the HTTP header name
     * @throws java.lang.IllegalArgumentException if the given header name is invalid,
     *      e.g. has special or none valid ASCII.
     */
    fun checkHeaderName(headerName: String) {
        if (headerName.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in 0 until headerName.length) {
            val c = headerName[i]
            // Only '!' (0x21) through '~' (0x7E) are accepted, so spaces and control characters
            // are rejected. %#04x prints the char as, e.g., 0x20.
            if (c >= '!' // '!' : the first visible ASCII char
                && c < '\u007f') { // '\u007f' : DEL, not allowed
                continue
            }
            throw IllegalArgumentException(
                    HttpUtil.format("Unexpected char %#04x at %d in header name: %s", c.toInt(), i, headerName)
            )
        }
    }

    /**
     * Check permission.<br>
     *
     * @param context  Context.
     * @param permission Permission to check.
     * @return [PackageManager.PERMISSION_GRANTED] when allowed, [PackageManager.PERMISSION_DENIED]
     * when the permission is denied, -2 when the app op is denied.
     */
    fun checkPermissionOp(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName: String? = context.packageName
        // The manifest permission is checked first. A permission with no matching app op is
        // granted once this passes.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED
        }
        val op = AppOpsManager.permissionToOp(permission)
        if (op != null) {
            // If there is no package name, the first package sharing this uid is used. No package
            // at all counts as denied.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return PackageManager.PERMISSION_DENIED
                }
                packageName = packages[0]
            }
            val mode: Int
            if (Process.myUid() == uid && context.packageName == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    // Both checks must return MODE_ALLOWED: first for the calling uid, then for
                    // this uid with the attribution package. A missing AppOpsManager counts as
                    // MODE_IGNORED, so the result is -2.
                    val callingUid = Binder.getCallingUid()
                    var result = if (appOpsManager == null) {
                        AppOpsManager.MODE_IGNORED
                    } else {
                        appOpsManager.checkOpNoThrow(op, callingUid, packageName)
                    }
                    if (result == AppOpsManager.MODE_ALLOWED) {
                        val opPackageName = AttributionHelper.getOpPackageName(context)
                        result = if (appOpsManager != null) {
                            appOpsManager.checkOpNoThrow(op, uid, opPackageName)
                        } else {
                            AppOpsManager.MODE_IGNORED
                        }
                    }
                    mode = result
                } else {
                    // Below Q the op is noted, which records the access, instead of only being
                    // checked.
                    mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
            if (mode != AppOpsManager.MODE_ALLOWED) {
                // app op 被拒绝
                return -2
            }
        }
        return PackageManager.PERMISSION_GRANTED
    }

    /**
     * Validate HTTP header value
     *
     * @param value HTTP header value
     * @param name HTTP header name
     * @throws java.lang.IllegalArgumentException if the header value is invalid
     */
    fun checkHeaderValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            // Values may contain space through '~' plus tab (9). For sensitive header names the
            // value itself is left out of the message.
            val withinVisibleAsciiChar = ' '.toInt() <= c.toInt() && c.toInt() < 127
            val tabChar = c.toInt() == 9
            if (!withinVisibleAsciiChar && !tabChar) {
                throw IllegalArgumentException(
                        (if (HttpUtil.isSensitiveHeader(name)) "" else "$value: ") +
                                HttpUtil.format(
                                        "Unexpected char %#04x at %d in %s value",
                                        c.toInt(),
                                        i,
                                        name
                                )
                )
            }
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
                 * A compiled suspend lambda can build its own coroutine through create. Any other
                 * function value is wrapped, using the lighter wrapper when completion has no
                 * context.
                 */
                create(receiver, completion)
            else {
                val context = completion.context
                if (context === EmptyCoroutineContext)
                    ReceiverContinuation(completion, receiver, this)
                else
                    ReceiverContinuationWithContext(completion, context, this, receiver)
            }

    fun dpToPx(dp: Float): Int {
       val displayMetrics = Resources.getSystem().displayMetrics
        // Adding 0.5f rounds non-negative results to the nearest pixel. For example, 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    fun requireBundleKey(bundle: Bundle, requiredKey: String) {
        if (!bundle.containsKey(requiredKey)) {
            throw IllegalArgumentException(
                    "Bundle must contain $requiredKey"
            )
        }
    }

    /**
     * Returns `(x + y) % y`, or 0 when [y] is 0.
     */
    fun floorMod(x: Int, y: Int): Int {
        if (y == 0) return 0
        // The result lies in 0 until y only when x + y is non-negative and y is positive.
        // floorMod(-1, 5) is 4, but floorMod(-7, 5) is -2.
        return (x + y) % y
    }

    /**
     * Only the first length elements are hashed, walking down from the last one, so length must
     * not exceed array.size. For example, [5] with length 1 gives (2 * 257) xor 5 = 519.
     */
    public fun hashIntArray(array: IntArray?, length: Int): Int {
        if (array == null) return 0

        var result = length + 1
        for (i in length - 1 downTo 0) {
            result *= 257
            result = result xor array.get(i)
        }

        return result
    }

    public fun hashLongArray(array: LongArray?, length: Int): Int {
        if (array == null) return 0

        var result = length + 1
        for (i in length - 1 downTo 0) {
            result *= 257
            val value = array.get(i)
            // Each long adds its low 32 bits, then its high 32 bits, each after its own multiply
            // by 257.
            result = result xor value.toInt()
            result *= 257
            result = result xor (value.ushr(32)).toInt()
        }

        return result
    }

    public fun checkTaskConflict(
            id: Int,
            totalBytes: Long,
            targetFilePath: String?,
            path: String?,
            helper: BroadCasterSearchBinding
    ): Boolean {
        if (path == null || targetFilePath == null) return false
        var conflictTaskId = 0
        val flowManager = helper.dispatcher as FlowManager
        // The FlowManager monitor is held during the whole scan, so code locking the same object
        // cannot change tasks meanwhile.
        synchronized(flowManager) {
            val tasks = flowManager.tasks as SparseArray<*>
            for (i in 0 until tasks.size()) {
                val task = tasks.valueAt(i) as DownloadTask?
                if (task === null || !task.isRunning) continue
                val taskM = task.model

                // The task being started is skipped, as are tasks that are not running.
                if (taskM.id == id) continue
                if (targetFilePath == taskM.d()) {
                    conflictTaskId = task.model.id
                    break
                }
            }
        }

        // 0 means no conflict was found, so a running task whose id is 0 is never reported.
        if (conflictTaskId != 0) {
            val error = DownloadException(
                    ("There is an another running task(" + conflictTaskId + ")"
                            + " with the same downloading path(" + targetFilePath
                            + "), because of they are with the same target-file-path(" + path + "), "
                            + "so if the current task is started, "
                            + "the path of the file is sure to be written by multiple tasks,"
                            + " it is wrong," + " then you receive this exception to avoid such conflict.")
            )
            // Small snapshots carry an Int size, so sizes above Int.MAX_VALUE need the Large form.
            // The true result tells the caller that the error has already been dispatched.
            DispatcherHolder.DEFAULT.dispatch(
                    if (totalBytes > Int.MAX_VALUE) LargeMessageSnapshot.ErrorMessageSnapshot(id, totalBytes, error)
                    else SmallMessageSnapshot.ErrorMessageSnapshot(id, totalBytes.toInt(), error)
            )
            return true
        }
        return false
    }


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
        // Any existing file counts as completed, whatever its length, including 0. Its length
        // decides between the Large and Small snapshot.
        if (targetFile.exists()) {
            val length = targetFile.length()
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

    public fun checkSizeWarning(
            id: Int,
            model: FileDownloadModel,
            helper: BroadCasterSearchBinding,
            isFlowDirectly: Boolean
    ): Boolean {
        if (helper.isWarnable(model)) {
            val soFarBytes = model.soFar
            val totalBytes = model.total
            // Only totalBytes picks the snapshot type. soFarBytes is narrowed to Int with it in
            // the Small branch.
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
        while (true) {
            // u must hold a nonzero value, otherwise this loop never ends. Each zero low word
            // shifts u down by one whole word and adds 32 to shift.
            u0 = u[0]
            if (u0 != 0) break
            // 最低字为 0，整体右移一个字
            var i = uLen
            var next = 0
            // Going from the top down, each word takes the value of the word above it, and u[uLen
            // - 1] becomes 0.
            while (--i >= 0) {
                val b1 = u[i]
                u[i] = next
                next = b1
            }
            shift += 32
        }
        var bits = 0
        while ((u0 and 1) == 0) {
            u0 = u0 ushr 1
            bits++
        }
        if (bits > 0) {
            var prev = 0
            // This loop uses uLen up, so it is not valid after this point.
            while (--uLen >= 0) {
                val b1 = u[uLen]
                // JVM shift distances use only their low 5 bits, so shl -bits equals shl (32 -
                // bits). With bits = 3, the top 3 bits of the next-lower word land in the high
                // bits of this one.
                u[uLen] = (prev shl -bits) or (b1 ushr bits)
                prev = b1
            }
            shift += bits
        }
        // x is halved once for every bit removed from u, words and bits together. The sign of the
        // carry xc picks which CursorUtil call runs when x is odd.
        for (k in 0 until shift) {
            if ((x[0] and 1) != 0) {
                xc += if (xc < 0) CursorUtil.addArrays(p, pLen, x) else CursorUtil.subtractArrays(p, pLen, x)
            }
            var c0 = xc
            var j = pLen
            while (--j >= 0) {
                val c1 = x[j]
                // The low bit of the word above, or the carry for the top word, moves into bit 31.
                x[j] = (c0 shl 31) or (c1 ushr 1)
                c0 = c1
            }
        }
        return xc
    }

    /**
     * 计算 x 关于模 a 的逆元，结果写入 c
     */
    fun modInverse(a: IntArray, x: IntArray, c: IntArray) {
        val aLen = a.size
        if (CursorUtil.isZero(aLen, x)) {
            throw IllegalArgumentException("'x' cannot be 0")
        }
        // The inverse of 1 is 1, so x is copied as it is. c must hold at least a.size words.
        if (CursorUtil.isOne(aLen, x)) {
           System.arraycopy(x, 0, c, 0, aLen)
            return
        }
        val u = x.copyOf(aLen)
        var v = IntArray(aLen)
        v[0] =1
        // v starts as 1. If u is even, its factors of two are stripped first, and B keeps the
        // carry.
        var B =  if ((1 and u[0])==0) {
            binaryGcdStep(aLen, 0, a, u, v)
        }else {
            0
        }

        if (CursorUtil.isOne(aLen, u)) {
            if (B < 0) {
                CursorUtil.negateInto(a.size, v, a, c)
            }
            else {
                System.arraycopy(v, 0, c, 0, a.size)
            }
            return
        }
        val v2 = a.copyOf(aLen)
        val u2 = IntArray(aLen)
        var activeU = aLen
        var A = 0
        while (true) {
            // 去掉 u、v2 共同的高位零字
            var test = activeU - 1
            // Leading words that are zero in both u and v2 are dropped from the working length
            // activeU.
            while (u[test] == 0 && v2[test] == 0) {
                activeU = test
                test = activeU - 1
            }

            // The two branches mirror each other: the smaller of u and v2 is subtracted from the
            // larger, with v/u2 and A/B swapped. A negative final carry is corrected with
            // negateInto before writing c.
            if (CursorUtil.isLessThan(u, activeU, v2) ) {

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

public val isDebugBuild: Boolean
    get() {
        return DebugFlags.debug
    }


    public fun headersOf(vararg namesAndValues: String): Headers {
    if (namesAndValues.size % 2 != 0) throw IllegalArgumentException("Expected alternating header names and values")

    // Make a defensive copy and clean it up.
    val strings = namesAndValues.copyOf()
    for (i in strings.indices) {
        val s = strings[i] ?: throw IllegalArgumentException("Headers cannot be null")
        // Names and values are trimmed before validation, so surrounding whitespace never fails
        // the checks.
        strings[i] = s.trim()
    }

    // Check for malformed headers.
    val progression = strings.indices step 2
    val headerValueIndex: Int = progression.lastOrNull() ?: -1
    if (headerValueIndex >= 0) {
        for (i in 0..headerValueIndex step 2) {
            val name: String = strings[i]
            val value: String = strings[i + 1]
            checkHeaderName(name)
            checkHeaderValue(value, name)
        }
    }

    return Headers(strings)
}
    public fun randomIntInRange(random: Random, range: IntRange): Int {
        try {
            return random.nextInt(range)
        } catch (e: IllegalArgumentException) {
            // An empty range is reported as NoSuchElementException, as the standard
            // IntRange.random() does.
            throw NoSuchElementException(e.message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun String.replaceSensitiveWords(replacement: String): String {

        //存储所有的敏感词
        val sensitiveWordList: MutableSet<String> = HashSet()
        var result: String = this
        var i = 0
        while (i < result.length) {
            //设置敏感词库
            if (sensitiveWordTrie == null) {
                val words = Models.context.getString(R.string.mingan).split(",")
                val wordSet = HashSet<String>()
                wordSet.addAll(words)
                sensitiveWordTrie = HashMap(wordSet.size)
                for (word in wordSet) {
                    var node: MutableMap<Any, Any> = sensitiveWordTrie!!
                    for (j in word.indices) {
                        val key = word[j]
                        val child = node[key]
                        val next: MutableMap<Any, Any>
                        if (child != null) {
                            next = child as MutableMap<Any, Any>
                        } else {
                            val newNode = HashMap<Any, Any>()
                            next = newNode
                            // Child keys are Chars, while "isEnd" is a String key, so the two
                            // never collide. "1" marks that a word ends at this node.
                            newNode["isEnd"] = "0"
                            node[key] = next
                        }
                        node = next
                        if (j == word.length - 1) {
                            node["isEnd"] = "1"
                        }
                    }
                }
            }
            //从位置 i 开始匹配敏感词
            var node: Map<Any, Any>? = sensitiveWordTrie
            var matchLength = 0
            var isEnd = false
            for (j in i until result.length) {
                node = node!![result[j]] as Map<Any, Any>?
                if (node == null) {
                    break
                }
                matchLength++
                if ("1" == node["isEnd"]) {
                    isEnd = true
                }
            }
            if (!isEnd) {
                matchLength = 0
            }
            if (matchLength > 0) {
                val end = matchLength + i
                sensitiveWordList.add(result.substring(i, end))
                // Matching resumes right after the matched text, because i++ below brings i to
                // end.
                i = end - 1
            }
            i++
        }

        // Every word found is replaced at all of its occurrences in the text, not only where the
        // scan met it.
        for (word in sensitiveWordList) {
            //将敏感词汇按原文全部替换为 replacement
            result = result.replace(word, replacement)
        }
        return result
    }
    private var sensitiveWordTrie: HashMap<Any, Any>? = null

    /**
     * 将 Double 四舍五入为 Int，超出 Int 范围时取边界值；NaN 抛出异常。
     */
    public fun Double.roundToInt(): Int {
        if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return when {
            // Values outside Int are clamped before Math.round, so toInt never wraps. Halves round
            // up: 2.5 gives 3 and -2.5 gives -2.
            this > Int.MAX_VALUE -> Int.MAX_VALUE
            this < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(this).toInt()
        }
    }
    // 适配后的屏幕密度参数
  var scaleFactor: Float = 0f
    var fontScale: Float = 0f
    var densityDpi: Int = 0

    /**
     * 按 360dp 设计宽度适配 Activity 的屏幕密度
     */
    public fun Activity.applyScreenAdaptation(application: Application) {
        // In landscape, the last portrait values are reapplied without being recomputed.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.restoreScreenDensity(application)
        }else {
            // 获取屏幕密度
            val displayMetrics = application.resources.displayMetrics
            // 如果原始密度为0则初始化
            if (baseDensity == 0f) {
                baseDensity = displayMetrics.density
                baseScaledDensity = displayMetrics.scaledDensity
                application.registerComponentCallbacks(FontScaleListener(application, 0))
            }
            // 设定屏幕适应的目标宽度（单位：dp）
            val designWidth  = 360f // 根据设计稿的宽度调整
            // A width of 1080px gives a factor of 3.0 and a densityDpi of 480. With a base
            // scaledDensity of 3.3 over a density of 3.0, fontScale becomes 3.3.
            scaleFactor = displayMetrics.widthPixels.toFloat() / designWidth
            // 根据字体缩放比例调整字体缩放
            fontScale = (baseScaledDensity / baseDensity) * scaleFactor
            // 设置densityDpi
            densityDpi = (160 * scaleFactor).toInt()

            // 应用屏幕适应
            restoreScreenDensity(application)
        }

    }
public var baseDensity: Float = 0f
    public var baseScaledDensity: Float = 0f
    /**
     * 适配容器屏幕密度
     */
    fun Context.adaptContextScreen( application: Application) {
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, neither set of metrics is touched.
            return
        }
        // 获取屏幕密度
        val displayMetrics = application.resources.displayMetrics
        // 如果原始密度为0则初始化
        if (baseDensity == 0f) {
            baseDensity = displayMetrics.density
            baseScaledDensity = displayMetrics.scaledDensity
            application.registerComponentCallbacks(FontScaleListener(application, 1))
        }

        // 设定屏幕适应的目标宽度（单位：dp）
        val designWidth  = 360f// 根据设计稿的宽度调整
        // This uses locals, so it does not change the values that restoreScreenDensity later
        // applies.
        val scaleFactor1 = displayMetrics.widthPixels.toFloat() / designWidth
        // 根据字体缩放比例调整字体缩放
        val fontScale1 = (baseScaledDensity / baseDensity) * scaleFactor1
        // 设置densityDpi
        val densityDpi = (160 * scaleFactor1).toInt()

        // 修改 Application 的 DisplayMetrics 属性
        val displayMetrics3 = displayMetrics
        displayMetrics3.density = scaleFactor1
        displayMetrics3.scaledDensity = fontScale1
        displayMetrics3.densityDpi = densityDpi
        // 修改当前 Context 的 DisplayMetrics 属性
        val newDisplayMetrics = this.resources.displayMetrics
        newDisplayMetrics.density = scaleFactor1
        newDisplayMetrics.scaledDensity = fontScale1
        newDisplayMetrics.densityDpi = densityDpi
    }
    /**
     * 更改屏幕密度和字体缩放

     */
    fun Activity.restoreScreenDensity( application: Application) {
        // 检查适配参数是否已计算
        if (scaleFactor > 0 && fontScale > 0&& densityDpi> 0) {
            // 获取DisplayMetrics对象
            val displayMetrics = application.resources.displayMetrics
            // 应用适配后的屏幕密度和字体缩放
            displayMetrics.density = scaleFactor
            // Nothing is written until applyScreenAdaptation has run in portrait and set all three
            // values. Both the application metrics and this Activity's metrics are updated.
            displayMetrics.scaledDensity = fontScale
            displayMetrics.densityDpi = densityDpi

            // 修改当前 Activity 的 DisplayMetrics 属性
            val newDisplayMetrics = this.resources.displayMetrics
            newDisplayMetrics.density = scaleFactor
            newDisplayMetrics.scaledDensity = fontScale
            newDisplayMetrics.densityDpi = densityDpi
        }
    }
}
