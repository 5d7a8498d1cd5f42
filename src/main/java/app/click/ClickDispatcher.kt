/*
 * Routes a view click to one of thirty handlers chosen by an integer kind, each reading two
 * untyped objects supplied at construction. Callers build one ClickDispatcher per clickable view,
 * passing the kind and the pair of objects that handler casts back to concrete types. Most
 * branches forward an id or item to a callback held by an adapter. The others open screens, join
 * rooms, show dialogs or call into the shared channel and user models. The listener keeps no state
 * of its own beyond the three constructor values.
 */
package app.click

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SlotHolder
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.room.dialog.DialogFragmentCustomConfessionBinding
import app.boba.callbacks.SelectListDialog
import app.chat.list.ChatMessageAdapter
import app.chat.list.FamilyMessageAdapter
import app.chat.list.FamilyMessageAdapter2
import app.chat2.ViewStyleUtils
import app.core.AppNavigator
import app.core.ChannelAction
import app.core.GuestContext
import com.aldavia.boba.room.gift.GiftRecordAdapter
import app.gift.GiftRecord
import app.login.GoogleSignInHolder
import app.pk.create.ModeAdapter
import app.pk.create.PkCreateMicUserAdapter
import app.pk.create.RoomBgAdapter
import app.pk.create.RoomOnlineUserAdapter
import app.pk.viewdata.PkSeatViewData
import app.pk.viewdata.RoomModeViewData
import app.room.ModeNameViewData
import app.room.RoomModeAdapter
import app.room.RoomNameInputAdapter
import app.room.dialog.BlacklistAdapter
import app.room.dialog.CallbackAdapter
import app.room.dialog.LoadMoreViewHolder
import app.room.dialog.PlayIllustrateDialog
import app.room.dialog.RoomBlacklistPageHandler
import app.room.dialog.SelectableGift
import app.room.dialog.ShieldUserAdapter
import app.room.dialog.UnshieldUserAction
import app.room2.SelectDialog2
import app.room2.ShowResultToastFunction
import app.search.adapter.ChannelSearchAdapter
import app.search.adapter.UserSearchAdapter
import app.svga.DownloadProgressCallback
import app.family.RoomFamilyItemBinding
import app.ui.BannerAdapter
import app.viewdata.AdminItemViewData
import app.viewdata.FamilyItem
import androidx.core.os.bundleOf
import com.facebook.login.LoginManager
import com.google.android.gms.ads.identifier.AppHelpers
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.aldavia.boba.R
import com.aldavia.boba.common.FullBroadcastView
import com.aldavia.boba.home.family.FamilyDetailActivity
import com.aldavia.boba.home.hall.search.SearchActivity
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.CustomConfessionDialogFragment
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.aldavia.boba.room.family.RoomFamilyFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel
import com.garlerix.model.MillionRocketsBroadcast
import com.garlerix.model.Models
import com.garlerix.model.SendGiftBroadcast
import com.garlerix.model.UserModel
import crop.CompleteListenerDispatcher
import kotlin.jvm.internal.Ref

