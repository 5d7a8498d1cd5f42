/*
 * Routes LiveData updates from many screens through one Observer class. The kind given at
 * construction picks a branch, which casts target to that screen's fragment, activity, binding or
 * handler, and casts the emitted value to the payload type it expects. Most branches replace a
 * RecyclerView adapter's items, fill bound views or stop a refresh spinner. The dress branch
 * dispatches buy, send, wear and take-off actions to the dress view model and the dress model. If
 * a kind is paired with the wrong target or payload type, a cast exception is thrown when the
 * first value arrives.
 */
package app.syvinex.callbacks

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.RoomRankingBinding
import app.adapter.SearchListBinding
import app.click.UiActionHandler
import app.country.CountrySearchQueryListener
import invite.model.InviteEmptyTipItem
import app.invitation.RechargePageState
import app.invitation.UserPageState
import app.priletec.ChatListViewModel
import app.priletec.PkCooldownViewModel
import app.priletec.SummaryViewModel
import app.message2.MessageRepository
import app.moment4.MediatorResultForwarder
import paging.Resource2
import com.garlerix.model.FamilyModel
import app.message.Message2
import app.util.image.ImageUtils
import app.util.toast.CommonUtils
import app.contract.ContractSelectorAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.aldavia.boba.home.chat.MessageListFragment
import com.aldavia.boba.home.family.FamilyMessageOpFragment
import com.aldavia.boba.home.family.MyFamilyFragment
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment
import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.aldavia.boba.room.ChannelCoverSettingDialogFragment
import com.aldavia.boba.room.PKHistoryListFragment
import com.aldavia.boba.room.RoomPkCreateFragment
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.aldavia.boba.user.UserDetailTabFragment
import com.aldavia.boba.user.UserMomentTabFragment
import com.aldavia.boba.user.UserGalbeRenActivity
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.aldavia.boba.user.invite.InviteFragment
import com.aldavia.boba.user.invite.InvitedUserListFragment
import com.aldavia.boba.user.invite.InvitedUserRechargeFragment
import com.garlerix.model.CinemaModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import syvinex.DressAction
import syvinex.PutOnResultHandler
import syvinex.TakeOffResultHandler
import ui.scroll.PayloadResult

