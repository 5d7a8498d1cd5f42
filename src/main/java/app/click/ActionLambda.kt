/*
 * Turns one integer kind into one small action, so a single Function1 class can serve many
 * screens. On invoke, the stored target is cast to the class its kind expects and the argument to
 * the type that kind expects. Then one UI or state step runs, such as a dismiss, a toast, a
 * LiveData update or starting an activity. The caller must pair each kind with a target of the
 * matching class, because a mismatch only fails as a ClassCastException when invoke runs.
 */
package app.click

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.adapter.MyselfBinding
import app.data.UserInfoBasic
import app.boba.callbacks.GameCardAdapter
import app.room.dialog.GiftSendCallback
import app.room.dialog.MusicBoxCallback
import app.room.UserCardMomentAdapter
import app.room.UserCardMomentHeaderAdapter
import app.util.toast.showCommonToast
import channel.ChannelViewModel
import channel.MatchListViewModel
import com.aldavia.boba.home.hall.search.SearchActivity
import com.aldavia.boba.home.message.FamilyMessageListFragment
import com.aldavia.boba.home.mine.IncomeActivity
import com.aldavia.boba.home.mine.MyGiftActivity
import com.aldavia.boba.home.mine.RechargeActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.AdminListDialog
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.aldavia.boba.room.dialog.RoomBlackDialog
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.aldavia.boba.room.gift.PelmeRelListFragment
import com.aldavia.boba.user.UserDetailActivityNew
import kotlin.jvm.internal.Lambda

// Shared one-argument callback; kind selects which target and action are used. Kinds 18 and 23
// (library internals) moved to ActionLambdaLibraryRoles, kinds 2, 3, 4, 7 and 22 to
// ActionLambdaOtherRoles.
class ActionLambda(
  private val target: Any,
  private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * The suppression covers the unchecked generic casts of p1 to List and Array in kinds 8, 17, 25
   * and 27.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> (target as TimeFilterAdapter).let {
        // The cast is kept only as a type check, so an argument that is not a View throws before
        // listener runs; kind 1 below does the same.
        p1 as View
        it.listener()
        Unit
    }
    1 -> (target as FlowRecordAdapter).let {
        p1 as View
        it.listener()
        Unit
    }
    // The text is shown as a toast, then the loading layout is hidden and search history is shown
    // again, putting the search screen back to its idle state.
    5 -> (target as SearchActivity).let {
        val text = p1 as String
        showCommonToast(text)
        it.loadingLayout.visibility = View.GONE
        it.searchHistoryLayout.visibility = View.VISIBLE
    }
    6 -> (target as AdminListDialog).let {
        p1 as View
        it.dismiss()
    }
    8 -> (target as EditRoomInfoDialog).let {
        // If the dialog's activity is null or not a RoomActivity, the safe cast yields null and
        // the list is silently dropped.
        val items = p1 as List<Nothing>
        (it.activity as? RoomActivity)?.cachedItems = items
    }
    9 -> (target as MusicBoxCallback).let {
        val text = p1 as String
        it.invoke(text)
        Unit
    }
    10 -> (target as RoomBlackDialog).let {
        p1 as View
        it.dismiss()
    }
    // Kinds 11, 12 and 13 do the same work: each forwards the banner text to the GiftSendCallback.
    11 -> (target as GiftSendCallback).let {
        val bannerContent = p1 as String
        it.invoke(bannerContent)
        Unit
    }
    12 -> (target as GiftSendCallback).let {
        val bannerContent = p1 as String
        it.invoke(bannerContent)
        Unit
    }
    13 -> (target as GiftSendCallback).let {
        val bannerContent = p1 as String
        it.invoke(bannerContent)
        Unit
    }
    14 -> (target as RoomModeSelectDialog).let {
        // Any Number is accepted, and toInt truncates, so 2.7 becomes mode 2.
        val mode = (p1 as Number).toInt()
        it.getModeName(mode)
    }
    15 -> (target as RoomShieldDialog).let {
        p1 as View
        it.dismiss()
    }
    16 -> (target as ChannelViewModel).let {
        p1 as String
        // The string argument is ignored and only loadingState is raised; postValue lets this run
        // off the main thread, with observers notified later on it.
        it.loadingState.postValue(true)
    }
    17 -> (target as MatchListViewModel).let {
        val list = p1 as List<Nothing>
        // The incoming list replaces the seasons value as a whole; nothing is merged.
        it.seasons.value = list
    }
    19 -> (target as FamilyMessageListFragment).let {
        val userId = p1 as String
        val context = it.requireContext()
        // Opens the user detail screen for the given id, with appoint_page 0.
        val intent = Intent(context, UserDetailActivityNew::class.java)
        intent.putExtra("user_id", userId)
        intent.putExtra("appoint_page", 0)
        context.startActivity(intent)
    }
    20 -> (target as UserCardMomentAdapter).let {
        p1 as View
        it.callback.invoke()
        Unit
    }
    21 -> (target as UserCardMomentHeaderAdapter).let {
        p1 as View
        it.callback.invoke()
        Unit
    }
    24 -> (target as PelmeRelListFragment).let {
        // As in kind 8, when the fragment is not hosted by a RoomActivity no user card is shown.
        val giftUserId = p1 as String
        (it.activity as? RoomActivity)?.showUserInfoCard(giftUserId)
        Unit
    }
    25 -> (target as GameCardAdapter).let {
        // The unchecked cast trusts the caller to pass an array of nullable Ints.
        val selIds = p1 as Array<Int?>
        it.selectedIds = selIds
    }
    26 -> (target as IncomeActivity).let {
        p1 as View
        it.navigateBack()
    }
    27 -> (target as MyGiftActivity).let {
        // A null list leaves the adapter untouched; otherwise UserInfoBasic entries are removed
        // first, e.g. [UserInfoBasic, giftA, giftB] becomes [giftA, giftB].
        val items = p1 as List<Any>?
        items?.let { list ->
            val filtered = list.filter { element ->
                element !is UserInfoBasic
            }
            val adapter = it.recycleViewAdapter
            adapter.items = filtered
            // Every row is redrawn because no per-item change set is computed.
            adapter.notifyDataSetChanged()
        }
        Unit
    }
    28 -> (target as MyselfBinding).let {
        p1 as String
        // The string is ignored; any call hides the tip view.
        it.tipView.visibility = View.GONE
    }
    else -> (target as RechargeActivity).let {
        p1 as View
        it.goBack()
    }
  }
}
