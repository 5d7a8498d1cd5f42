/*
 * Handles one dialog event, chosen by caseIndex: it shows a toast, sends a gift or dress, uses a
 * privilege card, or binds a card, and it reads and writes state kept on the PelmeRelDialog. The
 * send path first collects the selected receivers from receiverList into extraViews and a
 * UserIdentity list. It then picks a branch from the current pager tab's key, checks that a gift
 * and a count are chosen, and uses the dialog's target user when no receiver is selected. After
 * giving the receiver list to the dialog callback, it either sends at once or, for gifts marked
 * showPop, shows a confession dialog whose confirm callback wraps the same GiftSendCallback.
 */
package app.room.dialog

import syvinex.DressViewModel
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.XBBaseDialogFragment
import app.adapter.ForwardingAdapter
import app.context.AppContextHolder
import app.core.createActionWhenActive
import app.priletec.CardUsageUpdater
import app.pk.viewdata.PrivilegeItem
import app.util.toast.CommonUtils
import channel.privilege.PrivilegeUseFailureCallback
import channel.privilege.PrivilegeUseSuccessCallback
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.CustomConfessionDialogFragment
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.Models
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.currentChannel
import syvinex.PurchaseCallbackHandler

// caseIndex selects which of the dialog's callbacks this instance serves.
internal class GiftDialogHandler(
    private val dialog: PelmeRelDialog,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    /**
     * Reads from the application context, which does not need the dialog to be attached to an
     * activity; case 3 uses dialog.getString instead.
     */
    private fun appString(resId: Int): String {
        val applicationContext = AppContextHolder.getApp().applicationContext
        return applicationContext.resources.getString(resId)
    }

    /**
     * Cases 0 to 2 ignore p1. Case 3 casts it to Boolean? and every other index casts it to
     * PrivilegeItem?, so a caller that passes another type gets a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Shows the data error toast, then asks the callback to hide the gift fragment; with
            // no callback set, only the toast appears.
            0 -> {
                CommonUtils.showCommonToast(
                    appString(R.string.data_error_toast)
                )
                dialog.callback?.hideGiftFragment()
            }
            1 -> {
                // selectedIds, extraViews and userList are filled in one pass over receiverList,
                // so all three keep the same order of selected receivers.
                val selectedIds = mutableListOf<String>()
                val userList = mutableListOf<UserIdentity>()
                // extraViews is the dialog's own list, so it is cleared before refilling;
                // otherwise seat indexes from an earlier send would remain, and the dialog sees
                // the new contents after this call.
                dialog.extraViews.clear()
                val extraViews = dialog.extraViews
                dialog.receiverList.forEach { user -> if (user.selected) {
                    selectedIds.add(user.user.userId)
                    extraViews.add(user.seatIndex)
                    userList.add(UserIdentity(user.user.userId, user.user.nickName, user.seatIndex))
                } }
                // currentItem falls back to -1 when binding or viewPager is null, and that value
                // is passed straight to tabItems.get.
                val currentItem = dialog.binding?.viewPager?.currentItem ?: -1
                // The tab key is the first element of the pair at the pager position, converted
                // with toInt, so it must hold a numeric string.
                val tab = dialog.tabItems.get(currentItem).first.toInt()
                // Only tabs 1, 3, 4 and 5 send from here.
                when (tab) {
                    4 -> {
                        // Tab 4 sends a dress. The checks run in order, so a missing selection
                        // (pageIndex 0) is reported before a missing count.
                        var userIds1 = selectedIds.toTypedArray()
                        when {
                            dialog.pageIndex == 0 -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_first)
                                )
                            }
                            dialog.selectedGiftNum == 0 -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_number_first)
                                )
                            }
                            else -> {
                                // No receiver picked: fall back to the dialog's target user.
                                if (userIds1.isEmpty()) {
                                    // TextUtils.isEmpty treats a null target id the same as an
                                    // empty one, and the return leaves invoke entirely, so nothing
                                    // else in this event runs.
                                    if (TextUtils.isEmpty(dialog.targetUserId)) {
                                        CommonUtils.showCommonToast(
                                            appString(R.string.toast_select_gift_user_first)
                                        )
                                        return
                                    }
                                    // The isEmpty check above guarantees the !! succeeds. userList
                                    // is rebuilt to hold only the target, with seat 9 used when
                                    // targetSeatIndex is null.
                                    userIds1 = arrayOf(dialog.targetUserId!!)
                                    userList.clear()
                                    userList.add(UserIdentity(dialog.targetUserId.orEmpty(), dialog.targetNickname.orEmpty(), dialog.targetSeatIndex ?: 9))
                                }
                                dialog.callback?.setGiftList(userList)
                                // The dress is the last entry in errorMessage whose id equals
                                // pageIndex. If none matches, no send happens and no toast
                                // appears, even though setGiftList has already run.
                                val dress = dialog.channelViewModel.errorMessage.value?.lastOrNull { item -> item.id == dialog.pageIndex }
                                // Comma-joined receiver ids; built but not passed on.
                                val stringBuffer = StringBuffer()
                                var currentIndex3 = 0
                                userIds1.forEach { userId -> stringBuffer.append(userId)
                                    if (currentIndex3 < userIds1.size - 1) {
                                        stringBuffer.append(",")
                                }
                                currentIndex3++
                                }
                                // The cast throws if extraLazy holds anything other than a
                                // DressViewModel.
                                val dressViewModel = dialog.extraLazy.value as DressViewModel
                                val giftNumber = dialog.selectedGiftNum
                                val channelId = currentChannel?.channelId ?: ""
                                // dialogAction calls PelmeRelDialogSupplier with index 2, and
                                // action comes from createActionWhenActive with the diamond error
                                // handler; both are passed to PurchaseCallbackHandler together
                                // with the DressViewModel.
                                val dialogAction: () -> Unit = { PelmeRelDialogSupplier(dialog, 2)() }
                                val action = createActionWhenActive(dialog, GiftErrorHandler.DIAMOND_ERROR_HANDLER)
                                if (dress != null) {
                                    Models.dressModel.sendDress(dress.id, userIds1, giftNumber, channelId, PurchaseCallbackHandler(dialogAction, dressViewModel, action))
                                }
                            }
                        }
                    }
                    // Tab 3 requires room VIP status: a null roomVipInfo, or an isvip other than
                    // 1, stops the send before any gift check runs.
                    3 -> {
                        var userIds1 = selectedIds.toTypedArray()
                        val roomVipInfo = Models.channelModel.roomVipInfo
                        when {
                            !(roomVipInfo != null && roomVipInfo.isvip == 1) -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_you_are_not_vip)
                                )
                            }
                            // lastClickTimeMillis is used as the selected gift id, with 0 meaning
                            // no gift has been chosen.
                            dialog.lastClickTimeMillis == 0L -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_first)
                                )
                            }
                            dialog.selectedGiftNum == 0 -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_number_first)
                                )
                            }
                            else -> {
                                if (userIds1.isEmpty()) {
                                    if (TextUtils.isEmpty(dialog.targetUserId)) {
                                        CommonUtils.showCommonToast(
                                            appString(R.string.toast_select_gift_user_first)
                                        )
                                        return
                                    }
                                    userIds1 = arrayOf(dialog.targetUserId!!)
                                    userList.clear()
                                    userList.add(UserIdentity(dialog.targetUserId.orEmpty(), dialog.targetNickname.orEmpty(), dialog.targetSeatIndex ?: 9))
                                }
                                // Keeps only the identities whose id is in userIds1. After the
                                // target fallback this is the single target entry; otherwise it is
                                // every selected receiver.
                                val filteredIdentities = userList.filter { identity -> identity.userId in userIds1 }
                                val userIncomplete = filteredIdentities.map { identity -> UserIncompleteInfo(userId = identity.userId, nickName = identity.userName, seatIndex = identity.seatIndex) }
                                dialog.callback?.setGiftList(userList)
                                // Looks up the gift in sendResult by giftId; if ids repeat, the
                                // last match is used.
                                val gift = dialog.channelViewModel.sendResult.value?.lastOrNull { item -> item.giftId == dialog.lastClickTimeMillis }
                                val bannerType = gift?.bannerType
                                // The last argument differs by tab: 2 here, 1 for tab 1 and 0 for
                                // tab 5.
                                val sendCallback = GiftSendCallback(dialog, userIncomplete, bannerType, 2)
                                // showPop must be exactly true. A null or false value sends at
                                // once with the gift's banner content, which is null when no gift
                                // matched.
                                if (gift != null && gift.showPop == true) {
                                    val bannerContent = gift.bannerContent ?: ""
                                    val fragment = CustomConfessionDialogFragment()
                                    // The confession fragment gets the banner text, or an empty
                                    // string, plus the banner type.
                                    fragment.arguments = bundleOf(
                                        "textDefault" to bannerContent,
                                        "bannerType" to bannerType
                                    )
                                    // In this branch sendCallback is not called here; it can only
                                    // be reached through the fragment's confirmCallback, which is
                                    // wrapped with index 13.
                                    fragment.confirmCallback = ForwardingAdapter(sendCallback, 13)
                                    XBBaseDialogFragment.showDialog(fragment, dialog.childFragmentManager, "")
                                } else {
                                    sendCallback.invoke(gift?.bannerContent)
                                }
                            }
                        }
                    }
                    // Tab 1 follows the tab 3 steps without the VIP check. It reads the gift id
                    // from lastSendTimeMillis and the gift from channelViewModel.gifts.
                    1 -> {
                        var userIds1 = selectedIds.toTypedArray()
                        when {
                            dialog.lastSendTimeMillis == 0L -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_first)
                                )
                            }
                            dialog.selectedGiftNum == 0 -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_number_first)
                                )
                            }
                            else -> {
                                if (userIds1.isEmpty()) {
                                    if (TextUtils.isEmpty(dialog.targetUserId)) {
                                        CommonUtils.showCommonToast(
                                            appString(R.string.toast_select_gift_user_first)
                                        )
                                        return
                                    }
                                    userIds1 = arrayOf(dialog.targetUserId!!)
                                    userList.clear()
                                    userList.add(UserIdentity(dialog.targetUserId.orEmpty(), dialog.targetNickname.orEmpty(), dialog.targetSeatIndex ?: 9))
                                }
                                val filteredIdentities = userList.filter { identity -> identity.userId in userIds1 }
                                val userIncomplete = filteredIdentities.map { identity -> UserIncompleteInfo(userId = identity.userId, nickName = identity.userName, seatIndex = identity.seatIndex) }
                                dialog.callback?.setGiftList(userList)
                                // If no gift matches, bannerType and the banner content are null,
                                // and sendCallback is still called directly.
                                val gift = dialog.channelViewModel.gifts.value?.lastOrNull { item -> item.giftId == dialog.lastSendTimeMillis }
                                val bannerType = gift?.bannerType
                                val sendCallback = GiftSendCallback(dialog, userIncomplete, bannerType, 1)
                                if (gift != null && gift.showPop == true) {
                                    val bannerContent = gift.bannerContent ?: ""
                                    val fragment = CustomConfessionDialogFragment()
                                    fragment.arguments = bundleOf(
                                        "textDefault" to bannerContent,
                                        "bannerType" to bannerType
                                    )
                                    // Index 12 here, where tab 3 uses 13 and tab 5 uses 11.
                                    fragment.confirmCallback = ForwardingAdapter(sendCallback, 12)
                                    XBBaseDialogFragment.showDialog(fragment, dialog.childFragmentManager, "")
                                } else {
                                    sendCallback.invoke(gift?.bannerContent)
                                }
                            }
                        }
                    }
                    // Tab 5 sends from the gifts the user owns in selectedGifts, keyed by
                    // lastRefreshTimeMillis. A stock check runs after the receiver fallback.
                    5 -> {
                        var userIds1 = selectedIds.toTypedArray()
                        when {
                            dialog.lastRefreshTimeMillis == 0L -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_first)
                                )
                            }
                            dialog.selectedGiftNum == 0 -> {
                                CommonUtils.showCommonToast(
                                    appString(R.string.toast_select_gift_number_first)
                                )
                            }
                            else -> {
                                if (userIds1.isEmpty()) {
                                    if (TextUtils.isEmpty(dialog.targetUserId)) {
                                        CommonUtils.showCommonToast(
                                            appString(R.string.toast_select_gift_user_first)
                                        )
                                        return
                                    }
                                    userIds1 = arrayOf(dialog.targetUserId!!)
                                    userList.clear()
                                    userList.add(UserIdentity(dialog.targetUserId.orEmpty(), dialog.targetNickname.orEmpty(), dialog.targetSeatIndex ?: 9))
                                }
                                // Owned count of the selected gift must cover every receiver.
                                val ownedCount = (dialog.selectedGifts?.find { item -> item.giftId == dialog.lastRefreshTimeMillis }?.count ?: 0)
                                when {
                                    // Each receiver gets the full count. For example, 3 receivers
                                    // at 2 each need 6, so owning 5 shows the not-enough toast and
                                    // nothing is sent. A gift missing from selectedGifts counts as
                                    // 0 owned, so any positive total fails.
                                    userIds1.size * dialog.selectedGiftNum > ownedCount -> {
                                        CommonUtils.showCommonToast(appString(R.string.toast_gift_number_not_enough))
                                    }
                                    else -> {
                                        // Same filter as the other tabs, written with any instead
                                        // of in.
                                        val filteredIdentities = userList.filter { identity -> userIds1.any { array -> array == identity.userId } }
                                        val userIncomplete = filteredIdentities.map { identity -> UserIncompleteInfo(userId = identity.userId, nickName = identity.userName, seatIndex = identity.seatIndex) }
                                        dialog.callback?.setGiftList(userList)
                                        // The count came from find and the gift comes from
                                        // lastOrNull, so with duplicate ids the owned count is
                                        // taken from the first match and the banner from the last.
                                        val gift = dialog.selectedGifts?.lastOrNull { item -> item.giftId == dialog.lastRefreshTimeMillis }
                                        val bannerType = gift?.bannerType
                                        val sendCallback = GiftSendCallback(dialog, userIncomplete, bannerType, 0)
                                        if (gift != null && gift.showPop == true) {
                                            val bannerContent = gift.bannerContent ?: ""
                                            val fragment = CustomConfessionDialogFragment()
                                            fragment.arguments = bundleOf(
                                                "textDefault" to bannerContent,
                                                "bannerType" to bannerType
                                            )
                                            // Index 11 for this tab; as in the other tabs, the
                                            // send waits for the confirm callback when the popup
                                            // is shown.
                                            fragment.confirmCallback = ForwardingAdapter(sendCallback, 11)
                                            XBBaseDialogFragment.showDialog(fragment, dialog.childFragmentManager, "")
                                        } else {
                                            sendCallback.invoke(gift?.bannerContent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Case 2 uses the card held in giftViewModel.selectedCard. With no selection nothing
            // happens, and with a selection that has no card a fixed toast is shown.
            2 -> {
                val giftViewModel = dialog.giftViewModel
                val selectedCard = giftViewModel.selectedCard.value
                if (selectedCard != null) {
                    val itemValue = selectedCard.card
                    if (itemValue != null) {
                        // One CardUsageUpdater backs both the success and the failure callback of
                        // usePrivilegeCard.
                        val cardUsageUpdater = CardUsageUpdater(giftViewModel, itemValue)
                        Models.channelModel.usePrivilegeCard(itemValue.id, PrivilegeUseSuccessCallback(cardUsageUpdater), PrivilegeUseFailureCallback(cardUsageUpdater))
                    } else {
                        CommonUtils.showCommonToast("暂无此类特权卡")
                    }
                }
            }
            3 -> {
                // Only true shows the wallet load failure toast and hides the gift fragment; false
                // or null does nothing.
                val itemValue = p1 as Boolean?
                if (itemValue != null && itemValue) {
                    // This branch reads the string through the dialog rather than appString, so it
                    // depends on the dialog having a context.
                    CommonUtils.showCommonToast(dialog.getString(R.string.load_wallet_fail_toast))
                    dialog.callback?.hideGiftFragment()
                }
            }
            else -> {
                // Every other index binds a privilege card. p1 must be a non-null PrivilegeItem,
                // because null fails the !! and throws a NullPointerException.
                val itemValue = p1 as PrivilegeItem?
                dialog.bindPrivilegeCard(itemValue!!)
            }
        }
    }
}