/** Shared click listener; [kind] selects the handler that runs on [primary] and [secondary]. */
class ClickDispatcher(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : View.OnClickListener {

    /**
     * Builds kind 1 and stores admin as primary and adapter as secondary, the reverse of the
     * parameter order, because branch 1 casts them back in that order.
     */
    constructor(adapter: AdminNameAdapter, admin: ChannelModel.ChannelDetail.Admin)
        : this(1, admin, adapter)

    /**
     * Each branch casts primary and secondary to the types its kind expects, so pairing a kind
     * with the wrong objects fails with ClassCastException at click time rather than at
     * construction.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Does nothing when the view data has no owner; otherwise it reports the owner's user
            // id, as kind 1 does for an admin object.
            0 -> {
                val vd = primary as AdminItemViewData
                val parent = secondary as AdminNameAdapter
                vd.owner?.let { parent.listener(it.userId) }
            }
            1 -> {
                val parent = secondary as AdminNameAdapter
                val admin = primary as ChannelModel.ChannelDetail.Admin
                parent.listener(admin.userId)
            }
            // A family item whose family is null throws NullPointerException through the !! before
            // the listener is reached.
            2 -> {
                val adapter = primary as FamilyAdapter
                val item = secondary as FamilyItem
                adapter.listener(item.family!!.familyId)
            }
            // Puts the chosen text into the search box and moves the cursor to its end before
            // deciding whether to search.
            3 -> {
                val activity = primary as SearchActivity
                val searchText = secondary as String
                activity.searchInput.apply {
                    setText(searchText)
                    setSelection(text.length)
                }
                // The blank check ignores spaces, but the search is run with the unstripped text;
                // for example "  " shows no results, while " tea" searches for " tea".
                val stripped = searchText.replace(" ", "")
                if (!TextUtils.isEmpty(stripped)) {
                    activity.performSearch(searchText)
                }
            }
            // An empty channel id shows a missing-room toast instead of trying to join; otherwise
            // the room's lock flag is passed along so joining can handle a locked room.
            4 -> {
                val channel = primary as MainModel.ChannelInfoInSearch
                val adapter = secondary as ChannelSearchAdapter
                if (TextUtils.isEmpty(channel.channelId)) {
                    AppHelpers.showToast(adapter.context, R.string.room_missing_toast, "getString(...)")
                } else {
                    AppNavigator.joinRoom(v.context, channel.channelId, channel.isLocked)
                }
            }
            5 -> {
                val adapter = primary as UserSearchAdapter
                val user = secondary as MainModel.UserInfoInSearch
                when {
                    // Guests get a login dialog carrying a private-chat guest context instead of
                    // the profile page; the channel id is null when the guest is not in a channel.
                    Models.userModel.loginMethod == UserModel.LoginMethod.Guest -> {
                        // If the view's context is not a FragmentActivity, the guest branch does
                        // nothing at all.
                        val act = v.context as? FragmentActivity
                        act?.let { a ->
                            val gc = GuestContext(
                                action = ChannelAction.PRIVATE_CHAT,
                                beingInChannelId = Models.channelModel.currentChannel?.channelId,
                            )
                            val dialog = LoginDialog()
                            dialog.arguments = bundleOf(Pair("guestContext", gc))
                            // commitAllowingStateLoss lets the dialog be added even after the
                            // activity has saved its state, where a plain commit would throw.
                            a.supportFragmentManager.beginTransaction()
                                .add(dialog, "LoginDialog")
                                .commitAllowingStateLoss()
                        }
                    }
                    else -> {
                        // Signed-in users open the profile screen for the tapped user on page 0,
                        // started from the adapter's context rather than the view's.
                        val context = adapter.context
                        val intent = Intent(context, UserDetailActivityNew::class.java)
                        intent.putExtra("user_id", user.userId)
                        intent.putExtra("appoint_page", 0)
                        context.startActivity(intent)
                    }
                }
            }
            6 -> {
                val holder = primary as RecyclerView.ViewHolder
                val adapter = secondary as BlacklistAdapter
                val loadHolder = holder as LoadMoreViewHolder
                // Reloads only when the footer currently shows the retry text, comparing the
                // displayed string with the localized resource, so taps during loading or after
                // success are ignored.
                if (loadHolder.loadText.text == adapter.context.getString(R.string.click_to_retry)) {
                    // Requests the adapter's current page and page size again; the page handler
                    // fills the list and the UiActionHandler is given the footer text view.
                    Models.channelModel.loadBlacklist(
                        adapter.page,
                        adapter.pageSize,
                        RoomBlacklistPageHandler(adapter, false),
                        UiActionHandler(1, adapter, loadHolder.loadText),
                    )
                }
            }
            7 -> {
                val binding = primary as DialogFragmentCustomConfessionBinding
                val dialog = secondary as CustomConfessionDialogFragment
                // Surrounding whitespace is dropped, so an input of only spaces counts as empty
                // and the dialog's hint text is confirmed instead.
                val text = binding.editText.text.toString().trim()
                val result = if (TextUtils.isEmpty(text)) dialog.hintText else text
                dialog.confirmCallback?.invoke(result)
                // The dialog closes whether or not a confirm callback is set.
                dialog.dismiss()
            }
            8 -> {
                // Works as a toggle: if any receiver is unselected, all become selected; if all
                // are already selected, all are cleared. For example, 2 of 3 selected gives true
                // and selects all 3.
                val check = primary as DownloadProgressCallback
                val gift = secondary as PelmeRelDialog
                // Select everyone unless every receiver is already selected
                val allSelected = gift.receiverList.any { !(it as SelectableGift).selected }

                @Suppress("UNCHECKED_CAST")
                val receivers = (check.target as PelmeRelDialog).receiverList as MutableList<SelectableGift>
                receivers.forEach { it.selected = allSelected }
                (check.target as PelmeRelDialog).apply {
                    // The select-all control and the receiver list are refreshed after the flags
                    // change, so they show the new state.
                    updateSelectAllState(allSelected)
                    receiverAdapter?.notifyDataSetChanged()
                }
            }
            9 -> {
                val dialog = primary as RoomOtherOperateDialog
                // The seat lock request is sent only while the dialog is attached to an activity;
                // seatIndex must be set or the !! throws.
                if ((dialog.activity as RoomActivity?) != null) {
                    val lock = secondary as Boolean
                    Models.channelModel.lockSeat(
                        null,
                        dialog.seatIndex!!,
                        lock,
                        ShowResultToastFunction.SHOW_RESULT_TOAST,
                    )
                }
                // The dialog is dismissed in every case, including when no request was sent.
                dialog.dismiss()
            }
            10 -> {
                val dialog = primary as RoomOtherOperateDialog
                // The BooleanRef is read at click time, so the current element value is used, and
                // all seats are set to its opposite.
                val ref = secondary as Ref.BooleanRef
                if ((dialog.activity as RoomActivity?) != null) {
                    RoomActivity.lockAllSeats(!ref.element)
                }
                dialog.dismiss()
            }
            11 -> {
                val text = primary as SlotHolder
                val dialog = secondary as PlayIllustrateDialog
                // Returns without any change when there is no current channel.
                Models.channelModel.currentChannel ?: return
                // Resends the current channel's name, type and game fields unchanged and replaces
                // only the text taken from the EditText held in the SlotHolder; an empty password
                // is sent as null.
                Models.channelModel.modifyChannelInfo(
                    Models.channelModel.currentChannel!!.channelName,
                    Models.channelModel.currentChannel!!.channelPwd
                        .takeIf { it.isNotEmpty() },
                    null,
                    (text.b as EditText).text.toString(),
                    Models.channelModel.currentChannel!!.channelType,
                    Models.channelModel.currentChannel!!.gameId,
                    Models.channelModel.currentChannel!!.gameServerId,
                    Models.channelModel.currentChannel!!.gameRankId,
                    Models.channelModel.currentChannel!!.gameModeId,
                    { ok, msg -> CallbackAdapter(dialog, 0).invoke(ok, msg) },
                )
            }
            12 -> {
                val adapter = primary as ShieldUserAdapter
                val shield = secondary as ChannelModel.ShieldUser
                val dialog = adapter.host.dialog
                // Offers one option, id 0, labelled with the cancel-ban string; UnshieldUserAction
                // receives the choice for this shielded user.
                val options = listOf(Pair(0, dialog.getString(R.string.user_dialog_cancel_ban)))
                SelectListDialog(
                    dialog.requireContext(),
                    options,
                    UnshieldUserAction(dialog, shield),
                ).show()
            }
            13 -> {
                val mode = primary as ModeNameViewData
                val adapter = secondary as RoomNameInputAdapter
                when {
                    // A room name that is empty after trimming shows a toast asking for a name,
                    // and the mode is not selected.
                    mode.roomName.trim().toString().isEmpty() -> {
                        ViewStyleUtils.toastResource(
                            Models.context.resources,
                            R.string.boba_qingshurumingcheng,
                            "getString(...)",
                        )
                    }
                    else -> adapter.modeSelector(mode)
                }
            }
            14 -> {
                val adapter = primary as RoomModeAdapter
                val mode = secondary as ChannelModel.RoomMode
                adapter.clickHandler(mode)
            }
            15 -> {
                val adapter = primary as ChatMessageAdapter
                val message = secondary as MessageModel.Message
                adapter.onItemClick(message)
            }
            16 -> {
                val adapter = primary as FamilyMessageAdapter
                val message = secondary as MessageModel.Message
                adapter.onItemClick(message.userId)
            }
            17 -> {
                val adapter = primary as FamilyMessageAdapter2
                val message = secondary as MessageModel.Message
                adapter.clickCallback(message)
            }
            18 -> {
                val party = primary as FamilyModel.FamilyParty
                val member = secondary as RoomFamilyItemBinding
                // Branches are checked in order: a party without a channel id shows a missing-room
                // toast, a party in the channel the user is already in shows an already-in-room
                // toast, and only otherwise is the room joined.
                when {
                    TextUtils.isEmpty(party.channelId) -> {
                        AppHelpers.showToast(member.root.context, R.string.room_missing_toast, "getString(...)")
                    }
                    Models.channelModel.currentChannel?.channelId == party.channelId -> {
                        AppHelpers.showToast(member.root.context, R.string.user_already_in_room, "getString(...)")
                    }
                    else -> AppNavigator.joinRoom(member.root.context, party.channelId, party.isLocked)
                }
            }
            19 -> {
                val fragment = primary as RoomFamilyFragment
                val familyId = secondary as String
                fragment.requireContext().let { ctx ->
                    val intent = Intent(ctx, FamilyDetailActivity::class.java)
                    intent.putExtra("family_id", familyId)
                    // With FLAG_ACTIVITY_NO_HISTORY the family detail screen is not kept in the
                    // back stack once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    ctx.startActivity(intent)
                }
            }
            20 -> {
                val adapter = primary as BannerAdapter
                val banner = secondary as MainModel.Banner
                adapter.itemClickHandler(banner)
            }
            21 -> {
                val broadcast = primary as SendGiftBroadcast
                val view = secondary as FullBroadcastView
                // Joins only when the broadcast names a channel and the view sits in a
                // FragmentActivity; no lock flag is passed.
                if (broadcast.channelId != null && view.context is FragmentActivity) {
                    AppNavigator.joinRoom(view.context, broadcast.channelId!!, null)
                }
            }
            22 -> {
                val broadcast = primary as ChannelModel.ActivityBoxBroadcast
                val view = secondary as FullBroadcastView
                when (broadcast.linkType) {
                    // Web links open in a page titled by the broadcast, with the literal
                    // ${login_token} placeholder swapped for the user's token; a null token throws
                    // NullPointerException.
                    ChannelModel.LinkType.WebUrl -> {
                        AppNavigator.openAgreement(
                            view.context,
                            broadcast.title,
                            broadcast.linkValue.replace(
                                "\${login_token}",
                                Models.userModel.loginToken!!,
                            ),
                        )
                    }
                    // Channel links treat linkValue as the channel id to join; any other link type
                    // only shows an unknown-link toast.
                    ChannelModel.LinkType.ChannelId -> AppNavigator.joinRoom(view.context, broadcast.linkValue, null)
                    else -> ViewStyleUtils.toastResource(view.resources, R.string.boba_unknown_link, "getString(...)")
                }
            }
            23 -> {
                val broadcast = primary as MillionRocketsBroadcast
                val view = secondary as FullBroadcastView
                // Same rule as the gift broadcast: no channel id or no FragmentActivity means the
                // click is ignored.
                if (broadcast.channelId != null && view.context is FragmentActivity) {
                    AppNavigator.joinRoom(view.context, broadcast.channelId!!, null)
                }
            }
            24 -> {
                val adapter = primary as GiftRecordAdapter
                val record = secondary as GiftRecord
                // A record without a sender reports an empty string as the user id rather than
                // skipping the call.
                val userId = record.sender?.userId ?: ""
                adapter.listener(userId)
            }
            25 -> {
                val dialog = primary as SelectDialog2
                val activity = secondary as SettingActivity
                // The dialog is dismissed and the session logged out before the sign-in provider
                // is signed out; loginMethod is read after the logout call.
                dialog.dismiss()
                Models.userModel.logout(UserModel.LogoutReason.SwitchAccount)
                if (Models.userModel.loginMethod == UserModel.LoginMethod.GOOGLE) {
                    // Google sign-out is asynchronous; its completion is delivered to
                    // CompleteListenerDispatcher kind 5 and tied to the activity's lifecycle.
                    val client = GoogleSignIn.getClient(activity, GoogleSignInHolder.gso)
                    client.signOut().addOnCompleteListener(activity, CompleteListenerDispatcher(5))
                }
                if (Models.userModel.loginMethod == UserModel.LoginMethod.FACEBOOK) {
                    // Facebook login state is cleared as well.
                    LoginManager.getInstance().logOut()
                }
            }
            26 -> {
                val adapter = primary as RoomBgAdapter
                val cover = secondary as MainModel.ChannelCover
                adapter.listener(cover)
            }
            27 -> {
                val adapter = primary as RoomOnlineUserAdapter
                val user = secondary as ChannelModel.UserInChannel
                adapter.listener(user.userId)
            }
            28 -> {
                val vd = primary as PkSeatViewData
                val adapter = secondary as PkCreateMicUserAdapter
                // Seats without a user id are ignored; otherwise that user id is passed to the
                // mic-user listener.
                vd.seatUserId?.let(adapter.micUserListener)
            }
            else -> {
                // Any kind not matched above, including negative values, falls through to the mode
                // adapter handler.
                val adapter = primary as ModeAdapter
                val mode = secondary as RoomModeViewData
                adapter.onModeClick(mode)
            }
        }
    }
}
