/*
 * Sizes grid cells by item type: a GiftInfo entry in MyGiftActivity's adapter takes one span, and
 * every other item takes four, e.g. a full row when the grid has four spans.
 */
package app.boba.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.aldavia.boba.home.mine.MyGiftActivity
import com.garlerix.model.UserModel

class GiftSpanSizeLookup(
    val activity: MyGiftActivity,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = activity.recycleViewAdapter.items[position]
        if (item is UserModel.GiftInfo) {
            return 1
        } else {
            return 4
        }
    }
}
