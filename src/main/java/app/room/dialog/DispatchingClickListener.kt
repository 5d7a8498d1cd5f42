/*
 * One View.OnClickListener class serves many different click sites, and functionId picks which
 * behaviour runs. Each branch casts targetA, param and result to the types that branch expects. A
 * wrong pairing fails with ClassCastException only when the click happens. Branches 0 to 11 are
 * matched explicitly, and any other id falls through to the popup-menu branch. Some branches
 * dismiss a selection dialog and then start a model request with a callback object. Others forward
 * the click to a lambda held by an adapter, or flip a flag on an item and redraw its icon.
 */
package app.room.dialog

import android.view.View
import android.widget.Switch
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import com.aldavia.boba.home.mine.security.SecurityFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.view.LoadingButton
import com.garlerix.model.BindInfoBean
import com.garlerix.model.ChannelModel
import com.garlerix.model.ChatListOnlineData
import com.garlerix.model.Models
import account.binding.BindPhoneCallback
import com.aldavia.boba.home.chat.DialogUserDetailSettingBinding
import app.chat.list.ChatListAdapter
import app.chat.model.NotificationEntry
import app.chat2.BlacklistToggleHandler
import app.chat2.UserSettingClickListener
import app.family.ui.FamilyMemberAdapter2
import app.family.ui.FamilyMemberItem
import app.family.ui.FamilyMemberViewHolder
import app.family.ui2.BroadcasterChannelAdapter
import app.family.ui2.ExpandViewHolder
import app.feed.MomentAdapter
import app.feed.MomentViewHolder
import app.menu.MenuAdapter
import app.menu.MenuItem2
import app.menu.MenuItemHolder
import app.pk.ViewClickListener
import app.popup.PopupMenuAdapter
import app.room.RoomCreateViewHolder
import app.room.RoomNameInputAdapter
import app.room.ModeNameViewData
import app.room2.RoomSwitchResultHandler
import app.room2.SelectDialog2
import app.ui.expand.ChannelState
import app.ui.item.MomentItem
import kotlin.jvm.internal.Ref

/**
 * The three untyped slots must hold exactly the types listed in the matching branch comment below.
 * targetA is usually the dialog or adapter that owns the click.
 */
