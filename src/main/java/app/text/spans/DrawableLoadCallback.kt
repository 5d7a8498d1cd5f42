package app.text.spans

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MiscHelpers
import android.widget.TextView
import app.chat2.ChatMessageCallback
import java.util.LinkedHashMap

/**
 * Callback class for drawable loading
 * @param drawableCache Cache map for drawables
 * @param sourceUrl Source whose MD5 is used as the cache key
 * @param textView TextView to decorate
 * @param context Context
 * @param text Text to decorate
 * @param mentionName Name for mention
 * @param linkUrl Value passed to the mention's click span
 * @param callback ChatMessageCallback
 */
class DrawableLoadCallback(
    val drawableCache: LinkedHashMap<String, Drawable>,
    val sourceUrl: String,
    val textView: TextView,
    val context: Context,
    val text: String?,
    val mentionName: String?,
    val linkUrl: String?,
    val callback: ChatMessageCallback
) : (Drawable) -> Unit {
    /**
     * Caches the loaded drawable and rebuilds the whole text. Any [MD5=...] token whose key now
     * hits the cache then shows this drawable instead of the loading placeholder. The key made
     * from sourceUrl must match the text inside that token. A null text is decorated as empty.
     */
    override fun invoke(drawable: Drawable) {
        val cacheKey: String = MiscHelpers.md5Hex(sourceUrl)
        drawableCache[cacheKey] = drawable
        val textSize = textView.textSize
        val finalText = text ?: ""
        textView.text = SpanStrings.decorateText(context, textSize, finalText, mentionName, linkUrl, drawableCache, callback)
    }
}
