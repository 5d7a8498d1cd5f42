/*
 * Binds avatar items for a RecyclerView delegate by loading each item's url into the avatar image
 * of a PictureViewHolder inflated from item_avatar. Each bound row gets a ClickHandler of kind 0.
 * On a click, that handler passes the row's adapter position to the owner callback.
 */
package app.user.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.UserModel

class AvatarAdapter(val owner: (Any?) -> Unit) : AdapterDelegate<UserModel.GalbeRenItem, RecyclerView.ViewHolder>(1, false) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: UserModel.GalbeRenItem) {
        // The cast only holds for holders built by onCreateViewHolder below.
        holder as PictureViewHolder
        // item must be a GalbeRenItem; its url is loaded into the avatar view.
        GlideUtils.shopImageOfGlide1(holder.itemView.context, (item as UserModel.GalbeRenItem).url, holder.ivAvatar)
        // The handler reads the position at click time, not bind time, so a row that has moved
        // since binding still reports its current index.
        holder.itemView.setOnClickListener(ClickHandler(0, this, holder as Any))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_avatar, parent, false)
        return PictureViewHolder(itemView)
    }
}
