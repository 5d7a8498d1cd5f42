/*
 * Fills a user info card dialog from a TargetUser. It stores the user on the dialog, then stops
 * early when self info, context, channel user or binding is missing. Next it picks treasure and
 * charm tags from the medals and binds the avatar, name, gender, follow button, tag view,
 * signature and medals. It then decides which operation buttons the viewer sees, and the invite
 * button depends on the viewer's channel role compared with the target's. Moment pictures, if any,
 * are appended to the dialog's item list and pushed to its adapter.
 */
package app.room.dialog

import app.badge.MetalTag
import app.util.recycler.hide
import app.util.recycler.loadShopImage
import app.util.recycler.show
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import svga.load.loadUrl

@Suppress("SameParameterValue")
internal object UserInfoCardBinder : Function2<UserInfoCardDialogNew, UserModel.TargetUser, Unit?> {

    override fun invoke(uicdn: UserInfoCardDialogNew, user: UserModel.TargetUser) {
        Gson().toJson(user)
        uicdn.targetUser = user
        // The target is stored before this check, so the dialog keeps the new user even when
        // binding stops here.
        if (Models.channelModel.selfInfo == null || uicdn.context == null || uicdn.getChannelUser() == null) return
        if (uicdn.targetUser == null) {
            uicdn.dismiss()
        }
        val binding = (uicdn.binding ?: return)
        val targetUser = uicdn.targetUser ?: return
        var treasureTag: MetalTag? = null
        var charmTag: MetalTag? = null
        // If several medals match a keyword, the last one wins. A medal whose icon name contains
        // both words sets both tags.
        targetUser.medals?.forEach { item ->
            if (item.levelIconName?.contains("treasure", ignoreCase = true) == true) {
                treasureTag = item.tagModel()
            }
            if (item.levelIconName?.contains("charm", ignoreCase = true) == true) {
                charmTag = item.tagModel()
            }
        }
        // 头像
        binding.ivAvatar.loadShopImage(targetUser.user.avatarUrl, 100, 0, R.drawable.ic_placeholder_head)
        val svga = targetUser.avatarDressSvga
        if (svga != null) {
            binding.animAvatar.loadUrl(svga)
        }
        binding.tvNickName.text = targetUser.user.nickName
        // 性别年龄
        binding.userGender.setGenderAndBirthday(targetUser.user.gender, targetUser.user.birthday)
        // 关注
        if (targetUser.isFollowed || targetUser.user.userId == uicdn.targetUserId) {
            binding.flFollow.hide()
        } else {
            binding.flFollow.show()
        }
        // Official is true only when the field equals 1. Label background URLs are collected with
        // nulls skipped, and a null label list is passed as null.
        ChatTagView.bind(
            binding.tagView,
            treasureTag,
            charmTag,
            targetUser.user.official == 1,
            targetUser.levelInfo?.level,
            targetUser.user.accountLevel,
            targetUser.user.accountId,
            null,
            targetUser.userLabelList?.mapNotNullTo(ArrayList()) { it.bgUrl },
            null,
            false,
            UserCardClickHandler(uicdn, 6)
        )
        // 签名
        if (!targetUser.user.signature.isNullOrBlank()) {
            binding.tvSign.show()
            binding.tvSign.text = targetUser.user.signature
        } else {
            binding.tvSign.hide()
        }
        binding.metalView.setData(targetUser.medals)
        binding.metalView.onItemClickListener = RuleLinkOpener(uicdn)
        // selfInfo cannot be null here because of the early return above.
        val isMe = targetUser.user.userId == Models.channelModel.selfInfo!!.userId
        // init button
        if (!isMe) {
            binding.llOperate.show()
            binding.flFollow.takeIf { !targetUser.isFollowed }?.show()
            val channelUser = targetUser.userInChannel
            val joinView = binding.tvInvite
            // With no channel record for the target, the invite button is simply hidden.
            if (channelUser == null) {
                joinView.hide()
            } else {
                // 管理员可抱角色不高于自己的用户；副族长及以上抱 Owner 时，对方需在 1-8 号麦
                val canInvite = if (Models.channelModel.selfInfo!!.role.isAtLeast(ChannelModel.Role.Admin)
                    && Models.channelModel.selfInfo!!.role.isAtLeast(channelUser.role)
                ) {
                    // Example: a viewer for whom isAtLeast holds for Admin and for the target's
                    // role passes the first test. The invite is then refused only if the viewer is
                    // also at least FamilyDeputyOwner, the target is the Owner, and the target
                    // sits outside seats 1 to 8, such as seat 9.
                    !(Models.channelModel.selfInfo!!.role.isAtLeast(ChannelModel.Role.FamilyDeputyOwner)
                        && channelUser.role == ChannelModel.Role.Owner
                        && channelUser.seatIndex !in 1..8)
                } else {
                    // 巡查员拉上麦
                    Models.userModel.loggedUser?.isPolice == true
                }
                if (canInvite) {
                    joinView.show()
                    // The viewer's seat is looked up by the dialog's channel user id, or an empty
                    // string if there is none. Having a seat switches the label to trans_mic;
                    // otherwise it reads room_invite_on_seat.
                    val me = Models.channelModel.findInSeats(uicdn.getChannelUser()?.userId ?: "")
                    if (me?.seatIndex != null) {
                        joinView.text = uicdn.getString(R.string.trans_mic)
                    } else {
                        joinView.text = uicdn.getString(R.string.room_invite_on_seat)
                    }
                } else {
                    joinView.hide()
                }
            }
        } else {
            binding.llOperate.hide()
        }
        targetUser.userMoment?.let { item ->
            val pictureUrls = item.pictureUrls
            if (!pictureUrls.isNullOrEmpty()) {
                // The Int 1 goes in ahead of the picture URLs. The list is only appended to here,
                // never cleared, so each call with pictures adds another 1 and another set of
                // URLs.
                uicdn.items.add(1)
                uicdn.items.addAll(pictureUrls)
                uicdn.adapter.items = uicdn.items
                uicdn.adapter.notifyDataSetChanged()
                binding.rev.show()
            }
        }
    }

}
