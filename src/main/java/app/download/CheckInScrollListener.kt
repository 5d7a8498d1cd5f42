package app.download

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.ScrollViewListener
import androidx.constraintlayout.motion.widget.MotionLayout
import com.aldavia.boba.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * One listener class for several screens; kind picks the role and what target is.
 * Kind 6: an icon tab's title listener (target is the tab's icon view, marked selected while its
 * tab is the current one).
 * Kinds 8 (privacy settings) and 16 (feedback): a title bar whose back closes the activity target;
 * kind 23 (the security dialog): a title bar whose back dismisses the dialog fragment target.
 * Kind 0, made with the check-in activity alone: its scroll view's listener, which moves the
 * screen's motion layout (R.id.motionlayout) along with the scroll (the ratio is held to 0..1).
 */
class CheckInScrollListener(private val target: Any, private val kind: Int) :
    CommonPagerTitleView.OnPagerTitleChangeListener, OnTitleBarListener, ScrollViewListener {

    constructor(activity: Activity) : this(activity, 0)

    /**
     * Kind 30, made by a gift effect view with its video view: it keeps the video view that the
     * effect's videos play on.
     */
    constructor(effectView: View, videoView: View) : this(videoView, 30)

    override fun onSelected(index: Int, totalCount: Int) {
        if (kind == 6) (target as View).isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        if (kind == 6) (target as View).isSelected = false
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeftClick(titleBar: TitleBar) {
        when (kind) {
            8, 16 -> (target as Activity).finish()
            23 -> (target as DialogFragment).dismiss()
        }
    }

    override fun onHeightChanged(ratio: Float) {
        if (kind == 0) {
            (target as Activity).findViewById<MotionLayout>(R.id.motionlayout)?.progress = ratio.coerceIn(0f, 1f)
        }
    }
}
