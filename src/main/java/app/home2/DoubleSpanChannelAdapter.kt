/*
 * Fills a search-result room card from a MainModel.ChannelInfoInSearch item. onCreateViewHolder
 * inflates item_room_double_span into a LargeRoomViewHolder, and onBindViewHolder casts to that
 * holder and fills it. Binding runs in a fixed order: cover, lock and frame by the locked state;
 * then count and title; then the label; then the click handler; and last the seat list. Image URL
 * suffixes come from the shared Models.mainModel.onlineConfig. Each branch sets every view it
 * touches, so a recycled holder keeps nothing from the room it showed before.
 */
package app.home2

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image5.findActivity
import app.image5.loadImage
import app.user.setting.ClickHandler
import app.util.recycler.hide
import app.util.recycler.inflateView
import app.util.recycler.loadBackground
import app.util.recycler.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.ShapeAppearanceModel
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.adapter.AdapterDelegate
import transformation.LockedCoverTransformation

/**
 * viewType and enabled are passed unchanged to AdapterDelegate; the class adds no state of its
 * own.
 */
class DoubleSpanChannelAdapter(viewType: Int,enabled:Boolean) : AdapterDelegate<MainModel.ChannelInfoInSearch, RecyclerView.ViewHolder>(viewType,enabled) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MainModel.ChannelInfoInSearch) {
        // The cast throws if this delegate is given a holder that onCreateViewHolder did not
        // create, so both methods must keep using LargeRoomViewHolder.
        holder as LargeRoomViewHolder
        item as MainModel.ChannelInfoInSearch
        if(item.isLocked){
            holder.lockIcon.show()
            // 上锁房间不显示边框，只圆上面两角
            holder.border.hide()
            val lockedRadius = holder.itemView.resources.getDimensionPixelSize(R.dimen.normal_space).toFloat()
            holder.cover.shapeAppearanceModel = ShapeAppearanceModel.Builder().setTopLeftCornerSize(lockedRadius)
                .setTopRightCornerSize(lockedRadius).build()
            // The imgSuffix is appended only to a non-empty avatarUrl, so an empty avatar stays
            // empty and not just the suffix; a null onlineConfig adds no suffix.
            val icon = if(item.avatarUrl.isNotEmpty()) item.avatarUrl + (Models.mainModel.onlineConfig?.imgSuffix ?: "") else ""
            val h0 = R.drawable.ic_placeholder_card
            Log.d("图片", "图片地址 $icon")
            // 页面已销毁时不再加载
            val activity = findActivity(holder.cover.context)
            // && binds tighter than ||, so the image loads when no activity is found, or when the
            // found activity is neither destroyed nor finishing.
            if (activity == null || !activity.isDestroyed && !activity.isFinishing) {
                // 上锁房间的封面加上变换
                Glide.with(holder.cover)
                    .load(icon)
                    .placeholder(h0)
                    .error(h0)
                    .apply(RequestOptions().transform(LockedCoverTransformation()))
                    .into(holder.cover)
            }
        }else {
            // The non-locked branch sets the lock icon, cover shape and border again, because a
            // recycled holder may last have shown a locked room.
            holder.lockIcon.hide()
            val icon = if(item.avatarUrl.isNotEmpty()) item.avatarUrl + (Models.mainModel.onlineConfig?.imgSuffix ?: "") else ""
            holder.cover.loadImage(icon, R.drawable.ic_placeholder_card)
            val radius = holder.itemView.resources.getDimensionPixelSize(R.dimen.normal_space).toFloat()
            val roomFrame = item.roomFrame
            // The radius comes from the normal_space dimension; a non-blank roomFrame rounds all
            // four corners, and otherwise only the top two are rounded.
            if (!roomFrame.isNullOrBlank()) {
                // 有边框时四角都圆角
                holder.border.show()
                holder.cover.shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCornerSizes(radius).build()
                holder.border.loadImage(item.roomFrame)
            } else {
                // 无边框时只圆上面两角
                holder.border.hide()
                holder.cover.shapeAppearanceModel = ShapeAppearanceModel.Builder().setTopLeftCornerSize(radius)
                    .setTopRightCornerSize(radius).build()
            }
        }
        holder.hotCount.text = item.displayNumber.toString()
        holder.title.text = item.channelName
        //只展示标签 不展示文字
        if(!item.labelBackgroundImgNew.isNullOrEmpty()){
            holder.labelIcon.visibility = View.VISIBLE
            holder.labelText.visibility = View.GONE
            holder.labelText.text = ""
            val labelUrl = if (!item.labelBackgroundImgNew.isNullOrEmpty()) item.labelBackgroundImgNew + (Models.mainModel.onlineConfig?.imgSuffixS ?: "") else ""
            GlideUtils.shopImageOfAdaptive(holder.labelIcon.context,labelUrl,holder.labelIcon)
        }else {
            if (!item.labelName.isNullOrEmpty()) {
                holder.labelIcon.visibility = View.VISIBLE
                holder.labelText.visibility = View.VISIBLE
                holder.labelText.text = item.labelName

                // This gives labelBackgroundImg2, or "" when it is null; loadBackground then shows
                // channel_tag_bg_default2 as the placeholder.
                val bgUrl = item.labelBackgroundImg2?.ifEmpty { "" } ?: item.labelBackgroundImg2?.toString() ?: ""

                holder.labelIcon.loadBackground(bgUrl, placeholder = R.drawable.channel_tag_bg_default2)
            } else {
                holder.labelIcon.visibility = View.GONE
                holder.labelText.visibility = View.GONE
            }
        }
        // The listener is replaced on every bind so the click carries the item now bound, not the
        // one from an earlier bind.
        holder.itemView.setOnClickListener(ClickHandler(15, holder, item))

        // Clearing first keeps seats from a previously bound room out of this recycled holder.
        holder.members.clear()

        val seats = item.usersInSeat
        // When the room has no seated users, one entry is built from the owner's fields so the row
        // is never empty; a null status becomes 0.
        if (!seats.isNullOrEmpty()) {
            holder.members.addAll(seats)
        } else {
            // 自己创建一个 UsersInseat 表示房主
            val ownerSeat = MainModel.UsersInseat(
                item.channelId,
                item.ownerId,
                item.ownerAccountId.toString(),
                item.ownerNickname,                    // 昵称
                item.ownerAvatarUrl,                  // 头像
                item.status ?: 0,                      // 状态
                1,
                1
            )
            holder.members.add(ownerSeat)
        }
        // members is filled in place, so memberAdapter is notified afterwards to redraw.
        holder.memberAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false, leaving attachment to RecyclerView.
        return LargeRoomViewHolder(
            context.inflateView(R.layout.item_room_double_span,parent,false)
        )
    }
}
