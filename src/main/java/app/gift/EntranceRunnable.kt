/*
 * Plays a user's entrance on up to two effect views: a bubble effect with text drawn onto it and a
 * mount effect. Before anything loads, it checks whether the hosting activity is destroyed or
 * effects are globally off. If either holds, it discards every entrance in the manager's list and
 * returns. Each view gets its EntranceCallback installed before loading, so that callback can
 * clear itself and continue when the effect reports back.
 */
package app.gift

import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import androidx.fragment.app.FragmentActivity
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.EffectSourceType
import com.garlerix.model.Persistent
import kotlin.math.min
import tv.danmaku.android.log.BLog

class EntranceRunnable(
    private val bubbleUrl: String?,
    private val bubbleText: SpannableString,
    private val mountUrl: String?,
    private val manager: GiftEffectManager,
    private val view: GIftEffectView,
    private val bubbleCallback: EntranceCallback,
    activity: FragmentActivity?,
    private val mountView: GIftEffectView,
    private val mountCallback: EntranceCallback
) : Runnable {
    override fun run() {
        val isDestroyed =
            GiftEffectManager.isActivityDestroyed(manager, view.context, manager.tag)
        if (isDestroyed || Persistent.disableEffects) {
            BLog.i(manager.tag, "showEntranceAnimation doRun: entrance clear")
            // This clears the whole list, not only this entry.
            manager.entranceList.clear()
            return
        }
        BLog.i(manager.tag, "showEntranceAnimation doRun: entrance=$this")
        if (bubbleUrl != null) {
            val view2 = view
            // The callback is set before loading so it is already in place when the effect reports
            // its result. While it is set, showGiftAnimation treats this view as busy.
            view2.callback = bubbleCallback
            val context = view2.getContext()

            val textPaint = TextPaint()
            textPaint.apply {
                color = Color.parseColor("#FFFFFF")
                // Converts 13dp to pixels, rounded to nearest: at density 3.0 this is (39 +
                // 0.5).toInt() = 39.
                val dpToPx = (context.resources.displayMetrics.density * 13.0f + 0.5f).toInt()
                // Caps the size at 25.3 px, so density 3.0 gives 25.3 instead of 39, while density
                // 1.0 keeps 13.
                textSize = min(25.3f, dpToPx.toFloat())
                setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#20000000"))
            }
            // Despite the name, this is a character count; the layout spans the whole text from
            // index 0 to its length.
            val textWidth = bubbleText.length
            val staticLayout =
                StaticLayout.Builder.obtain(bubbleText, 0, textWidth, textPaint, 1)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()

            GIftEffectView.load(
                view2,
                bubbleUrl,
                null,
                EffectSourceType.Remote,
                extra = mapOf(
                    Pair(
                        "user-mobilization",
                        staticLayout
                    )
                )
            )
        }
        // This is independent of the bubble branch: when both URLs are present, both effects load,
        // each on its own view with its own callback.
        if (mountUrl != null) {
            val giftEffectView = mountView
            giftEffectView.callback = mountCallback
            GIftEffectView.load(
                giftEffectView,
                mountUrl,
                null,
                EffectSourceType.Remote
            )
        }
    }

    override fun toString(): String {
        return "EntranceRunnable: bubbleUrl=$bubbleUrl, bubbleText=$bubbleText, mountUrl=$mountUrl"
    }
}
