/*
 * Handles a tap on a row of one of three pick lists. actionType picks which holder, adapter and
 * item types the constructor arguments are cast to, and a mismatch fails with a
 * ClassCastException. Each branch replays the scale animation on the icon. Only when the tapped id
 * differs from the adapter's current selection does it move the selection to this row and report
 * it. The adapter's selected id and index are shared state: this listener writes them, and the
 * adapter's onBindViewHolder reads them to draw highlights.
 */
package app.gift.adapter

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.animation.ScaleInterpolator
import com.aldavia.boba.R
import com.garlerix.model.DressModel
import com.garlerix.model.UserModel

// ── 礼物/装扮列表条目的点击监听 ──
class GiftItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: RecyclerView.Adapter<*>,
    private val item: Any,
    private val position: Int,
    private val actionType: Int,     // 0=GiftList,1=DressList,2=GiftPick
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when (actionType) {
            0 -> {
                val holder = holder as GiftItemCountViewHolder
                val adapter = adapter as GiftListAdapter
                val item = item as UserModel.GiftInfo
                val imageView = holder.image

                // 先停止当前动画
                imageView.animation?.cancel()

                val anim = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.scale_gift_selected).apply {
                    interpolator = ScaleInterpolator()
                }
                imageView.startAnimation(anim)

                // Example: selected id 7 at index 2, tap id 9 at index 5. lastPos becomes 2 and
                // the selection becomes 9 and 5. This row is highlighted at once, then row 2 is
                // rebound and its onBindViewHolder clears the background because 7 no longer
                // matches. Finally callback gets 9 with the name and icon. Tapping the already
                // selected row only replays the animation.
                if (adapter.selectedGiftId != item.giftId) {
                    val lastPos = adapter.selectedPos
                    adapter.selectedGiftId = item.giftId
                    adapter.selectedPos = position

                    holder.container.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)

                    // Only the old row is notified; the new row's highlight is set directly on its
                    // holder.
                    adapter.notifyItemChanged(lastPos)

                    adapter.callback.invoke(adapter.selectedGiftId, item.name, item.iconUrl)
                }
            }
            1 -> {
                val holder = holder as GiftItemViewHolder
                val adapter = adapter as DressListAdapter
                val item = item as DressModel.Dress
                val imageView = holder.image

                imageView.animation?.cancel()

                val anim = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.scale_gift_selected).apply {
                    interpolator = ScaleInterpolator()
                }
                imageView.startAnimation(anim)

                if (adapter.selectedDressId != item.id) {
                    val lastPos = adapter.selectedIndex
                    adapter.selectedDressId = item.id
                    adapter.selectedIndex = position

                    holder.container.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)

                    adapter.notifyItemChanged(lastPos)

                    // A null dress icon URL is passed on as an empty string.
                    adapter.callback.invoke(adapter.selectedDressId, item.name, item.iconUrl ?: "")
                }
            }
            else -> {
                val holder = holder as GiftItemDetailViewHolder
                val adapter = adapter as GiftPickAdapter
                val item = item as UserModel.GiftInfo
                val imageView = holder.image

                imageView.animation?.cancel()

                val anim = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.scale_gift_selected).apply {
                    interpolator = ScaleInterpolator()
                }
                imageView.startAnimation(anim)

                if (adapter.selectedGiftId != item.giftId) {
                    val lastPos = adapter.selectedPos
                    adapter.selectedGiftId = item.giftId
                    adapter.selectedPos = position

                    holder.container.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)

                    adapter.notifyItemChanged(lastPos)

                    adapter.callback.invoke(adapter.selectedGiftId, item.name, item.iconUrl)
                }
            }
        }
    }
}
