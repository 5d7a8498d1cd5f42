/*
 * Adapter delegate for gift entries in the profile list. It creates holders from the gift item
 * layout and fills the icon, name, count and tag from a GiftInfo.
 */
package app.user.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.loadCardImage
import app.adapter.AdapterDelegate
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class GiftAdapter(viewType: Int, flag: Boolean) : AdapterDelegate<UserModel.GiftInfo, RecyclerView.ViewHolder>(viewType, flag) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile_gift, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: UserModel.GiftInfo) {
        val viewHolder = holder as GiftViewHolder
        val gift = o as UserModel.GiftInfo
        // A null count counts as zero, so missing and non-positive counts both gray the icon; for
        // example, 0 or -1 grays it and 1 does not.
        val isOutOfStock = (gift.count ?: 0) <= 0
        viewHolder.giftIcon.setGray(isOutOfStock)
        loadCardImage(gift.iconUrl, viewHolder.giftIcon, 200)
        viewHolder.giftName.setText(gift.name)
        // The count is shown with an X prefix; for example, 3 becomes "X3".
        viewHolder.giftNum.setText("X" + gift.count)
        val giftTag = gift.classify
        // Only classify 4 shows the tag and every other value hides it; setting both branches
        // resets holders reused from another gift.
        if (giftTag == 4) {
            viewHolder.giftTag.visibility = View.VISIBLE
        } else {
            viewHolder.giftTag.visibility = View.GONE
        }
    }
}
