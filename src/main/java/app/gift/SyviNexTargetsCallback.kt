/*
 * Runs once the gift drawable is ready. It resolves each target user's seat view in list, indexed
 * by seat number, to a screen rectangle and flies the icon toward those rectangles in layout. When
 * targetUsers is null, no animation starts at all. An empty list still reaches showAnimatedViews,
 * which then adds nothing.
 */
package app.gift

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.garlerix.model.SyviNexGiftBroadcast
import com.garlerix.model.Models
import tv.danmaku.android.log.BLog
import util.LocaleUtils

class SyviNexTargetsCallback(
    private val manager: GiftEffectManager,
    private val broadcast: SyviNexGiftBroadcast,
    private val list: ArrayList<*>,
    private val layout: FrameLayout
) : Function1<Drawable, Unit> {
    override fun invoke(drawable: Drawable): Unit {
        BLog.i("tag_simple_gift", "simpleAnimation SyviNexGiftBroadcast success: url=${broadcast.giftUrl}")
        val targetUsers = broadcast.targetUsers
        val rects = if (targetUsers != null) {
            val rects = ArrayList<Rect>()
            for (info in targetUsers) {
                // Seat index of the target user, -1 when not seated
                var seat = (Models.channelModel.channelSeats?.find {
                    info.userId == it.seatedUser?.userId
                })?.seatIndex
                if (seat == null) {
                    seat = -1
                }
                // Unseated users (-1) and seat numbers beyond the list give null here, so those
                // users get no rectangle rather than causing an exception.
                val view = list.getOrNull(seat) as View?
                val rect = view?.let { LocaleUtils.getViewRect(it) }
                if (rect != null) {
                    rects.add(rect)
                }
            }
            rects
        } else {
            null
        }
        if (rects != null) {
            GiftEffectManager.showAnimatedViews(manager, layout, rects, drawable)
        }
    }
}
