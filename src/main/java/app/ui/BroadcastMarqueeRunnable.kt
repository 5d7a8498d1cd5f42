/*
 * Runnable that acts on a FullBroadcastView by mode: modes 0 and 2 start a marquee on the present
 * text, mode 1 on the activity text, and any other mode calls showNext.
 */
package app.ui

import android.text.TextUtils
import com.aldavia.boba.common.FullBroadcastView

class BroadcastMarqueeRunnable(
    private val type: FullBroadcastView,
    private val mode: Int
) : Runnable {


override fun run() {
    when (mode) {
    0 -> {
        type.presentContent.apply {
          ellipsize = TextUtils.TruncateAt.MARQUEE
          // A TextView marquee scrolls only while the view is selected.
          isSelected = true
        }
    }
        1 -> {
        type.activityContent.apply {
          ellipsize = TextUtils.TruncateAt.MARQUEE
          isSelected = true
        }
    }
        //将礼物滚动效果开启
        2 -> {
          type.presentContent.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSelected = true
          }
         }
        else -> {
          type.showNext()
        }
    }
  }
}
