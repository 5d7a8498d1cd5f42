@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.core.content.PermissionChecker
import app.config.AppContext
import app.icons.FontScaleListener
import com.aldavia.boba.R
import com.aldavia.boba.app.App
import com.garlerix.model.Models
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import kotlin.random.Random
import kotlin.random.nextInt

object AppUtils {


    var appContext: Context? = null

    fun app(): App = AppContext.app

    // Callers pass the receiver of the extensions below as the first argument.
    @JvmName("applyScreenAdaptationTo")
    fun applyScreenAdaptation(activity: Activity, application: Application) = activity.applyScreenAdaptation(application)

    @JvmName("adaptContextScreenTo")
    fun adaptContextScreen(context: Context, application: Application) = context.adaptContextScreen(application)

    @JvmName("replaceSensitiveWordsIn")
    fun replaceSensitiveWords(text: String, replacement: String): String = text.replaceSensitiveWords(replacement)

    fun Drawable.tintDrawable(color: Int) {
        this.setTint(color)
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
                    format("Unexpected char %#04x at %d in header name: %s", c.toInt(), i, headerName)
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
                        val opPackageName = context.opPackageName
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
                    mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
            if (mode != AppOpsManager.MODE_ALLOWED) {
                // app op 被拒绝
                return PermissionChecker.PERMISSION_DENIED_APP_OP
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
                        (if (isSensitiveHeader(name)) "" else "$value: ") +
                                format(
                                        "Unexpected char %#04x at %d in %s value",
                                        c.toInt(),
                                        i,
                                        name
                                )
                )
            }
        }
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

    public fun headersOf(vararg namesAndValues: String): Headers {
    if (namesAndValues.size % 2 != 0) throw IllegalArgumentException("Expected alternating header names and values")

    // Make a defensive copy and clean it up.
    val strings = arrayOf(*namesAndValues)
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

    return Headers.headersOf(*strings)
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
                if ("1" == node["isEnd"]) {
                    isEnd = true
                    matchLength = j - i + 1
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