class DispatchingClickListener(
    private val targetA: Any,
    private val functionId: Int,
    private val param: Any,
    private val result: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (functionId) {
            0 -> {
                // targetA=RoomModeSelectDialog, param=ChannelModel.RoomMode, result=channel name
                val dialog = targetA as RoomModeSelectDialog
                val safeChannelName = result as String
                val roomMode = param as ChannelModel.RoomMode
                dialog.dismiss()

                // The owner is looked up as the parent fragment first and as the host activity
                // second. If neither implements ClickHost, the dialog is still dismissed but no
                // channel change is sent.
                var ownerClass: ClickHost? = dialog.getParentFragment() as? ClickHost
                if (ownerClass == null) {
                    ownerClass = dialog.getActivity() as? ClickHost
                }

                if (ownerClass != null) {
                    val roomModeId = roomMode.id
                    val roomModeType = roomMode.type
                    val roomModeName = roomMode.name
                    // Only ClickHost is checked above, yet this cast requires the owner to
                    // actually be a RoomActivity.
                    val roomActivity = ownerClass as RoomActivity

                    // Empty values are sent as null
                    var password = Models.channelModel.currentChannel?.channelPwd
                    if (password != null && password.isEmpty()) {
                        password = null
                    }

                    var welcomeMessage = Models.channelModel.currentChannel?.welcomeMessage
                    if (welcomeMessage != null && welcomeMessage.isEmpty()) {
                        welcomeMessage = null
                    }

                    // A mode with type Unknown is submitted as a Chat channel. Any other type is
                    // passed through unchanged.
                    val channelType = if (roomModeType == ChannelModel.Type.Unknown) {
                        ChannelModel.Type.Chat
                    } else {
                        roomModeType
                    }

                    // The new name comes from result, and the password and welcome message are
                    // kept from the current channel. The outcome goes to RoomSwitchResultHandler
                    // together with the selected mode name.
                    Models.channelModel.modifyChannelInfo(
                        safeChannelName,
                        password,
                        null,
                        welcomeMessage,
                        channelType,
                        roomModeId,
                        null,
                        null,
                        null,
                        RoomSwitchResultHandler(roomModeName, roomActivity)
                    )
                }
            }

            1 -> {
                // targetA=SelectDialog2, param=UserInfoCardDialogNew, result=Pair(String, ...)
                val dialog = targetA as SelectDialog2
                val pepperUserInfo = param as UserInfoCardDialogNew
                val pair = result as Pair<*, *>

                dialog.dismiss()

                // The pair's first element must be a String; its second element is not read here.
                val targetUserName = pair.first as String
                // Throws if the card has no channel user at click time.
                val channelUser = pepperUserInfo.getChannelUser()!!

                Models.channelModel.shield(
                    channelUser,
                    targetUserName,
                    SetTargetUserNameCallback(pepperUserInfo, targetUserName)
                )
            }

            2 -> {
                // targetA=RoomNameInputAdapter, param=ModeNameViewData, result=RoomCreateViewHolder
                val adapter = targetA as RoomNameInputAdapter
                val item = param as ModeNameViewData
                val holderRoomCreateViewHolder = result as RoomCreateViewHolder

                val method = adapter.nameProvider

                // The mode id is the key passed to the adapter's nameProvider, and the returned
                // value must be a String.
                val modeType = item.mode.id
                val roomName: String = method.invoke(modeType) as String

                // An empty provided name leaves whatever the input field already holds.
                if (roomName.isNotEmpty()) {
                    holderRoomCreateViewHolder.nameInput.setText(roomName)
                }
            }

            3 -> {
                // targetA=ChatListAdapter, param=NotificationEntry, result=ChatListOnlineData
                val adapter = targetA as ChatListAdapter
                val notificationEntry = param as NotificationEntry
                val chatListOnlineData = result as ChatListOnlineData

                val onLiveClick = adapter.onLiveClick
                // With no onLiveClick set, the click is silently ignored.
                if (onLiveClick != null) {
                    onLiveClick.invoke(notificationEntry, chatListOnlineData)
                }
            }

            4 -> {
                // targetA=SelectDialog2, param=SeatView, result=Pair(String, ...)
                val dialog = targetA as SelectDialog2
                val seatView = param as SeatView
                val pair = result as Pair<*, *>

                dialog.dismiss()
                val name = pair.first as String
                // Only the pair's first element is used, passed with the seat view to
                // SeatView.onShieldUser.
                SeatView.onShieldUser(seatView, name)
            }

            5 -> {
                // targetA=SelectDialog2, param=BindInfoBean, result=SecurityFragment
                val dialog = targetA as SelectDialog2
                val bindInfoBean = param as BindInfoBean
                val fragment = result as SecurityFragment

                dialog.dismiss()

                // The phone screen is prefilled with the bound country code and number. Its
                // callback reports back to the SecurityFragment given as result.
                val bindPhoneFragment = BindPhoneFragment(
                    false,
                    bindInfoBean.mcc,
                    bindInfoBean.pureMobile,
                    BindPhoneCallback(fragment, 0)
                )
                val childFragmentManager = fragment.getChildFragmentManager()
                // The fragment is shown under the tag "BindPhoneFragment" through the fragment's
                // child manager, using a call that tolerates an already-saved state.
                XBBaseDialogFragment.showAllowingStateLoss(bindPhoneFragment, childFragmentManager, "BindPhoneFragment")
            }

            6 -> {
                // targetA=MomentAdapter, param=MomentItem, result=MomentViewHolder
                val adapter = targetA as MomentAdapter
                val momentItem = param as MomentItem
                val momentViewHolder = result as MomentViewHolder

                val topicClick = adapter.onTopicClick
                if (topicClick != null) {
                    // The clicked view is required here, and the item's current layout position is
                    // passed along with it.
                    topicClick.invoke(v!!, momentItem, momentViewHolder.layoutPosition)
                }
            }

            7 -> {
                // targetA=UserDetailSettingDialog, param=DialogUserDetailSettingBinding, result=BlacklistToggleHandler
                val dialog = targetA as UserDetailSettingDialog
                val publishMomentBinding = param as DialogUserDetailSettingBinding
                val blacklistToggleHandler = result as BlacklistToggleHandler

                // Nothing happens unless extraInfoLabel is set.
                if (dialog.extraInfoLabel != null) {
                    // A checked switch is turned off at once with invoke(false). An unchecked
                    // switch first needs confirmation in a SelectDialog2.
                    if ((publishMomentBinding.blacklistSwitch as Switch).isChecked) {
                        blacklistToggleHandler.invoke(false)
                    } else {
                        val selectDialog = SelectDialog2(dialog.requireContext())
                        selectDialog.setContentText(dialog.getResources().getString(R.string.dialog_user_detail_setting_black_note))
                        selectDialog.setSureText(dialog.getResources().getString(R.string.confirm))
                        selectDialog.setCancelText(dialog.getResources().getString(R.string.cancel))
                        // The confirm and cancel buttons are wired to listener objects selected by
                        // ids 29 and 1.
                        selectDialog.sureListener = ViewClickListener(blacklistToggleHandler, 29)
                        selectDialog.cancelListener = UserSettingClickListener(dialog, publishMomentBinding, 1)
                        selectDialog.show()
                    }
                }
            }

            8 -> {
                // targetA=FamilyMemberAdapter2, param=FamilyMemberItem, result=FamilyMemberViewHolder
                val adapter = targetA as FamilyMemberAdapter2
                val member = param as FamilyMemberItem
                val holder = result as FamilyMemberViewHolder

                if (adapter.showRemove) {
                    // Selection can only be toggled while the adapter is in remove mode.
                    member.selected = member.selected.not()

                    val memberList = adapter.listModel.memberList
                    // The same list object is written back to memberList so that observers are
                    // notified of the changed selection flag.
                    com.android.billingclient.api.LiveDataHelpers.setOrPostValue(memberList, memberList.value)

                    // The icon follows the new selection state, for example selected true shows
                    // family_remove_sel.
                    val imageRes = if (member.selected) {
                        R.drawable.family_remove_sel
                    } else {
                        R.drawable.family_remove_not_sel
                    }
                    holder.removeIcon.setImageResource(imageRes)
                }
            }

            9 -> {
                // targetA=ChannelState, param=ExpandViewHolder, result=BroadcasterChannelAdapter
                val channelState = targetA as ChannelState
                val expandViewHolder = param as ExpandViewHolder
                val broadcasterChannelAdapter = result as BroadcasterChannelAdapter

                val isEnabled = channelState.enabled
                channelState.enabled = isEnabled.not()

                // The arrow is picked from the value before the toggle. For example, enabled true
                // becomes false and shows icon_arrow_up.
                val imageRes = if (isEnabled) {
                    R.drawable.icon_arrow_up
                } else {
                    R.drawable.icon_arrow_down
                }
                expandViewHolder.arrowIcon.setImageResource(imageRes)

                // Passes the position one past this holder's bindingAdapterPosition. An unbound
                // holder reports NO_POSITION (-1), so 0 is passed.
                broadcasterChannelAdapter.callback.invoke(
                    expandViewHolder.getBindingAdapterPosition() + 1,
                    channelState
                )
            }

            10 -> {
                // targetA=MenuAdapter, param=MenuItem2, result=MenuItemHolder
                val adapter = targetA as MenuAdapter
                val menuItem = param as MenuItem2
                val holder = result as MenuItemHolder

                // Forwards the menu item and the whole row view to the adapter's listener.
                adapter.listener.invoke(menuItem, holder.itemView)
            }

            11 -> {
                // targetA=LoadingButton, param=last click time, result=click event
                val loadingButton = targetA as LoadingButton
                val lastClickTime = param as Ref.LongRef
                val event = result as () -> Unit

                // Debounce: the LongRef is shared by every click on this button. With a last click
                // at 1000 ms, a click at 1400 ms (400 ≤ 500) is dropped, while one at 1600 ms
                // fires and updates the stored time. Clicks are also dropped while the button is
                // disabled or loading.
                if (loadingButton.isEnabled) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime.element > 500 && !loadingButton.loading) {
                        lastClickTime.element = System.currentTimeMillis()
                        event.invoke()
                    }
                }
            }

            else -> {
                // targetA=PopupMenuAdapter, param=MenuItem2, result=MenuItemHolder
                val adapter = targetA as PopupMenuAdapter
                // Reached for any functionId not matched above, so an unexpected id fails in these
                // casts.
                val menuItem = param as MenuItem2
                val menuItemHolder = result as app.popup.MenuItemHolder

                adapter.listener.invoke(menuItem, menuItemHolder.itemView)
            }
        }
    }
}
