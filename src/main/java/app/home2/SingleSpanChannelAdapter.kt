/*
 * Binds a MainModel.ChannelInfoInSearch room into a RoomHeadViewHolder inflated from
 * item_room_single_span. The bind shows the lock state, title, cover and count, then picks one
 * frame: an animated effect first, else a static frame, else none. It then sets the label, the
 * click handler and the seat list in the same way as the double-span card, with this holder's own
 * views. Suffixes are read from the shared Models.mainModel.onlineConfig.
 */
package app.home2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image5.loadImage
import app.user.setting.ClickHandler
import app.util.recycler.hide
import app.util.recycler.inflateView
import app.util.recycler.loadBackground
import app.util.recycler.show
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.adapter.AdapterDelegate
import svga.load.loadUrl

class SingleSpanChannelAdapter(viewType: Int,enabled:Boolean) : AdapterDelegate<MainModel.ChannelInfoInSearch, RecyclerView.ViewHolder>(viewType,enabled) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MainModel.ChannelInfoInSearch) {
        // The cast only holds for holders built by this delegate's onCreateViewHolder.
        holder as RoomHeadViewHolder
        item as MainModel.ChannelInfoInSearch
        if(item.isLocked){
            holder.lockState.show()
        }else{
            holder.lockState.hide()
        }
        holder.title.text = item.channelName
        // The imgSuffix is appended without checking avatarUrl, so an empty avatar gives a URL
        // made of the suffix alone; a null config adds nothing.
        val icon =   item.avatarUrl + (Models.mainModel.onlineConfig?.imgSuffix ?: "")

        // 加载封面图片使用通用化图片加载方法
        holder.cover.loadImage(icon)

        holder.displayCount.text = item.displayNumber.toString()
        //svga || image || 0
        val frameEffect = item.roomFrameEffect
        // A non-blank roomFrameEffect is played with the SVGA loader and hides the static border,
        // so at most one frame is visible.
        if (!frameEffect.isNullOrBlank()) {
            // A. 有特效，加载动画
            holder.animCover.show()
            // 调用SVGA加载
            holder.animCover.loadUrl(frameEffect)
            // 隐藏普通边框
            holder.border.hide()
        } else {
            // B. 无特效，检查静态静态边框
            holder.animCover.hide()
            // This is only reached when there is no effect, so roomFrame counts only then.
            val staticBorderUrl = item.roomFrame
            if (!staticBorderUrl.isNullOrBlank()) {
                // B.1. 有静态边框
                holder.border.show()
                holder.border.loadImage(staticBorderUrl)
            } else {
                // B.2. 静态边框也为空，全部隐藏
                holder.border.hide()
            }
        }
        //房间分类标签和底图
        if(!item.labelBackgroundImgNew.isNullOrEmpty()){
            holder.channelLabelBg.visibility = View.VISIBLE
            holder.channelTag.visibility = View.GONE
            holder.channelTag.text = ""
            // The new label image is loaded as it is, with no suffix added here.
            GlideUtils.shopImageOfAdaptive(holder.channelLabelBg.context,item.labelBackgroundImgNew,holder.channelLabelBg)
        }else {
            if (!item.labelName.isNullOrEmpty()) {
                holder.channelLabelBg.visibility = View.VISIBLE
                holder.channelTag.visibility = View.VISIBLE
                holder.channelTag.text = item.labelName

                // This is labelBackgroundImg2, or "" when it is null, for loadBackground with its
                // default placeholder.
                val bgUrl = item.labelBackgroundImg2?.ifEmpty { "" } ?: item.labelBackgroundImg2?.toString() ?: ""

                holder.channelLabelBg.loadBackground(bgUrl, placeholder = R.drawable.channel_tag_bg_default2)
            } else {
                holder.channelLabelBg.visibility = View.GONE
                holder.channelTag.visibility = View.GONE
            }
        }

        // Set on each bind so the handler holds the current item and holder.
        holder.itemView.setOnClickListener(ClickHandler(16, holder, item))

        // The list is emptied so seats from a recycled room do not remain.
        holder.list.clear()

        val seats = item.usersInSeat
        // With no seated users, one owner entry is made from the owner fields instead, and a null
        // status becomes 0.
        if (!seats.isNullOrEmpty()) {
            holder.list.addAll(seats)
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
            holder.list.add(ownerSeat)
        }
        // list is refilled in place, so headAdapter is told to redraw after the change.
        holder.headAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The view is inflated without attaching it to parent, so RecyclerView attaches it later.
        return RoomHeadViewHolder(
            context.inflateView(R.layout.item_room_single_span,parent,false)
        )
    }
}
