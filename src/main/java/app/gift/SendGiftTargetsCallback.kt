/*
 * Runs once the gift icon drawable is ready. It maps each broadcast target to the rectangle of the
 * seat view that user occupies, then flies the icon toward those rectangles inside group. list is
 * indexed by seat number, so its order must match seatIndex.
 */
package app.gift

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.garlerix.model.Models
import com.garlerix.model.SendGiftBroadcast
import tv.danmaku.android.log.BLog
import util.LocaleUtils

class SendGiftTargetsCallback(
    private val manager: GiftEffectManager,
    private val broadcast: SendGiftBroadcast,
    private val group: ViewGroup,
    private val list: ArrayList<*>
) : Function1<Drawable, Unit> {
    override fun invoke(drawable: Drawable): Unit {
        BLog.i("tag_simple_gift", "simpleAnimation SendGiftBroadcast success: url=${broadcast.giftIconUrl}")
        val targets = broadcast.targets
        val rects = ArrayList<Rect>()
        for (info in targets) {
            // Seat index of the target user, -1 when not seated
            var seat = (Models.channelModel.channelSeats?.find {
                info.userId == it.seatedUser?.userId
            })?.seatIndex
            if (seat == null) {
                seat = -1
            }
            // getOrNull turns both unseated users (-1) and seats past the end of the list into
            // null, so they are skipped instead of throwing. For example, three targets with one
            // unseated yield two rectangles.
            val view = list.getOrNull(seat) as View?
            val rect = view?.let { LocaleUtils.getViewRect(it) }
            if (rect != null) {
                rects.add(rect)
            }
        }

        GiftEffectManager.showAnimatedViews(manager, group, rects, drawable)
    }
}