// Shared LiveData observer; kind selects which screen handles the update.
class FragmentLiveDataObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The event pairs a tab type with the action requested for that tab.
                val event = value as Pair<Int, DressAction?>?
                val fragment = target as BaseDressListFragment
                // Only the fragment whose tab type matches reacts. The event is cleared to null
                // before it is handled, so a later re-delivery hits the null check and the action
                // does not run twice.
                if (event != null && event.first == fragment.getTabType()) {
                    fragment.getViewModel().actionEvent.setValue(null)
                    when (event.second) {
                        DressAction.BUY -> {
                            val viewModel = fragment.getViewModel()
                            // The dress currently selected in the list is handed over together
                            // with an action built on this fragment that shows the buy
                            // confirmation.
                            viewModel.handleDress(fragment.getSelectedDress(), ShowBuyConfirmAction(fragment))
                        }
                        DressAction.SEND -> {
                            val viewModel = fragment.getViewModel()
                            // Sending uses the same call as buying; only the action object
                            // differs, here one that shows the give-dress screen.
                            viewModel.handleDress(fragment.getSelectedDress(), ShowGiveDressAction(fragment))
                        }
                        DressAction.WEAR -> {
                            val viewModel = fragment.getViewModel()
                            // Wear and take-off work on the selected owned dress; when none is
                            // selected, nothing happens.
                            val dress = fragment.getSelectedOwnDress()
                         if (dress != null) {
                             // If the dress is already worn, only a toast is shown and the model
                             // is not called.
                             if (dress.dressing) {
                                  CommonUtils.showDefaultCenterToast("\u4f69\u6234\u6210\u529f")
                              } else {
                                  // The second argument is false for putting a dress on; the
                                  // result handler receives both the dress and the view model.
                                  Models.dressModel.wearDress(dress.ownId, false, PutOnResultHandler(dress, viewModel))
                               }
                            }
                        }
                        DressAction.TAKE_OFF -> {
                            val viewModel = fragment.getViewModel()
                            val dress = fragment.getSelectedOwnDress()
                         if (dress != null) {
                              // Taking off requires the dress to be worn; otherwise a toast is
                              // shown. The call passes true as the second argument.
                              if (!dress.dressing) {
                                 CommonUtils.showDefaultCenterToast("\u8bf7\u5148\u4f69\u6234")
                              } else {
                                  Models.dressModel.wearDress(dress.ownId, true, TakeOffResultHandler(dress, viewModel))
                               }
                            }
                        }
                        else -> {}
                    }
                }
            }
            1 -> {
                // The emitted string is not used; any emission triggers loading new messages, with
                // false as the flag.
                val s = value as String?
                val fragment = target as ChatListDialogFragment
                val viewModel = fragment.delegate.value as ChatListViewModel
                val tag = MessageRepository.TAG
                viewModel.repository.loadNewMessages(false)
            }
            2 -> {
                val list = value as List<Message2>?
                val fragment = target as RoomPrivateChatFragment
                // A null list leaves the chat untouched.
                if (list != null) {
                    Log.d("sendMessage", "RoomPrivateChatFragment ==> observeViewModel ==> update")
                    val adapter = fragment.privateChatAdapter
                    Log.d("sendMessage", "ChattingAdapter ==> update")
                    // The adapter's list is replaced wholesale and fully redrawn, then the view
                    // jumps to the last message.
                    adapter.messageList.clear()
                    adapter.messageList.addAll(list)
                    adapter.notifyDataSetChanged()
                    fragment.privateChatListRv.scrollToPosition(fragment.privateChatAdapter.messageList.size - 1)
                }
            }
            3 -> {
                // A non-null string is required by this cast; its content is ignored.
                val s = value as String
                val fragment = target as MomentDetailsDialog
                // Position 0 is posted on the delete_moment_position bus before the dialog is
                // dismissed, so listeners receive it while the dismissal is under way.
                LiveEventBus.get<Int>("delete_moment_position").post(0)
                fragment.dismiss()
            }
            4 -> {
                val list = value as List<Any>?
                val fragment = target as MyInteractionDialogFragment
                // An empty list shows the empty-moment hint; a non-empty list hides it.
                if (list != null) {
                    fragment.adapter.items = list
                    fragment.adapter.notifyDataSetChanged()
                    fragment.binding.tvEmptyMomentList.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
                // The refresh spinner stops even when the list is null.
                fragment.binding.attitudeRefreshLayout.setRefreshing(false)
            }
            5 -> {
                val list = value as List<Any>?
                val fragment = target as UserDetailTabFragment
                // A null list keeps the current items.
                if (list != null) {
                    fragment.recycleViewAdapter.items = list
                    fragment.recycleViewAdapter.notifyDataSetChanged()
                }
            }
            6 -> {
                val iterable = value as List<PayloadResult>?
                val fragment = target as UserMomentTabFragment
                if (iterable != null) {
                    // Each payload result redraws only its own position, with its payload, instead
                    // of refreshing the whole list.
                    for (result in iterable) {
                        fragment.recyclerAdapter.notifyItemChanged(result.payloadPosition, result.payload)
                    }
                }
            }
            7 -> {
                val list = value as List<Any>?
                val activity = target as UserGalbeRenActivity
                if (list != null) {
                    activity.pictureAdapter.items = list
                    activity.pictureAdapter.notifyDataSetChanged()
                    // The page counter is driven by the number of pictures received.
                    activity.updatePageCounter(list.size)
                }
                // Logged for every emission, including null, when the size prints as null.
                Log.i("PictureBean", "galbeRenLiveData ${list?.size}")
            }
            // The value is forwarded untouched to the handler passed as target.
            8 -> (target as UiActionHandler).invoke(value)
            9 -> {
                val list = value as List<UserModel.CountryInfo>?
                val activity = target as CountrySelectedActivity
                // A null country list throws here. The search listener is built on the same list,
                // so queries filter exactly what was just shown.
                activity.updateCountryList(list!!)
                (activity.bindingDelegate.value as SearchListBinding).searchView.setOnQueryTextListener(CountrySearchQueryListener(activity, list))
            }
            10 -> {
                // True hides the tip text and false shows it; a null value throws.
                val hidden = value as Boolean?
                val binding = target as RoomRankingBinding
                (binding.tipText as TextView).visibility = if (!hidden!!) View.VISIBLE else View.GONE
            }
            11 -> {
                val s = value as String
                // Any emitted string re-enables the title view; the string itself is not read.
                val activity = target as EditChatQuickInputActivity
                activity.binding.title.isEnabled = true
            }
            12 -> {
                // Same reload as kind 1, here driven from the message list fragment's view model.
                val s = value as String?
                val fragment = target as MessageListFragment
                val viewModel = fragment.delegate.value as ChatListViewModel
                val tag = MessageRepository.TAG
                viewModel.repository.loadNewMessages(false)
            }
            13 -> {
                val info = value as UserModel.InvitationInfo?
                val fragment = target as InviteFragment
                // A null invitation info leaves the page as it was.
                if (info != null) {
                    // The invite code is formatted into the invite_code string resource, and the
                    // two counts are shown as plain numbers.
                    fragment.binding.inviteCode.text = fragment.getString(R.string.invite_code, info.inviteCode)
                    fragment.binding.userNickName.text = info.nickName
                    fragment.binding.userId.text = info.accountId
                    fragment.binding.totalInviteCount.text = info.invitedCount.toString()
                    fragment.binding.totalRechargeCount.text = info.invitedRecharge.toString()
                    val targetImageView = fragment.binding.userIcon
                    // The avatar is loaded into the user icon, with 100 passed as the last
                    // argument.
                    ImageUtils.loadImage(info.avatarUrl, targetImageView, 100)
                    info.avatarUrl
                    // The invite code is stored as the copy button's tag.
                    fragment.binding.inviteCodeCopy.setTag(info.inviteCode)
                    info.inviteCode
                }
            }
            14 -> {
                val state = value as UserPageState?
                val fragment = target as InvitedUserListFragment
                // The size is logged before the null check, so a null state logs null.
                Log.i(fragment.logTag, "inviteUserListLiveData ${state?.users?.size}")
                if (state != null) {
                    val items = ArrayList<Any>()
                    // With no users, the list gets a single empty-tip item built from a drawable
                    // and a string; otherwise it holds the users.
                    if (state.users.isEmpty()) {
                        items.add(InviteEmptyTipItem(R.drawable.invite_empty_tips_icon, fragment.getString(R.string.invite_user_empty_tips)))
                    } else {
                        items.addAll(state.users)
                    }
                    fragment.adapter.items = items
                    fragment.adapter.notifyDataSetChanged()
                    // The title shows the search label and the subtitle shows the total count.
                    fragment.binding.titleText.text = fragment.getString(R.string.invite_total_invite, state.searchLabel)
                    fragment.binding.subtitleText.text = fragment.getString(R.string.invite_total_count, state.totalCount)
                }
            }
            15 -> {
                val state = value as RechargePageState?
                val fragment = target as InvitedUserRechargeFragment
                if (state != null) {
                    val items = ArrayList<Any>()
                    // Same pattern as kind 14: no recharges produce a single empty-tip item with
                    // the recharge-specific icon and text.
                    if (state.recharges.isEmpty()) {
                        items.add(InviteEmptyTipItem(R.drawable.invite_recharge_empty_tips_icon, fragment.getString(R.string.invite_user_recharge_empty_tips)))
                    } else {
                        items.addAll(state.recharges)
                    }
                    fragment.adapter.items = items
                    fragment.adapter.notifyDataSetChanged()
                    // Here the subtitle holds the search label and the title holds the recharge
                    // total, the reverse of kind 14.
                    fragment.binding.subtitleText.text = fragment.getString(R.string.invite_total_recharge, state.searchLabel)
                    fragment.binding.titleText.text = fragment.getString(R.string.invite_recharge_count, state.totalRecharge)
                }
            }
            16 -> {
                val s = value as String?
                target as FamilyMessageOpFragment
                // A null or empty message shows no toast.
                if (s != null && s.length > 0) {
                    BaseFragment.showToast(s)
                }
            }
            17 -> {
                val list = value as List<Any>?
                val fragment = target as MyFamilyFragment
                // The refresh spinner stops first, whether or not a list arrived.
                fragment.binding.refreshLayout.setRefreshing(false)
                if (list != null) {
                    fragment.adapter.items = list
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            // The value must be a Resource2; it is passed on to the forwarder given as target.
            18 -> (target as MediatorResultForwarder).invoke(value as Resource2<*>)
            // Kinds 19 and 20 (a combined-source observer that nothing makes) stand in FragmentLiveDataObserverOtherRoles.kt.
            21 -> {
                val list = value as List<FamilyModel.ContractListItem>?
                val adapter = (target as ContractManagementActivity).binding.recyclerView.adapter
                // Items are set only when the recycler view's adapter is a contract selector; in
                // that case a null list throws.
                if (adapter is ContractSelectorAdapter) {
                        adapter.items = list!!
                        adapter.notifyDataSetChanged()
                    }
            }
            // Kind 22 (the cover preview activity of another version) stands in FragmentLiveDataObserverOtherRoles.kt.
            23 -> {
                // A null list leaves the cover choices unchanged.
                val list = value as List<Any>?
                if (list != null) {
                    (target as ChannelCoverSettingDialogFragment).adapter.items = list
                    (target as ChannelCoverSettingDialogFragment).adapter.notifyDataSetChanged()
                }
            }
            24 -> {
                val list = value as List<Any>?
                val fragment = target as PKHistoryListFragment
                // A null list leaves the PK history unchanged.
                if (list != null) {
                    fragment.adapter.items = list
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            25 -> {
                val b2 = value as Boolean?
                val fragment = target as RoomPkCreateFragment
                // Only an explicit false resets the countdown. Cancel runs before reset, and
                // the chosen room (input) is cleared with postValue.
                if (b2 != null && !b2) {
                    val viewModel = fragment.viewModelDelegate.value as PkCooldownViewModel
                    viewModel.cancelCountdown()
                    viewModel.resetCountdown()
                    (fragment.pkModelDelegate.value as SummaryViewModel)
                        .input.postValue(null)
                }
            }
            26 -> {
                // Every emission, whatever its value, stops the ranking refresh.
                val b2 = value as Boolean?
                val fragment = target as RoomUserOnlineRankingDialogFragment
                (fragment.binding.refreshLayout as MultiSwipeRefreshLayout).isRefreshing = false
            }
            27 -> {
                val list = value as List<Any>?
                val fragment = target as SelectPkChannelDialogFragment
                // A null list leaves the channel choices unchanged.
                if (list != null) {
                    fragment.adapter.items = list
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            28 -> {
                // The cinema model's LiveData holds the video type itself: its ordinal is compared.
                val num = (value as CinemaModel.VideoItem.VideoType?)?.ordinal
                val activity = target as WebVideoActivity
                // Only the web type keeps the activity open; any other type, or null, finishes it.
                if (num != null && num == CinemaModel.VideoItem.VideoType.WEB.ordinal) {
                    return
                }
                // The isFinishing check avoids calling finish a second time on an activity that is
                // already closing.
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            else -> {
                // Every kind without its own branch lands here; the value is ignored, and the hall
                // page for the fragment's menu id is reloaded with false as the flag.
                val s = value as String?
                val fragment = target as BobaHallitemFragment
                fragment.loadChannelPage(fragment.menuId, false)
            }
        }
    }
}
