/*
 * Collects standalone helpers in a companion object: ROM detection, opening the overlay-permission
 * screen, drawable-to-bitmap conversion with scaling, date-string parsing, invite-code storage in
 * shared preferences, a table-existence query, animation item extrapolation, resource-name
 * lookups, text-size resets and a transport-stream PCR reader. The three private companion vars
 * are shared by every instance and cache a reflective lookup and an API-availability check, so the
 * first failure switches all later calls to the fallback path. parseDateToMillis depends on
 * findTokenEnd to cut its input into runs, and resetTextSize writes the -Float.MAX_VALUE marker
 * that resolveDimension passes through unchanged. The instance methods adjust view alpha and
 * visibility and can be overridden.
 */
package app.data

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.motion.widget.MotionLayout
import app.animation.AnimationItem
import app.date.ChatViewModel
import app.image.BitmapConfigs
import app.image.size.Size
import androidx.media3.common.util.ParsableByteArray
import app.prefs.EditorCompat
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import app.style.StyledText
import app.text.StringBuilderUtil
import app.util.BufferUtils
import app.viewtree.AnimationCallback
import app.zone.ChannelCallback
import com.aldavia.boba.app.App
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Both AnimationCallback methods are empty no-ops here, and the view helpers are open so a
 * subclass can replace them.
 */
abstract class MiscUtils : AnimationCallback {
    companion object {
        /**
         * Cached result of the reflective lookup of View's mViewFlags; it stays null when that
         * field does not exist.
         */
        private var viewFlagsField: Field? = null
        /**
         * Set after the first lookup attempt whether or not it succeeded, so a missing field is
         * never looked up again.
         */
        private var viewFlagsFetched = false
        /**
         * Turns false on the first NoSuchMethodError from View.transitionAlpha, and from then on
         * every instance uses View.alpha.
         */
        private var transitionAlphaAvailable = true
        /**
         * Reads the ro.build.display.id system property through a getprop child process and
         * returns true when its first output line contains "flyme" in any case; a read failure or
         * empty output gives false.
         */
        fun isFlymeRom(): Boolean {
            var reader: BufferedReader? = null
            var romName: String? = null
            try {
                val process = Runtime.getRuntime().exec("getprop " + "ro.build.display.id")
                reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                // Only the first line is read; a null result from an empty output is treated like
                // an empty string below.
                romName = reader.readLine()
                reader.close()
            } catch (e: IOException) {
                Log.e("RomUtils", "Unable to read sysprop " + "ro.build.display.id", e)
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    Log.e(
                        "RomUtils",
                        "Exception while closing InputStream",
                        e
                    )
                }
            }
            // TextUtils.isEmpty covers both null and the empty string, which is why the !! below
            // cannot throw.
            if (TextUtils.isEmpty(romName)) {
                return false
            }
            // The second check lowercases with the default locale, so "Flyme" and "FLYME" also
            // match.
            return romName!!.contains("flyme") || romName.lowercase(Locale.getDefault()).contains("flyme")
        }

        /**
         * Opens the system screen for granting this app the draw-over-other-apps permission; the
         * package: URI selects this app's entry.
         */
        fun openOverlayPermissionSettings(activity: Activity) {
            try {
                val intent =
                    Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Any failure, such as no activity handling the intent, is only printed, so the
                // caller gets no signal that the screen did not open.
                e.printStackTrace()
            }
        }

