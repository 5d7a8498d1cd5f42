/*
 * Gives a gift item one span and every other adapter item four, so in a four-span grid gifts sit
 * four per row and other items take a full row.
 */
package app.user.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.aldavia.boba.user.UserDetailTabFragment
import com.garlerix.model.UserModel

class GiftSpanSizeLookup(
    val fragment: UserDetailTabFragment
) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.recycleViewAdapter
                .items[position] is UserModel.GiftInfo
        ) 1 else 4
    }
}
