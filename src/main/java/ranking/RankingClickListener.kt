/*
 * Handles a click on one of a holder's three top-place views. Kind picks the first, second or
 * third view and reads that view's context, along with the adapter item at position, position plus
 * one or position plus two. An index past the end gives null.
 */
package ranking

import android.view.View
import com.garlerix.model.MainModel

class RankingClickListener(
    val owner: RankingAdapter,
    val holder: ForefrontViewHolder,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ctx = holder.firstPlaceView.context
                val ranking = owner.items.getOrNull(position) as MainModel.UserInRankings?
            }
            1 -> {
                val ctx = holder.secondPlaceView.context
                val ranking = owner.items.getOrNull(position + 1) as MainModel.UserInRankings?
            }
            else -> {
                val ctx = holder.thirdPlaceView.context
                val ranking = owner.items.getOrNull(position + 2) as MainModel.UserInRankings?
            }
        }
    }
}