        private const val HARDWARE_CONFIG_THRESHOLD = 512
        /**
         * Returns a bitmap of the drawable scaled toward size, converted with BitmapConfigs.toPx
         * against base, or the drawable's own bitmap when it already has the resolved config and
         * needs no scaling. Size.ZERO means keep the source dimensions. When a new bitmap is
         * drawn, the drawable's bounds are put back afterwards so callers keep their original
         * layout.
         */
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            base: Int, allowHardware: Boolean
        ): Bitmap {
            // A BitmapDrawable whose bitmap already fits is returned as it is.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == getValidConfig(config)) {
                    // With allowHardware set, a bitmap with a matching config is returned without
                    // checking its size at all.
                    if (allowHardware) return bitmap
                    val scale = BufferUtils.computeSizeMultiplier(
                        srcWidth = bitmap.width,
                        srcHeight = bitmap.height,
                        dstWidth = if (size == Size.ZERO) bitmap.width else BitmapConfigs.toPx(
                            size.width,
                            base
                        ),
                        dstHeight = if (size == Size.ZERO) bitmap.height else BitmapConfigs.toPx(
                            size.height,
                            base
                        ),
                        base
                    )
                    // A multiplier of exactly 1.0 means the target size already equals the bitmap,
                    // so no copy is made.
                    if (scale == 1.0) return bitmap
                }
            }

            // Later steps work on the mutated drawable, which no longer shares its constant state
            // with other drawables from the same resource.
            @Suppress("NAME_SHADOWING")
            val drawable = drawable.mutate()

            // Calculate the bitmap size, falling back to 512 when the drawable has no intrinsic size.
            var srcWidth = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
            if (srcWidth <= 0) srcWidth = HARDWARE_CONFIG_THRESHOLD
            var srcHeight = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
            if (srcHeight <= 0) srcHeight = HARDWARE_CONFIG_THRESHOLD
            // Same multiplier as the fast path, now computed from the source size after the
            // fallback above.
            val scale = BufferUtils.computeSizeMultiplier(
                srcWidth = srcWidth,
                srcHeight = srcHeight,
                dstWidth = if (size == Size.ZERO) srcWidth else BitmapConfigs.toPx(size.width, base),
                dstHeight = if (size == Size.ZERO) srcHeight else BitmapConfigs.toPx(size.height, base),
                base
            )
            // Example: a 200x100 source with a multiplier of 0.5 gives a 100x50 bitmap; roundToInt
            // rounds each side on its own.
            val width = (srcWidth * scale).roundToInt()
            val height = (scale * srcHeight).roundToInt()

            // Create the bitmap.
            val config: Bitmap.Config = getValidConfig(config)
            val outBitmap = Bitmap.createBitmap(width, height, config)

            // Draw the contents of the drawable on to the canvas.
            val previousBounds = drawable.bounds
            // Drawable.bounds can be the drawable's own Rect, which setBounds overwrites, so its
            // four coordinates are copied first and restored after drawing.
            val left = previousBounds.left
            val top = previousBounds.top
            val right = previousBounds.right
            val bottom = previousBounds.bottom
            // Stretching the bounds over the whole bitmap makes draw() fill it at the computed
            // size.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(outBitmap))
            drawable.setBounds(left, top, right, bottom)

            // Return the bitmap.
            return outBitmap
        }

        /** Returns a valid bitmap config value to decode into. */
        private fun getValidConfig(config: Bitmap.Config?): Bitmap.Config {
            // Null, or a config that MiscHelpers.isHardwareConfig accepts, falls back to ARGB_8888.
            return when {
                config != null && !android.support.v4.media.session.MiscHelpers.isHardwareConfig(config) -> config
                else -> Bitmap.Config.ARGB_8888
            }
        }

        /** Return the next positive power of two.If the input is a power of two, it is returned. */
        fun nextPowerOfTwo(x: Int): Int {
            // Example: x=5 gives x-1=4 with 29 leading zeros, so 1 shl 3 = 8; x=8 gives 7, also 29
            // zeros, so 8 is returned; x=1 gives 0 with 32 zeros, so 1 shl 0 = 1.
            return 1 shl 32 - Integer.numberOfLeadingZeros(x - 1)
        }

        /**
         * Scans format from start up to end and returns the first index whose character class
         * differs from isPrefixToken, or end if none does. With isPrefixToken true it skips a run
         * of date characters and stops at the next delimiter; with false it skips delimiters.
         * Example: "12 Mar" from 0 with true returns 2, the space.
         */
        fun findTokenEnd(
            format: String,
            start: Int,
            isPrefixToken: Boolean,
            end: Int
        ): Int {
            var index = start
            while (index < end) {
                val char = format[index]
                // Date characters: control and non-ASCII characters, digits, letters and ':'.
                val isPrefix = (char < ' ' && char != '\t') || char >= '\u007f' ||
                        (char in '0'..'9') || (char in 'a'..'z') || (char in 'A'..'Z') ||
                        char == ':'
                if (isPrefix != isPrefixToken) return index
                index += 1
            }
            return end
        }

        /**
         * Pulls a time, day of month, month name and year out of the first end characters of
         * format and returns them as epoch milliseconds in ChannelCallback.TIME_ZONE. Each run of
         * date characters is tested against the patterns in a fixed order, and a field is only
         * filled by the first run that matches it. Any missing or out-of-range field makes require
         * throw IllegalArgumentException.
         */
        fun parseDateToMillis(end: Int, format: String): Long {
            // These init values are out of bounds, so unspecified fields can be detected later.
            var year = -1
            var month = -1
            var day = -1
            var hour = -1
            var minute = -1
            var second = -1

            // Parse the string, picking out each of the date fields.
            var lastTokenStart = findTokenEnd(format, 0, false, end)
            // One Matcher is reused for every token; region and usePattern retarget it instead of
            // creating a matcher per run.
            val match = ChatViewModel.TIME_PATTERN.matcher(format)
            while (lastTokenStart < end) {
                // Starts one past the token start, which is already known to be a date character,
                // and stops at the next delimiter.
                val tokenEnd = findTokenEnd(format, lastTokenStart + 1, true, end)
                match.region(lastTokenStart, tokenEnd)
                when {
                    // Patterns are tried in the order time, day, month, year, and a field that is
                    // already set skips its pattern, so a later run can only fill a field still at
                    // -1.
                    hour == -1 && match.usePattern(ChatViewModel.TIME_PATTERN) // hh:mm:ss
                        .matches() -> {
                        hour = match.group(1).toInt()
                        minute = match.group(2).toInt()
                        second = match.group(3).toInt()
                    }

                    day == -1 && match.usePattern(ChatViewModel.DAY_OF_MONTH_PATTERN) // dd only
                        .matches() -> {
                        day = match.group(1).toInt()
                    }

                    month == -1 && match.usePattern(ChatViewModel.MONTH_PATTERN).matches() -> {
                        val monthName = match.group(1).lowercase(Locale.US)
                        val matchPattern = ChatViewModel.MONTH_PATTERN
                        val ti = matchPattern.pattern()
                        // The month number is the offset of the matched name within
                        // MONTH_PATTERN's own source text divided by 4, so it relies on how that
                        // pattern text lays out the names; the calendar gets month - 1 below.
                        month = ti.indexOf(monthName, 0, false) / 4
                    }

                    year == -1 && match.usePattern(ChatViewModel.YEAR_PATTERN) // yyyy only
                        .matches() -> {
                        year = match.group(1).toInt()
                    }
                }
                // Skips the delimiters after this token so the next iteration starts on a date
                // character, or ends the loop at end.
                lastTokenStart = findTokenEnd(format, tokenEnd + 1, false, end)
            }

            // Two-digit years: 70-99 become 19xx, 0-69 become 20xx.
            if (year in 70..99) {
                // Example: 94 becomes 1994 and 5 becomes 2005, while four-digit years pass through
                // unchanged.
                year += 1900
            } else if (year in 0..69) {
                year += 2000
            }

            // Reject missing or out-of-range values.
            require(year >= 1601)
            require(month != -1)
            require(day in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // With lenient off, a combination such as day 31 in a 30-day month makes timeInMillis
            // throw IllegalArgumentException instead of rolling over into the next month.
            return GregorianCalendar(ChannelCallback.TIME_ZONE).apply {
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Stores inviteCode under sp_af_invite_code in the private appdata preferences, the same
         * file and key that getInviteCode reads.
         */
        fun saveInviteCode(app: App, inviteCode: String) {
            val editor: SharedPreferences.Editor = app.getSharedPreferences("appdata", Context.MODE_PRIVATE).edit()
            editor.putString("sp_af_invite_code", inviteCode)
            try {
                // EditorCompat.applyMethod is invoked reflectively; only the three reflection
                // exceptions are caught, and any of them, or a null method, leads to the commit
                // below.
                val applyMethod: Method? = EditorCompat.applyMethod
                if (applyMethod != null) {
                    applyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            // Fall back to a synchronous commit when apply() could not be invoked.
            editor.commit()
        }

        /**
         * Returns the stored invite code, or defaultCode when none is stored; a null defaultCode
         * returns null without reading preferences, even if a code was saved.
         */
        fun getInviteCode(wrapper: ContextWrapper, defaultCode: String?): String? {
            val sharedPreferences: SharedPreferences =
                wrapper.getSharedPreferences("appdata", Context.MODE_PRIVATE)
            if (defaultCode != null) {
                return sharedPreferences.getString("sp_af_invite_code", defaultCode)
            }
            return null
        }

        fun loadDrawable(context: Context, drawableResId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, drawableResId)
        }

        /**
         * Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 10.3
         * dp at density 2.0 is 20.6 + 0.5 = 21.1, giving 21.
         */
        fun dpToPx(context: Context, dp: Double): Int {
            return (dp * context.resources.displayMetrics.density + 0.5).toInt()
        }

        /**
         * Checks sqlite_master for a table named ChatInfo, passed as a bound argument. Only
         * reading the count is guarded: an exception there is logged and gives false, while a
         * failure in query itself reaches the caller. Once the cursor exists it is closed in every
         * case.
         */
        fun SupportSQLiteDatabase.hasChatInfoTable(): Boolean {
            val sql =
                "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name=?"
            val cursor = query(
                SimpleSQLiteQuery(
                    sql,
                    arrayOf(
                        "ChatInfo"
                    )
                )
            )
            var hasTable = false
            try {
                if (cursor.count > 0) {
                    hasTable = true
                }
            } catch (e: Exception) {
                Log.e("sqlite", "isTableExits ChatInfo failed, ", e)
            } finally {
                cursor.close()
            }
            return hasTable
        }

        /**
         * Wraps any receiver in an immutable one-element list from Collections.singletonList.
         */
        val <T> T.singletonList: List<T>
            get() = Collections.singletonList(this)

        @JvmStatic
        fun <T> singletonListOf(item: T): List<T> = item.singletonList


        /**
         * Returns the item at index when it is inside the list, otherwise a new item extrapolated
         * from the nearest end. For an out-of-range index the list must not be empty:
         * listAnimationItems[0] then throws IndexOutOfBoundsException and last() throws
         * NoSuchElementException.
         */
        fun interpolateItem(
            index: Int,
            listAnimationItems: ArrayList<AnimationItem>
        ): AnimationItem {
            // An in-range index returns the stored object itself, so changes to the result reach
            // the list.
            if (index in 0..listAnimationItems.size - 1) return listAnimationItems[index]

            // Origin AnimationItem is not used directly but copied.
            val animationItem = AnimationItem()

            // Shift index to animationItems list.
            val refAnimationItem: AnimationItem
            val movedIndex: Int
            // movedIndex is the signed distance from the reference end. Example: with 3 items,
            // index -2 gives -2 from the first item, and index 4 gives 4 - 3 + 1 = 2 past the last
            // item.
            if (index < 0) {
                // Shift animationItems head.
                movedIndex = index
                refAnimationItem = listAnimationItems[0]
            } else {
                // Shift animationItems tail.
                movedIndex = index - listAnimationItems.size + 1
                refAnimationItem = listAnimationItems.last()
            }

            // Each value moves by the reference item's step per shifted index; its paired field is copied.
            with(animationItem) {
                frameNumber = refAnimationItem.frameNumber + refAnimationItem.step() * movedIndex
                interval = refAnimationItem.interval
                transition = refAnimationItem.transition + refAnimationItem.step() * movedIndex
                transitionInterval = refAnimationItem.transitionInterval
                scale = refAnimationItem.scale + refAnimationItem.step() * movedIndex
                scaleInterval = refAnimationItem.scaleInterval
                rotation = refAnimationItem.rotation + refAnimationItem.step() * movedIndex
                rotationInterval = refAnimationItem.rotationInterval
            }

            // Now, complete the calculation of AnimationItem.
            return animationItem
        }

        /**
         * Element 0 of the new stack trace is this method itself, so element 1 is its caller; the
         * result looks like .(Foo.kt:42) bar().
         */
        fun getCallerLocation(): String {
            val caller = Throwable().stackTrace[1]
            return ".(" + caller.fileName + ":" + caller.lineNumber + ") " + caller.methodName + "()"
        }

        @Suppress("unused")
        fun getCallerFileLine(): String {
            // Same caller lookup as getCallerLocation, without the method name.
            val caller = Throwable().stackTrace[1]
            return ".(" + caller.fileName + ":" + caller.lineNumber + ")"
        }

        /**
         * -1 returns "UNKNOWN" without a lookup; an id the resources cannot name returns what
         * StringBuilderUtil.concat builds from resId and "?".
         */
        fun getResourceName(context: Context, resId: Int): String? {
            return try {
                if (resId != -1) context.resources.getResourceEntryName(resId) else "UNKNOWN"
            } catch (e: Exception) {
                StringBuilderUtil.concat(resId, "?")
            }
        }

        /**
         * A view whose id has no resource entry, including one with no id set, makes the lookup
         * throw and gives "UNKNOWN".
         */
        fun View.getViewResourceName(): String? {
            return try {
                this.context.resources.getResourceEntryName(this.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }
        }

        /**
         * Only -1 is handled; any other id without a resource entry lets
         * Resources.NotFoundException reach the caller.
         */
        fun MotionLayout.getLayoutResourceName(propertyId: Int): String {
            return if (propertyId == -1) {
                "UNDEFINED"
            } else context.resources.getResourceEntryName(propertyId)
        }

        /**
         * Marks the style's size as unset with -Float.MAX_VALUE and Int.MIN_VALUE, then strips
         * absolute and relative size spans from the text so only the style's own size can apply.
         * Null text and text that is not Spanned are left as they are.
         */
        fun resetTextSize(styleParams: StyledText) {
            styleParams.textSize = -Float.MAX_VALUE
            styleParams.textSizeUnit = Int.MIN_VALUE
            styleParams.text?.let {
                if (it is Spanned) {
                    // A read-only Spanned is copied into a SpannableString and stored back, since
                    // spans can only be removed from a Spannable.
                    if (it !is Spannable) {
                        styleParams.text = SpannableString.valueOf(it)
                    }
                    val spannable = styleParams.text as Spannable
                    val spans: Array<out Any> =
                        spannable.getSpans(0, spannable.length, Any::class.java)
                    // All spans are fetched first and then filtered by type, so spans of other
                    // kinds stay in place.
                    spans.forEach { span ->
                        if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                            spannable.removeSpan(span)
                        }
                    }
                }
            }
        }

        /**
         * Converts a stored value into an absolute dimension against the container. The
         * -Float.MAX_VALUE unset marker and any unknown unit both give -Float.MAX_VALUE, so
         * callers test that one value for an unresolved dimension.
         */
        fun resolveDimension(
            unit: Int, value: Float,
            containerWidth: Int,
            containerHeight: Int
        ): Float {
            if (value == -Float.MAX_VALUE) {
                return -Float.MAX_VALUE
            }
            // Unit 2 is an absolute value, 1 a fraction of containerWidth, 0 a fraction of containerHeight.
            val containerDimension: Int = when (unit) {
                2 -> return value
                1 -> containerWidth
                0 -> containerHeight
                else -> return -Float.MAX_VALUE
            }
            // Example: unit 1 with value 0.25 and containerWidth 400 gives 100.0.
            return value * containerDimension
        }

        /**
         * Reads one long; -1 stands for a missing date and returns null, and any other value is
         * taken as epoch milliseconds.
         */
        fun readDate(parcel: Parcel): Date? {
            val readDateLong = parcel.readLong()
            val readDate: Date? = when {
                readDateLong != -1L -> Date(readDateLong)
                else -> null
            }
            return readDate
        }

        /**
         * Parses the PCR from a TS packet having `pid` equal to `pcrPid`. If a PCR is present
         * in the packet, its base is returned. If not, -9223372036854775807 is returned.
         */
        fun parsePcrFromPacket(buffer: ParsableByteArray, offset: Int, pcrPid: Int): Long {
            // Reading starts at offset, and the position is left after whatever bytes were read,
            // whatever the result.
            buffer.setPosition(offset)
            // Fewer than 5 bytes cannot hold the 4-byte header plus an adaptation-field length
            // byte.
            if (buffer.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            // readInt reads the header big-endian, so the flags and PID sit at fixed bit positions
            // in the result.
            val tsPacketHeader = buffer.readInt()
            if ((tsPacketHeader and 0x800000) != 0) {
                // transport error
                return -9223372036854775807L
            }
            // Kotlin evaluates the infix and and shr left to right, so this is (header and
            // 0x1FFF00) shr 8, the 13-bit PID.
            val pid = tsPacketHeader and 0x1FFF00 shr 8
            if (pid != pcrPid) {
                return -9223372036854775807L
            }
            val adaptationFieldExists = tsPacketHeader and 0x20 != 0
            // The adaptation field length must be at least 7 and 7 bytes must remain: one flags
            // byte plus the six PCR bytes.
            if (adaptationFieldExists) {
                // adaptation_field_length
                if (buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7) {
                    val flags = buffer.readUnsignedByte()
                    val pcrFlagSet = flags and 0x10 == 0x10
                    if (pcrFlagSet) {
                        val pcrBytes = ByteArray(6)
                        buffer.readBytes(pcrBytes, 0, pcrBytes.size)
                        // The PCR base is stored in the first 33 bits of these 6 bytes.
                        val pcrBaseLsb =
                            pcrBytes[0].toLong() and 0xFF shl 25 or
                                    (pcrBytes[1].toLong() and 0xFF shl 17) or
                                    (pcrBytes[2].toLong() and 0xFF shl 9) or
                                    (pcrBytes[3].toLong() and 0xFF shl 1) or
                                    (pcrBytes[4].toLong() and 0xFF shr 7)
                        // Example: PCR bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
                        return pcrBaseLsb
                    }
                }
            }
            // Reached when there is no adaptation field, it is too short, or the PCR flag is
            // clear.
            return -9223372036854775807L
        }
    }

    override fun onAnimationEnd() {}

    /**
     * Prefers View.transitionAlpha and falls back to View.alpha once a NoSuchMethodError shows it
     * is unavailable.
     */
    open fun getViewAlpha(view: View): Float {
        if (transitionAlphaAvailable) {
            return try {
                view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                // The flag lives in the companion, so this single failure stops every instance
                // from trying transitionAlpha again.
                transitionAlphaAvailable = false
                view.alpha
            }
        }
        return view.alpha
    }

    override fun onAnimationCancel() {}

    /**
     * Mirrors getViewAlpha: transitionAlpha while it is available, plain alpha after the first
     * NoSuchMethodError.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (transitionAlphaAvailable) {
            try {
                view.transitionAlpha = alpha
            } catch (e: NoSuchMethodError) {
                transitionAlphaAvailable = false
                view.alpha = alpha
            }
        } else {
            view.alpha = alpha
        }
    }

    /**
     * Writes visibility straight into View's mViewFlags through reflection, replacing only the
     * bits under mask 0x0C, where View.VISIBLE (0), INVISIBLE (4) and GONE (8) live. Nothing
     * happens when the field could not be found or access is refused.
     */
    open fun setViewVisibility(visibility: Int, view: View) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                val mViewFlags = viewFlagsField!!.getInt(view)
                // Example: flags 0x4008 with visibility 4 become 0x4000 or 4 = 0x4004.
                viewFlagsField!!.setInt(view, mViewFlags and 0x0000000C.inv() or visibility)
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
