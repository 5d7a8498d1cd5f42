/*
 * Handles a tap on one card row. It replays a scale animation on the cover on every tap. Only when
 * the card differs from the current selection does it move the adapter's selection to this card
 * and highlight this row at once. It then asks the adapter to rebind the previous row so that
 * row's highlight is cleared, and passes the item to the selector.
 */
package app.gift.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.animation.ScaleInterpolator
import app.pk.viewdata.PrivilegeItem
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel

internal class PrivilegeCardClickListener(
    private val holder: CardViewHolder,
    private val adapter: PrivilegeCardAdapter,
    private val card: ChannelModel.PrivilegeCard,
    private val position: Int,
    private val item: PrivilegeItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val coverView = holder.ivCover
        // Stops any running scale so that quick repeated taps restart the animation from its
        // beginning.
        coverView.animation?.cancel()
        @Suppress("LocalVariableName") val anim_gift_selected: Animation =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.scale_gift_selected)
        anim_gift_selected.interpolator = ScaleInterpolator()
        coverView.startAnimation(anim_gift_selected)
        if (adapter.selectedId != card.id) {
            val lastSelectedPosition = adapter.selectedPosition
            adapter.selectedId = card.id
            adapter.selectedPosition = position

            holder.itemView.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)
            adapter.notifyItemChanged(lastSelectedPosition)
            adapter.itemSelectListener.invoke(item)
        }
    }
}
