package app.text.spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import app.chat2.ChatMessageCallback
import app.boba.callbacks.UiActionLambda
import app.emoji.EmojiMap
import app.util.toast.LinkSpan
import app.util.toast.UserIdClickableSpan
import com.aldavia.boba.R
import tv.danmaku.android.log.BLog
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * Utility object for creating and manipulating spannable strings with various spans
 */
object SpanStrings {

    /**
     * Creates a spannable string with clickable links and emoji
     */
    fun createSpannable(context: Context, tv: TextView, text: String?): SpannableString {
        // Null input yields an empty spannable, never null.
        return if (text == null) {
            SpannableString("")
        } else {
            try {
                val spannableString = SpannableString(text)
                val linkPattern = "(https?://)?([\\da-z.-]+\\.)?(chatapp\\.example|talkapp\\.example|streamhub\\.example|streamzone\\.example)((\\?|/\\?|/)[A-Za-z0-9_\\-\u2014#$\u00a5&=]*)*"
                // Scheme and subdomain are optional, so a bare domain in plain text also becomes a
                // LinkSpan carrying exactly the matched text.
                val linkMatcher = Pattern.compile(linkPattern).matcher(spannableString)
                while (linkMatcher.find()) {
                    val start = linkMatcher.start()
                    val end = linkMatcher.end()
                    val link = spannableString.subSequence(start, end).toString()
                    spannableString.setSpan(LinkSpan(link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val resources = context.resources
                // Tokens are one or more CJK or word characters in square brackets. Only tokens
                // found in EmojiMap.EMOJI_RES_MAP get an image; the rest stay as text.
                val matcher = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]").matcher(spannableString)
                while (matcher.find()) {
                    val group = matcher.group()
                    val start = matcher.start()
                    val resId = EmojiMap.EMOJI_RES_MAP[group]
                    if (resId != null) {
                        // Emoji are square at 130% of the text size: a 40px text size gives 52x52.
                        val size = tv.textSize.toInt() * 13 / 10
                        val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resId), size, size, true)
                        spannableString.setSpan(ImageSpan(context, bitmap), start, start + group.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                spannableString
            } catch (e: Exception) {
                // On any failure, all spans are dropped and the plain text is returned after
                // logging.
                BLog.e("SpanStringsUtils", e.message ?: "", e)
                SpannableString(text)
            }
        }
    }

    /**
     * Decorates text with mentions, links, and emoji
     */
    fun decorateText(context: Context, textSize: Float, text: String, mentionName: String?, linkUrl: String?, drawableCache: LinkedHashMap<String, Drawable>, callback: ChatMessageCallback): SpannableString {
        // Spans are applied in this order: mention, then emoji and MD5 images, then links.
        val bottomTextColorWhite = Color.parseColor("#FFFFFF")
        val spannableString = SpannableString(text)
        // The mention span needs both a non-empty name and a non-empty linkUrl. Only the first
        // case-sensitive occurrence of "@name" is spanned. INCLUSIVE_EXCLUSIVE widens the span
        // over text inserted at its start.
        if (!TextUtils.isEmpty(mentionName) && !TextUtils.isEmpty(linkUrl)) {
            val mention = "@" + mentionName
            val startStr = spannableString.toString().indexOf(mention, 0, false)
            if (startStr != -1) {
                spannableString.setSpan(UserIdClickableSpan(linkUrl!!) { id: String -> UiActionLambda(callback, 7).invoke(id) },
                    startStr, startStr + mention.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        val resources = context.resources
        // This matches any bracketed text, which is broader than createSpannable's pattern, so
        // [MD5=...] tokens are caught too.
        val matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(spannableString)
        while (matcher.find()) {
            val group = matcher.group()!!
            val start = matcher.start()
            val resId = EmojiMap.EMOJI_RES_MAP[group]
            if (resId != null) {
                // Height is 110% of the text size and width keeps the aspect ratio: 40px text with
                // a 64x32 bitmap gives 44 high and 88 wide.
                val size = textSize.toInt() * 11 / 10
                val bitmap = BitmapFactory.decodeResource(resources, resId)
                val width = (bitmap.width * 1.0f / bitmap.height * size).toInt()
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, size, true)
                spannableString.setSpan(DrawableSpan(context, scaledBitmap), start, start + group.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (group.startsWith("[MD5=", false)) {
                // Strips the 5-character "[MD5=" prefix and the closing bracket: "[MD5=abc]" gives
                // the cache key "abc".
                val md5 = group.substring(5, group.length - 1)
                val drawable: Drawable? = drawableCache[md5]
                // On a cache miss, the loading drawable is shown until the cache holds this key.
                val finalDrawable = drawable ?: context.getDrawable(R.drawable.loading)!!
                // Height is 120% of the text size and width keeps the aspect ratio: 40px text with
                // a 100x50 drawable gives 48 high and 96 wide.
                val width = (textSize * 1.2 / finalDrawable.intrinsicHeight * finalDrawable.intrinsicWidth).toInt()
                val height = (textSize * 1.2).toInt()
                finalDrawable.setBounds(0, 0, width, height)
                spannableString.setSpan(DrawableSpan(finalDrawable, DynamicDrawableSpan.ALIGN_BASELINE), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val linkMatcher = Pattern.compile("(https?://)?([\\da-z.-]+\\.)?(chatapp\\.example|talkapp\\.example|streamhub\\.example|streamzone\\.example)((\\?|/\\?|/)[A-Za-z0-9_\\-\u2014#$\u00a5&=]*)*").matcher(spannableString)
        while (linkMatcher.find()) {
            val start = linkMatcher.start()
            val end = linkMatcher.end()
            val link = spannableString.subSequence(start, end).toString()
            spannableString.setSpan(LinkSpan(link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Links get both a LinkSpan and white text.
            spannableString.setSpan(ForegroundColorSpan(bottomTextColorWhite), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
