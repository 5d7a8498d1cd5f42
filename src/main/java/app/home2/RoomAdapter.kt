/*
 * Binds one room search result to a home-page room card and builds that card's holder by hand.
 * onCreateViewHolder inflates the layout, looks up each child in a fixed order and packs them into
 * a HomeRoomBinding, throwing if one is absent. onBindViewHolder reads only through that binding,
 * and it writes both states of each toggled view, so a recycled card keeps nothing from the room
 * it showed last.
 */
package app.home2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.adapter.AdapterDelegate
import app.image5.loadImage
import app.user.setting.ClickHandler
import app.util.recycler.hide
import app.util.recycler.show
import views.ViewFinder
import com.google.android.material.imageview.ShapeableImageView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeFrameLayout
import com.aldavia.boba.R
import com.aldavia.boba.res.R as ResR
import com.aldavia.boba.view.AvatarListView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import svga.load.loadUrl

class RoomAdapter(viewType: Int, multi : Boolean) : AdapterDelegate<MainModel.ChannelInfoInSearch, BindingViewHolder>(viewType, multi) {

    override fun onBindViewHolder(holder: BindingViewHolder, item: MainModel.ChannelInfoInSearch) {
        // The lock state drives this overlay and, further down, the tag's colours and animation.
        if (item.isLocked) {
            holder.binding.flLock.show()
        } else {
            holder.binding.flLock.hide()
        }

        holder.binding.titleTv.text = item.channelName
        // The image suffix from the online config is appended to the avatar URL; with no config,
        // the URL is used as it is.
        holder.binding.headImage.loadImage("${item.avatarUrl}${Models.mainModel.onlineConfig?.imgSuffix ?: ""}", R.drawable.ic_placeholder_head)
        holder.binding.displayCountTv.text = item.displayNumber.toString()

        val roomFrameEffect = item.roomFrameEffect
        // Frames are chosen by priority: an animated effect wins over a static frame image, and
        // with neither, both views are hidden.
        if(!roomFrameEffect.isNullOrBlank()){
            holder.binding.animCover.show()
            holder.binding.animCover.loadUrl(item.roomFrameEffect)
            holder.binding.ivRoomBorder.hide()
        }else if(!item.roomFrame.isNullOrBlank()){
            holder.binding.animCover.hide()
            holder.binding.ivRoomBorder.show()
            holder.binding.ivRoomBorder.loadImage(item.roomFrame)
        }else{
            holder.binding.animCover.hide()
            holder.binding.ivRoomBorder.hide()
        }

        // A null or empty label hides the whole tag row, so the lock check below runs only for
        // labelled rooms.
        if(item.labelName.isNullOrEmpty()){
            holder.binding.llTag.visibility = View.GONE
        }else{
            holder.binding.llTag.visibility = View.VISIBLE
            if (item.isLocked) {
                holder.binding.aniTag.hide()
                holder.binding.channelTag.setTextColor(holder.binding.root.resources.getColor(ResR.color.mainGray))
                holder.binding.llTag.setBackgroundResource(R.drawable.shape_room_tag_lock)
            } else {
                holder.binding.aniTag.show()
                holder.binding.channelTag.setTextColor(holder.binding.root.resources.getColor(ResR.color.white))
                // colourType is clamped into the drawable array's indices instead of indexing it
                // directly. With four drawables, for example, -1 picks index 0 and 9 picks index
                // 3.
                holder.binding.llTag.setBackgroundResource(RoomTagDrawables.tagDrawables[item.colourType.coerceIn(RoomTagDrawables.tagDrawables.indices)])
                holder.binding.aniTag.loadUrl("file:///android_asset/white.svga")
            }
            holder.binding.channelTag.text = item.labelName
        }

        // A new click handler is set on every bind, so it refers to this item rather than to the
        // room the card showed before.
        holder.binding.root.setOnClickListener(ClickHandler(14, holder.binding, item))

        // With nobody seated, the default avatar is shown. The seat list can also be non-empty yet
        // yield no icons when the owner is the only one seated, and the inner check covers that
        // case.
        if (item.usersInSeat.isEmpty()) {
            holder.binding.avatarView.hide()
            holder.binding.ivDefaultAvatar.show()
        } else {
            // At most seven avatars, leaving out the room owner
            val iconList = item.usersInSeat
                .filter { it.userId != item.ownerId }
                .map { it.avatarUrl }
                .take(7)
            if (iconList.isNotEmpty()) {
                holder.binding.avatarView.show()
                holder.binding.ivDefaultAvatar.hide()
                holder.binding.avatarView.setData(iconList)
            } else {
                holder.binding.avatarView.hide()
                holder.binding.ivDefaultAvatar.show()
            }
        }
    }

    /**
     * Resolves views by hand in place of a generated binding. missingId is updated before each
     * lookup, and return@run leaves the block at the first null.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_room, parent, false)
        // Every child below is required; the id looked up last is reported when one is missing
        var missingId = R.id.aniTag
        run {
            val aniTag = ViewFinder.findChildViewById(missingId, view) as SVGAImageView? ?: return@run
            missingId = R.id.animCover
            val animCover = ViewFinder.findChildViewById(missingId, view) as SVGAImageView? ?: return@run
            missingId = R.id.avatarView
            val avatarView = ViewFinder.findChildViewById(missingId, view) as AvatarListView? ?: return@run
            missingId = R.id.channel_tag
            val channelTag = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.displayCount_tv
            val displayCountTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.flLock
            val flLock = ViewFinder.findChildViewById(missingId, view) as ShapeFrameLayout? ?: return@run
            missingId = R.id.head_image
            val headImage = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView? ?: return@run
            missingId = R.id.ivDefaultAvatar
            val ivDefaultAvatar = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.ivLock
            // The lock icon must exist but is not kept in the binding
            ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.ivRoomBorder
            val ivRoomBorder = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.llTag
            val llTag = ViewFinder.findChildViewById(missingId, view) as LinearLayoutCompat? ?: return@run
            missingId = R.id.title_tv
            val titleTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            // The root is cast without a check, so a layout whose root is not a
            // ShapeConstraintLayout fails here with a ClassCastException rather than with the
            // message below.
            val root = view as ShapeConstraintLayout
            val binding = HomeRoomBinding(root, aniTag, animCover, avatarView, channelTag, displayCountTv,
                flLock, headImage, ivDefaultAvatar, ivRoomBorder, llTag, titleTv)
            return BindingViewHolder(binding)
        }
        // Reached only when a lookup returned null. If avatarView is absent, for example,
        // missingId still holds R.id.avatarView and its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
