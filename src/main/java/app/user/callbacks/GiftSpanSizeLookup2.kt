/*
 * Gives gift items one grid span and every other item four spans, so in a four-span grid gifts sit
 * four to a row and other entries take a full row.
 */
package app.user.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.aldavia.boba.user.UserProfileAndGiftTabFragment
import com.garlerix.model.UserModel

class GiftSpanSizeLookup2(private val fragment: UserProfileAndGiftTabFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter
        return if (adapter.items[position] is UserModel.GiftInfo) {
            1
        } else {
            4
        }
    }
}
