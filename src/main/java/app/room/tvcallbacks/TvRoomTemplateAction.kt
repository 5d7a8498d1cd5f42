/*
 * One-argument callback for TvRoomTemplateFragment. Mode 0 expects a Boolean collected flag: it
 * toasts the collected or unfavored text and sets the video_star icon if the player view group has
 * one. Other modes expect a String and send it as a room message, doing nothing unless the host
 * activity is a RoomActivity.
 */
package app.room.tvcallbacks

import android.widget.ImageView
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import kotlin.jvm.internal.Lambda

class TvRoomTemplateAction(private val fragment: TvRoomTemplateFragment, private val mode: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.apply {
            when (mode) {
                //收藏成功/取消成功
                0 -> (value as Boolean).apply collected@{
                    CommonUtils.showCommonToast(
                        if (this) getString(R.string.boba_collected) else getString(R.string.boba_unfavoredd)
                    )
                    playerHolder?.viewGroup?.findViewById<ImageView>(R.id.video_star)?.apply {
                        setImageResource(if (this@collected) R.drawable.video_star_state else R.drawable.video_unstar_state)
                    }

                }
                else -> (value as String).also {
                    (activity as? RoomActivity)?.apply {
                        sendRoomMessage(it, "", "")
                    }

                }
            }
        }
    }

}
