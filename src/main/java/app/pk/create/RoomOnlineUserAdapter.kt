/*
 * Binds one user row of the room's online list: avatar, nickname, seat label, gender badge, medal
 * and VIP tags, and role icon. A click passes the user id to the listener. Each view is shown or
 * hidden on every bind because holders are reused across users.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.badge.MetalTag
import app.room2.OnlineUserListLambda
import app.util.recycler.hide
import app.util.recycler.inflateView
import app.util.recycler.loadHeadImage
import app.util.recycler.show
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class RoomOnlineUserAdapter(
    val listener: OnlineUserListLambda
) : AdapterDelegate<ChannelModel.UserInChannel, GiftViewHolder>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): GiftViewHolder {
        return GiftViewHolder(context.inflateView(R.layout.item_room_online_user, parent, false))
    }

    override fun onBindViewHolder(holder: GiftViewHolder, item: ChannelModel.UserInChannel) {
        // The role and nickname, joined with "+", become the role icon's tag. The role-icon check
        // further down compares against this same string.
        val role: String = item.role.toString() + "+" + item.nickName
        val roleView = holder.roleIcon
        roleView.setTag(role)
        holder.avatarImage.loadHeadImage(
            path = item.avatarUrl,
            width = 100,
            placeholder = R.drawable.ic_placeholder_head
        )
        holder.nicknameText.text = item.nickName
        // The seats come from shared channel state rather than from the item, so the label
        // reflects the channel at bind time.
        val seats = Models.channelModel.channelSeats
        val seatText = holder.seatText
        if (seats == null) {
            seatText.visibility = View.GONE
        } else {
            val indices = seats.indices
            val seatIndex = item.seatIndex
            // The seat label shows only for an index inside the seat list. With 8 seats, indices 0
            // to 7 show and 8 is hidden. The raw index goes into the format string.
            if (seatIndex != null && indices.contains(seatIndex)) {
                seatText.visibility = View.VISIBLE
                seatText.text = holder.itemView.context.getString(R.string.on_mic_index_format, item.seatIndex)
            } else {
                seatText.visibility = View.GONE
            }
        }
        val birthday: String? = item.birthday
        val gender = item.gender
        val hideGeneral = gender == UserModel.Gender.Unknown
        val genderView = holder.genderView
        // The badge needs a known gender and a non-blank birthday; otherwise it is hidden.
        if (hideGeneral || birthday.isNullOrBlank()) {
            genderView.hide()
        } else {
            genderView.show()
            genderView.setGenderAndBirthday(item.gender, birthday)
        }
        var treasureTag: MetalTag? = null
        var charmTag: MetalTag? = null
        // A medal whose icon name contains treasure or charm, ignoring case, fills that tag. A
        // later matching medal replaces an earlier one.
        item.medals?.forEach {
            if (it.levelIconName?.contains("treasure", ignoreCase = true) == true) {
                treasureTag = it.tagModel(1)
            }
            if (it.levelIconName?.contains("charm", ignoreCase = true) == true) {
                charmTag = it.tagModel(1)
            }
        }
        var vipTag = 0
        // A VIP user always gets a level of at least 1: a vipLevel of 0 or -2 becomes 1, and 5
        // stays 5. Non-VIP users keep 0.
        if (item.vip == 1) {
            var vipLevel = item.vipLevel
            if (vipLevel <= 0) {
                vipLevel = 1
            }
            vipTag = vipLevel
        }
        val chatTag = holder.chatTag
        // The tag bar is hidden only when there is no treasure tag, no charm tag and no VIP level.
        if (treasureTag == null && charmTag == null && vipTag == 0) {
            chatTag.hide()
        } else {
            chatTag.show()
            chatTag.bindData(
                treasureTag,
                charmTag,
                null,
                vipTag,
                null,
                null,
                null,
                null,
                null,
                true
            )
        }
        holder.itemView.setOnClickListener {
            listener(item.userId)
        }
        if (roleView.getTag() == "" + item.role + "+" + item.nickName) {
            val roleDivider = holder.roleDivider
            roleDivider.visibility = View.VISIBLE
            // Owner, Admin and SuperAdmin each get their own icon along with the divider. Any
            // other role clears the icon and hides the divider.
            when (item.role) {
                ChannelModel.Role.Owner -> {
                    item.role.toString()
                    roleView.visibility = View.VISIBLE
                    roleView.setImageResource(R.drawable.tag_fz1)
                }
                ChannelModel.Role.Admin -> {
                    item.role.toString()
                    item.nickName
                    roleView.visibility = View.VISIBLE
                    roleView.setImageResource(R.drawable.tag_fg1)
                }
                ChannelModel.Role.SuperAdmin -> {
                    item.role.toString()
                    item.nickName
                    roleView.visibility = View.VISIBLE
                    roleView.setImageResource(R.drawable.tag_cg1)
                }
                else -> {
                    roleView.setImageResource(0)
                    roleDivider.visibility = View.GONE
                }
            }
        } else {
            roleView.setImageResource(0)
            val roleDivider = holder.roleDivider
            roleDivider.visibility = View.GONE
        }

    }

}
