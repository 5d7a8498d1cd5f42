/*
 * Fills a user info card dialog with a target user's profile and decides which social, moderation
 * and seat controls it shows. The single invoke stores the target on the dialog. Only when the
 * channel model has self info, and the dialog has both a context and an in-channel target, does it
 * go on. It then binds profile fields, medals, the current-room row, labels and the card
 * decoration, and works out admin menus by comparing the viewer's role with the target's. The
 * viewer's id and role come from UserInfoCardDialog.Self, while seats, props, online config and
 * the logged user are read from the global Models, so those must be current when it runs. Each
 * control that is shown gets a click listener carrying a numeric action code.
 */
package app.room.dialog

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.chat2.CallbackLambda
import app.data.ChannelInfo
import app.image5.ImageLoading
import app.pk.create.ClickDispatcher
import common.UserIdUtils
import app.user.callbacks.LabelViewBuilder
import app.user.callbacks.MedalClickHandler
import app.util.recycler.loadShopImage
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import kotlin.jvm.internal.Ref

// 将目标用户信息绑定到用户信息卡片弹窗
object UserCardUpdater2 : Function2<UserInfoCardDialog, UserModel.TargetUser, Unit> {
    /**
     * Because it implements Function2, it can be passed anywhere a (UserInfoCardDialog,
     * TargetUser) -> Unit function is expected. The target is written to the dialog before the
     * guard, so if the guard fails the dialog still holds the new target while none of its views
     * change.
     */
    override fun invoke(dialog: UserInfoCardDialog, targetUser: UserModel.TargetUser) {
        Gson().toJson(targetUser)

        // Everything below reads dialog.targetUser rather than the parameter, so this assignment
        // must come first.
        dialog.targetUser = targetUser
        val selfInfo = Models.channelModel.selfInfo

        // If any of these three is null, the method returns without touching any view, including
        // the control panels.
        if (selfInfo != null && dialog.context != null && dialog.targetUserInChannel != null) {
            if (dialog.targetUser == null) {
                dialog.dismiss()
            }
            // This listener is attached on every bind, whatever the target or the viewer's role.
            dialog.headTransparentLayer?.setOnClickListener(UserCardClickListener(dialog, 8))
            val userInfoContainer = dialog.userInfoContainer

            userInfoContainer?.labelClickListener = DialogCloseListener(dialog)

            // currentTarget is a local snapshot; when it is null, the else branch at the end hides
            // every control panel and the seat layout.
            val currentTarget = dialog.targetUser
            if (currentTarget != null) {
                // uid is assigned and read only inside the user != null branch below.
                val uid: String
                if (userInfoContainer != null) {
                    val user = currentTarget.user
                    if (user != null) {
                        // 绑定用户头像
                        val head_url = user.avatarUrl
                        val placehold = R.drawable.ic_placeholder_head
                        userInfoContainer.avatarView.loadShopImage(head_url, placeholder = placehold)

                        // 绑定用户昵称
                        userInfoContainer.nickNameView.setText(user.nickName)

                        // 绑定用户：签名
                        val signature = if (user.signature.length > 0) {
                            user.signature
                        } else {
                            userInfoContainer.context.getText(R.string.user_signature_tips_default)
                        }
                        userInfoContainer.signatureView.setText(signature)

                        // An accountId of 0 marks a guest and gets a fixed suffix; any other id is
                        // shown as its decimal digits, e.g. 1234 gives "1234". The same zero check
                        // later hides controlPanelOne and skips the admin menu.
                        uid = if (user.accountId == 0L) {
                            "0（游客）"
                        } else {
                            user.accountId.toString()
                        }
                        // 绑定：用户位置
                        if (!user.countryName.equals("", ignoreCase = false) && user.countryName != null) {
                            userInfoContainer.locationView.setText(user.countryName)
                        } else {
                            userInfoContainer.locationView.setText(
                                userInfoContainer.context
                                    .getString(R.string.activity_my_order_detail_unknown)
                            )
                        }

                        // 绑定：uid
                        val uid2 = userInfoContainer.context.getString(R.string.boba_id, uid)
                        userInfoContainer.uidView.setText(uid2)

                        // 绑定：性别、年龄
                        val is_self = user.userId == Models.userModel.loggedUser?.userId
                        val sex = user.gender
                        val birthdayStr = user.birthday

                        // The gender view receives both the gender and the raw birthday string and
                        // renders them itself.
                        userInfoContainer.genderView.setGenderAndBirthday(sex, birthdayStr)
                    }

                    // 绑定：勋章
                    val medals = currentTarget.medals.take(4)
                    var metalLayout = userInfoContainer?.metalLayoutView

                    if (metalLayout != null) {
                        metalLayout.setData(medals)
                        // The medal click handler is built from both the container and the target,
                        // so it is replaced on every bind.
                        metalLayout.onItemClickListener =
                            MedalClickHandler(userInfoContainer, currentTarget)
                    }
                    // The constructor values are overwritten at once: a null channel id or name
                    // becomes an empty string, and enabled takes the lock flag.
                    val channelInfo: ChannelInfo = ChannelInfo("", "", false)

                    channelInfo.channelId = currentTarget.beingInChannelId ?: ""
                    channelInfo.channelName = currentTarget.beingInChannelName ?: ""
                    channelInfo.enabled = currentTarget.beingInChannelLocked

                    // The room row shows only when the
                    // target is in a channel and the current prop type is not 1.
                    var visibility = View.VISIBLE
                    // Being in a channel means having a non-empty channel id; for example, a null
                    // beingInChannelId becomes "", so the row is GONE.
                    val is_loc = channelInfo.channelId.length > 0
                    if (!is_loc) visibility = View.GONE

                    // 频道
                    if (is_loc) {
                        // Inside a channel, the current prop decides the value: propType 1 picks
                        // the first literal, and any other type or a null prop picks the second.
                        // This replaces the VISIBLE default set above.
                        val currProp = Models.channelModel.prop
                        visibility = if (currProp?.propType == 1) {
                            8
                        } else {
                            0
                        }
                    }
                    val roomOnlineContainer = userInfoContainer?.roomOnlineContainer

                    roomOnlineContainer?.setVisibility(visibility)

                    if (userInfoContainer != null) {
                        userInfoContainer.channelNameView.setText(channelInfo.channelName)
                        // Both backgrounds are cast to AnimationDrawable, so a layout that gives
                        // either view another background type throws ClassCastException here.
                        val background = userInfoContainer.onlineAnimView
                            .background as AnimationDrawable

                        val drawable = userInfoContainer.liveStateIcon.background
                        val drawable2 = drawable as AnimationDrawable
                        val channelUser = currentTarget.userInChannel
                        // Only an Owner target starts the live-state animation, and that branch
                        // leaves liveStateLayout's visibility as it was. Any other role, or no
                        // channel user, hides the layout.
                        if (channelUser?.role == ChannelModel.Role.Owner) {
                            drawable2.start()
                        } else {
                            userInfoContainer.liveStateLayout.setVisibility(View.GONE)
                        }

                        // The isRunning checks keep a running animation from being restarted, and
                        // stop it when the target is not in a channel.
                        if (is_loc) {
                            if (!background.isRunning) {
                                background.start()
                            }
                        } else if (background.isRunning) {
                            background.stop()
                        }

                        // The room row listener carries the same ChannelInfo built above, so
                        // clicking it uses the id, name and lock flag shown on this bind.
                        roomOnlineContainer
                            ?.setOnClickListener(ClickDispatcher(18, (userInfoContainer), channelInfo))
                    }
                }
                // 绑定：标签
                if (userInfoContainer != null) {
                    val tagList = currentTarget.userLabelList

                    val labelLayoutHolder = userInfoContainer.labelLayoutHolder
                    val flexboxLayout = labelLayoutHolder.flexbox

                    // The flexbox is cleared first so that rebinding the same dialog does not
                    // stack the labels from the last bind.
                    flexboxLayout.removeAllViews()

                    // A null label list leaves the flexbox empty; otherwise each tag starts its
                    // own image load with its own callback.
                    if (tagList != null) {
                        for (tag in tagList) {
                            val label_url = tag.bgUrl

                            // The holder's context is passed as the lifecycle owner only when it
                            // implements LifecycleOwner; otherwise the owner argument is null.
                            val label_parent_ctx = labelLayoutHolder.context

                            // 加载：标签图片
                            ImageLoading.loadUrl(
                                url = label_url,
                                loader = ImageLoading.commonLoaderLazy.value,
                                owner = (label_parent_ctx as? LifecycleOwner),
                                placeholder = null, range = null,
                                callback = CallbackLambda(LabelViewBuilder(labelLayoutHolder, tag), 22), errorDrawable = null,
                                extra = null
                            )
                        }
                    }
                }
                // The root layout is made visible only after the profile fields, medals and labels
                // have been bound.
                val rootLayout = dialog.rootLayout
                rootLayout?.setVisibility(View.VISIBLE)

                // 加载卡片装饰
                val headIconView = dialog.headIconView

                if (headIconView != null) {
                    // An empty decoration string hides the view, and the image is loaded only when
                    // the view ended up visible.
                    headIconView.setVisibility(if (currentTarget.cardDecoration.length > 0) View.VISIBLE else View.GONE)

                    if (headIconView.getVisibility() == View.VISIBLE) {
                        ImageLoading.loadImage(
                            imageView = headIconView,
                            url = currentTarget.cardDecoration,
                            placeholder = null, gif = false,
                            extra = null, corner = 62
                        )
                    }
                }
            }
            if (userInfoContainer != null) {
                // The badge listener is set on every bind that passes the guard, even when there
                // is no current target.
                userInfoContainer.badgeClickListener = ChannelChangeHandler(dialog)
            }


            // The menu icon is hidden first; a role branch or the police branch below must show it
            // again, or the menu listeners are not attached.
            if (dialog.targetUserInChannel != null) {
                dialog.menuIcon?.setVisibility(View.GONE)
                // No admin menu is offered for the viewer's own card, for guest targets (accountId
                // 0) or for police targets.
                val user_id_01 = UserIdUtils.userIdOf(dialog.targetUser)
                if (user_id_01 != UserInfoCardDialog.Self.userId
                    && dialog.targetUser!!.user.accountId != 0L && !dialog.targetUser!!.user.isPolice
                ) {
                    val role = UserInfoCardDialog.Self.role
                    // Owners and both family owner roles share the fullest set of controls,
                    // limited by SuperAdmin.isAtLeast on the target's role.
                    if (role === ChannelModel.Role.Owner || role === ChannelModel.Role.FamilyDeputyOwner || role === ChannelModel.Role.FamilyOwner) {
                        if (ChannelModel.Role.SuperAdmin.isAtLeast(
                                dialog.targetUserInChannel!!.role
                            )
                        ) {
                            dialog.menuIcon?.setVisibility(View.VISIBLE)
                            dialog.putPowerView?.setVisibility(View.VISIBLE)
                            dialog.blackListView?.setVisibility(View.VISIBLE)
                            dialog.putSuperAdminView?.setVisibility(View.VISIBLE)
                            // A blacklisted target shows the cancel-ban text, and any other role
                            // shows the ban text.
                            if (dialog.targetUserInChannel!!.role === ChannelModel.Role.InBlackList) {
                                dialog.blackListView?.setText(dialog.getString(R.string.user_dialog_cancel_ban))
                            } else {
                                dialog.blackListView?.setText(dialog.getString(R.string.dialog_room_user_draw_ban))
                            }
                            // Admin and SuperAdmin targets each flip their own button to a cancel
                            // text and hide the other promotion button. For example, an Admin
                            // target shows only "cancel room admin", and a plain member sees both
                            // set buttons.
                            if (dialog.targetUserInChannel!!.role === ChannelModel.Role.Admin) {
                                dialog.putPowerView?.setText(dialog.getString(R.string.cancel_room_admin))
                                dialog.putSuperAdminView?.setVisibility(View.GONE)
                            } else {
                                dialog.putPowerView?.setText(dialog.getString(R.string.dialog_room_user_set_room_admin))
                            }
                            if (dialog.targetUserInChannel!!.role === ChannelModel.Role.SuperAdmin) {
                                dialog.putSuperAdminView?.setText(dialog.getString(R.string.cancel_super_admin))
                                dialog.putPowerView?.setVisibility(View.GONE)
                            } else {
                                dialog.putSuperAdminView?.setText(dialog.getString(R.string.dialog_room_user_set_super_admin))
                            }
                        }
                    } else if (role === ChannelModel.Role.SuperAdmin) {
                        if (UserInfoCardDialog.Self.role
                                .greaterThan(dialog.targetUserInChannel!!.role)
                        ) {
                            dialog.putSuperAdminView?.setVisibility(View.GONE)
                            dialog.menuIcon?.setVisibility(View.VISIBLE)
                            dialog.putPowerView?.setVisibility(View.VISIBLE)
                            dialog.blackListView?.setVisibility(View.VISIBLE)
                            if (dialog.targetUserInChannel!!.role === ChannelModel.Role.InBlackList) {
                                dialog.blackListView?.setText(dialog.getString(R.string.user_dialog_cancel_ban))
                            } else {
                                dialog.blackListView?.setText(dialog.getString(R.string.dialog_room_user_draw_ban))
                            }
                            if (dialog.targetUserInChannel!!.role === ChannelModel.Role.Admin) {
                                dialog.putPowerView?.setText(dialog.getString(R.string.cancel_room_admin))
                            } else {
                                dialog.putPowerView?.setText(dialog.getString(R.string.dialog_room_user_set_room_admin))
                            }
                        }
                    } else if (role === ChannelModel.Role.Admin) {
                        if (UserInfoCardDialog.Self.role
                                .greaterThan(dialog.targetUserInChannel!!.role)
                        ) {
                            dialog.putPowerView?.setVisibility(View.GONE)
                            dialog.putSuperAdminView?.setVisibility(View.GONE)
                            dialog.menuIcon?.setVisibility(View.VISIBLE)
                            dialog.blackListView?.setVisibility(View.VISIBLE)
                            if (dialog.targetUserInChannel!!.role === ChannelModel.Role.InBlackList) {
                                dialog.blackListView?.setText(dialog.getString(R.string.user_dialog_cancel_ban))
                            } else {
                                dialog.blackListView?.setText(dialog.getString(R.string.dialog_room_user_draw_ban))
                            }
                        }
                    }
                    // A logged-in police user gets the full set with no role comparison, and it
                    // overrides what the role branches set. This reads Models.userModel rather
                    // than UserInfoCardDialog.Self.
                    val user = Models.userModel.loggedUser
                    if (user != null && user.isPolice) {
                        dialog.menuIcon?.setVisibility(View.VISIBLE)
                        dialog.putPowerView?.setVisibility(View.VISIBLE)
                        dialog.blackListView?.setVisibility(View.VISIBLE)
                        dialog.putSuperAdminView?.setVisibility(View.VISIBLE)
                        if (dialog.targetUserInChannel!!.role === ChannelModel.Role.InBlackList) {
                            dialog.blackListView?.setText(dialog.getString(R.string.user_dialog_cancel_ban))
                        } else {
                            dialog.blackListView?.setText(dialog.getString(R.string.dialog_room_user_draw_ban))
                        }
                        if (dialog.targetUserInChannel!!.role === ChannelModel.Role.Admin) {
                            dialog.putPowerView?.setText(dialog.getString(R.string.cancel_room_admin))
                            dialog.putSuperAdminView?.setVisibility(View.GONE)
                        } else {
                            dialog.putPowerView?.setText(dialog.getString(R.string.dialog_room_user_set_room_admin))
                        }
                        if (dialog.targetUserInChannel!!.role === ChannelModel.Role.SuperAdmin) {
                            dialog.putSuperAdminView?.setText(dialog.getString(R.string.cancel_super_admin))
                            dialog.putPowerView?.setVisibility(View.GONE)
                        } else {
                            dialog.putSuperAdminView?.setText(dialog.getString(R.string.dialog_room_user_set_super_admin))
                        }
                    }
                    // Listeners are attached only when the menu icon ended up visible, so a hidden
                    // menu has no working buttons.
                    if (dialog.menuIcon != null && dialog.menuIcon?.getVisibility() == View.VISIBLE) {
                        dialog.menuIcon?.setOnClickListener(UserCardClickListener(dialog, 10))
                        dialog.putSuperAdminView?.setOnClickListener(UserCardClickListener(dialog, 11))
                        dialog.putPowerView?.setOnClickListener(UserCardClickListener(dialog, 12))
                        dialog.blackListView?.setOnClickListener(UserCardClickListener(dialog, 13))
                    }
                }
                // A guest target hides controlPanelOne, and the gift, follow, chat and more-info
                // listeners are not set.
                if (dialog.targetUser!!.user.accountId == 0L) {
                    dialog.controlPanelOne?.setVisibility(View.GONE)
                } else {
                    dialog.giftLayout?.setOnClickListener(UserCardClickListener(dialog, 3))
                    // On the viewer's own card, follow, chat and more-info get a muted fixed color
                    // and no click listeners.
                    if (UserIdUtils.userIdOf(dialog.targetUser) != UserInfoCardDialog.Self.userId) {
                        // The follow button text reflects the current state: follow when not yet
                        // followed, and unfollow otherwise.
                        if (!dialog.targetUser!!.isFollowed) {
                            dialog.followView?.setText(dialog.getString(R.string.dialog_room_user_add_follow))
                        } else {
                            dialog.followView?.setText(dialog.getString(R.string.un_follow))
                        }
                        dialog.followView?.setOnClickListener(UserCardClickListener(dialog, 4))
                        dialog.chatView?.setOnClickListener(UserCardClickListener(dialog, 5))
                        dialog.moreInfoView?.setOnClickListener(UserCardClickListener(dialog, 6))
                    } else {
                        dialog.followView?.setTextColor(Color.parseColor("#999999"))
                        dialog.chatView?.setTextColor(Color.parseColor("#999999"))
                        dialog.moreInfoView?.setTextColor(Color.parseColor("#999999"))
                    }
                }
                // The second control panel is considered only for other, non-police targets, and
                // then only if the permission check returns true.
                if (UserIdUtils.userIdOf(dialog.targetUser) != UserInfoCardDialog.Self.userId
                    && !dialog.targetUser!!.user.isPolice
                ) {
                    val permissionCheck = UserInfoCardPermissionCheck(dialog)
                    val hasPermission= permissionCheck.invoke()
                    if (hasPermission) {
                        // The seat index sits in a shared Ref.ObjectRef, and the two seat
                        // listeners below receive that holder rather than a copied Int.
                        val seatRef = Ref.ObjectRef<Int?>()
                        // The index is null when the target holds no seat; a missing in-channel
                        // user is looked up as an empty id.
                        seatRef.element = Models.channelModel.findInSeats(
                            dialog.targetUserInChannel?.userId ?: ""
                        )?.seatIndex
                        // The mute labels show the action available now: a user who can send gets
                        // the ban text, and a banned one gets the cancel text.
                        if (dialog.targetUserInChannel!!.canSendMessage) {
                            dialog.unableMessageView?.setText(dialog.getString(R.string.dialog_room_user_talking_ban))
                        } else {
                            dialog.unableMessageView?.setText(dialog.getString(R.string.dialog_room_user_cancel_talking_ban))
                        }
                        if (dialog.targetUserInChannel!!.canSendAudio) {
                            dialog.unableMicView?.setText(dialog.getString(R.string.dialog_room_user_mic_ban))
                        } else {
                            dialog.unableMicView?.setText(dialog.getString(R.string.dialog_room_user_cancel_mic_ban))
                        }
                        dialog.byeView?.setOnClickListener(UserCardClickListener(dialog, 1))
                        // An unseated target gets hold_mic and a seated one gets trans_mic; for
                        // example, a target on seat 3 shows trans_mic.
                        dialog.removeAndInviteMicView?.setText(dialog.getString(if (seatRef.element == null) R.string.hold_mic else R.string.trans_mic))
                        dialog.unableMessageView?.setOnClickListener(UserCardClickListener(dialog, 2))
                        dialog.removeAndInviteMicView?.setOnClickListener(
                            UserInfoCardClickListener(
                                seatRef,
                                dialog,
                                0
                            )
                        )
                        // Mic banning is clickable only for a seated target; an unseated one gets
                        // the muted color and no listener.
                        if (seatRef.element == null) {
                            dialog.unableMicView?.setTextColor(Color.parseColor("#999999"))
                        } else {
                            dialog.unableMicView?.setOnClickListener(
                                UserInfoCardClickListener(
                                    seatRef,
                                    dialog,
                                    1
                                )
                            )
                        }
                        // updateControlPanel is called on all three outcomes, after the panels'
                        // visibility has been settled.
                        dialog.updateControlPanel()
                    } else {
                        dialog.controlPanelTwo?.setVisibility(View.GONE)
                        dialog.controlPanelAuxiliary?.setVisibility(View.GONE)
                        dialog.updateControlPanel()
                    }
                } else {
                    dialog.controlPanelTwo?.setVisibility(View.GONE)
                    dialog.controlPanelAuxiliary?.setVisibility(View.GONE)
                    dialog.updateControlPanel()
                }
                // 上下麦控制
                run {
                    val seatIndex = Models.channelModel.findInSeats(
                        dialog.targetUserInChannel?.userId ?: ""
                    )?.seatIndex
                    // When the viewer is the target and holds a seat, the seat control shows for
                    // any seat other than 0. Seat 0 shows it only when ownerLeaveSeat is true; for
                    // example, seat 0 with a null online config falls through to the owner check.
                    if (UserIdUtils.userIdOf(dialog.targetUser) == UserInfoCardDialog.Self.userId && seatIndex != null) {
                        if (seatIndex != 0 || Models.mainModel.onlineConfig?.ownerLeaveSeat == true) {
                            dialog.controlSeatLayout?.setVisibility(View.VISIBLE)
                            dialog.controlSeatLayout?.setOnClickListener(UserCardClickListener(dialog, 14))
                            return@run
                        }
                    }
                    // For an Owner target whom the viewer outranks, the seats are scanned for the
                    // target's user id, and the first match wins.
                    if (dialog.targetUser!!.userInChannel?.role === ChannelModel.Role.Owner) {
                        if (UserInfoCardDialog.Self.role
                                .greaterThan(dialog.targetUser!!.userInChannel?.role!!)
                        ) {
                            val channelSeats = Models.channelModel.channelSeats
                            var seat: ChannelModel.Seat? = null
                            if (channelSeats != null) {
                                for (channelSeat in channelSeats) {
                                    if (channelSeat.seatedUser?.userId == dialog.targetUser!!.user.userId) {
                                        seat = channelSeat
                                        break
                                    }
                                }
                            }
                            // Seat 0 offers a forced step down, no seat offers a forced step up,
                            // and any other seat hides the control.
                            if (seat != null && seat.seatIndex == 0) {
                                dialog.controlSeatLayout?.setVisibility(View.VISIBLE)
                                dialog.controlSeatText?.setText(dialog.getString(R.string.force_low_mic))
                                dialog.controlSeatLayout?.setOnClickListener(
                                    UserCardClickListener(
                                        dialog,
                                        15
                                    )
                                )
                                return@run
                            } else if (seat == null) {
                                dialog.controlSeatLayout?.setVisibility(View.VISIBLE)
                                dialog.controlSeatText?.setText(dialog.getString(R.string.force_up_mic))
                                dialog.controlSeatLayout?.setOnClickListener(
                                    UserCardClickListener(
                                        dialog,
                                        0
                                    )
                                )
                                return@run
                            } else {
                                dialog.controlSeatLayout?.setVisibility(View.GONE)
                                return@run
                            }
                        }
                    }
                    // Reached when no case above returned, so the seat control is hidden by
                    // default.
                    dialog.controlSeatLayout?.setVisibility(View.GONE)
                }
            } else {
                // Without a target, every control panel and the seat layout are hidden.
                dialog.controlPanelTwo?.setVisibility(View.GONE)
                dialog.controlPanelOne?.setVisibility(View.GONE)
                dialog.controlPanelAuxiliary?.setVisibility(View.GONE)
                dialog.controlSeatLayout?.setVisibility(View.GONE)
            }
            // The playmate service action is offered only on a playmate's card when that playmate
            // is not the logged-in user; in every other case it is hidden. Both branches end the
            // method.
            if (dialog.targetUser != null && dialog.targetUser!!.isPlaymate && !(dialog.targetUser?.user?.userId == Models.userModel.loggedUser?.userId)) {
                dialog.playWithServiceView?.setOnClickListener(UserCardClickListener(dialog, 9))
                return
            } else {
                dialog.playWithServiceView?.setVisibility(View.GONE)
                return
            }

        }
    }
}
