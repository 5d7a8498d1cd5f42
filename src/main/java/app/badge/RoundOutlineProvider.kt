/*
 * Supplies a rounded-rectangle outline for one of four custom view types, chosen by kind when the
 * provider is built. getOutline reads size and radius from the view given to the constructor, not
 * from its own view argument.
 */
package app.badge

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.belvabex.fizz.widget.RoundLinearLayout
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.view.RoundFrameLayout
import com.aldavia.boba.view.RoundImageView

class RoundOutlineProvider(private val kind: Int, val view: View) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            // A 100 by 100 view gets a radius of 50, so the outline is a full circle.
            0 -> {
                // The circle's bounds are the view's own square bounds.
                val circleView = this.view as CircleImageView
                val rect = Rect(0, 0, circleView.width, circleView.height)
                outline.setRoundRect(rect, rect.width() / 2f)
            }
            1 -> {
                val flayout = this.view as RoundFrameLayout
                outline.setRoundRect(0, 0, flayout.getWidth(), flayout.getHeight(), flayout.radius.toFloat())
            }
            2 -> {
                val fimageView =  this.view as RoundImageView
                outline.setRoundRect(0, 0, fimageView.getWidth(), fimageView.getHeight(), fimageView.radius.toFloat())
            }
            else -> {
                val rimageView = this.view as RoundLinearLayout
                outline.setRoundRect(0, 0, rimageView.getWidth(), rimageView.getHeight(), rimageView.radius.toFloat())
            }
        }
    }
}
