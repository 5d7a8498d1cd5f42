/*
 * Shows avatars in the user card's moment row. Each item is an image URL string, loaded with a
 * head placeholder while it fetches or if it fails.
 */
package app.room

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.family.adapter.BaseItemAdapter
import app.image5.loadImage
import app.room.dialog.OpenUserDetailAction
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class UserCardMomentAdapter(val callback: OpenUserDetailAction) : BaseItemAdapter<Any?>(1, false) {

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return AvatarViewHolder(
            layoutInflater.inflate(R.layout.item_user_card_momen, parent, false)!!
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        val avatarHolder = holder as AvatarViewHolder
        // Items must be strings; any other value, null included, throws ClassCastException here.
        val iconUrl = item as String
        avatarHolder.avatar.loadImage(iconUrl, R.drawable.ic_placeholder_head)
        // A debounced tap calls ActionLambda, built from the adapter and code 20, with the clicked
        // view.
        avatarHolder.itemView.setDebouncedClick { ActionLambda(this, 20)(it) }
    }

}
