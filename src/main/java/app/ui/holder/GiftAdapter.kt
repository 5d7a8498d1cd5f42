/*
 * Fills one gift row of a user's detail list: the icon goes through loadCardImage, then the count
 * label, the gift name and a flash-sale tag are set.
 */
package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import image.loadCardImage
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class GiftAdapter(mode: Int, flag: Boolean) : AdapterDelegate<UserModel.GiftInfo, UserDetailPresentViewHolder>(mode, flag) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): UserDetailPresentViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_user_detail_present, parent, false)
        return UserDetailPresentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UserDetailPresentViewHolder, item: UserModel.GiftInfo) {
        item as UserModel.GiftInfo

        loadCardImage(item.iconUrl, holder.presentImage, 200)

        // A null count prints as X0; a count of 3 prints as X3.
        holder.presentNum.text = String.format("X%d", item.count ?: 0)
        holder.presentName.text = item.name
        // Only flashSale == true shows the tag; false or null hides it, which also clears the tag
        // on a reused holder.
        holder.giftTag.visibility = if (item.flashSale == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
