/*
 * A zero-argument function whose kind number picks one of many deferred actions to run against
 * target. Each branch first casts target to the type it expects, so a kind paired with a target of
 * another type throws ClassCastException. Most branches do one of four things: fetch an
 * activity-scoped ViewModel, call a method on a host dialog, fragment or view, build a small view
 * binding from required child views, or merge two LiveData sources. Branches that only act return
 * Unit, and the rest return what they built, all typed as Any?.
 */
package ranking

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.listener.MomentOperationBinder
import app.room.dialog.ClickHost
import app.svga.FailureCallback
import viewmodel.CheckInViewModel
import com.zendelio.selector.SelectPictureDialog
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import com.aldavia.boba.R
import com.aldavia.boba.common.CharmLevel
import com.aldavia.boba.common.FullBroadcastView
import com.aldavia.boba.common.RedPointView
import com.aldavia.boba.common.RichCharmLevelView
import com.aldavia.boba.common.RichLevel
import com.aldavia.boba.home.hall.ranking.RankingFragment
import com.aldavia.boba.home.hall.ranking.RankingListFragment
import com.aldavia.boba.home.mine.ChangeGameCardDialog
import com.aldavia.boba.home.mine.MyMomentTabFragment
import com.aldavia.boba.home.mine.checkin.CheckInRewardDialogFragment
import com.aldavia.boba.home.mine.syvinex.AvatarFrameListFragment
import com.aldavia.boba.home.mine.syvinex.BubbleFrameListFragment
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragmentNew
import com.aldavia.boba.home.mine.syvinex.DecorationListFragment
import com.aldavia.boba.home.mine.syvinex.MountListFragment
import com.aldavia.boba.home.mine.syvinex.MySyviNexActivity
import com.aldavia.boba.home.mine.syvinex.TailLightListFragment
import com.aldavia.boba.home.mine.feedback.FeedbackActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.ExtraEmotionFragment
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.aldavia.boba.room.dialog.TarotDialog
import com.aldavia.boba.room.gift.panel.ChannelVipDialog
import com.aldavia.boba.room.mode.RoomModeSelectFragment
import com.aldavia.boba.room.mode.RoomModeSettingFragment
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.aldavia.boba.web.H5DialogFragment
import app.adapter.LevelPair
import app.adapter.SimpleRowBinding
import app.adapter.UserChipBinding
import syvinex.AvatarViewModel
import syvinex.BubbleViewModel
import syvinex.DecorationViewModel
import syvinex.MountViewModel
import syvinex.TailLightViewModel
import moment.feed.MomentListViewModel
import app.room.dialog.CallbackAdapter
import app.ranking.RankingViewModel
import app.family.message.StateViewModel
import app.wallet.vm.DiamondsViewModel
import app.wallet.vm.WalletViewModel
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

/**
 * Both fields are fixed at construction, and each call to invoke runs the chosen branch again
 * rather than caching its result.
 */
class DeferredTask(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind selects the branch; any kind without its own branch falls to the else branch, which
     * treats target as a ConfirmTipsDialogFragmentNew.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val host = target as RankingFragment
                // Scoping to the activity rather than the fragment means kinds 0 and 1 return the
                // same RankingViewModel instance when both fragments live in one activity;
                // requireActivity throws if the fragment is not attached.
                ViewModelProvider(host.requireActivity()).get(RankingViewModel::class.java)
            }
            1 -> {
                val host = target as RankingListFragment
                ViewModelProvider(host.requireActivity()).get(RankingViewModel::class.java)
            }
            2 -> {
                val host = target as H5DialogFragment
                // Shared at activity scope, so other screens in the same activity that ask for
                // DiamondsViewModel this way get this instance.
                ViewModelProvider(host.requireActivity()).get(DiamondsViewModel::class.java)
            }
            3 -> {
                val host = target as ClickHost
                host.mCallback.invoke()
                Unit
            }
            4 -> {
                // A fresh exception is built on every call and handed to the failure callback
                // rather than thrown.
                val e = Exception("loadImageFile fail")
                val host = target as FailureCallback
                host.invoke(e)
                Unit
            }
            5 -> {
                val host = target as ExtraEmotionFragment
                // Yields null when the fragment has no arguments or the arguments hold no "name"
                // entry.
                host.arguments?.getString("name")
            }
            6 -> {
                val host = target as RoomModeSelectDialog
                host.refreshModeList()
                Unit
            }
            7 -> {
                val host = target as RoomSetInfoDialog
                host.fillChannelInfo()
                Unit
            }
            8 -> {
                val host = target as RoomShieldDialog
                host.getKeyword()
            }
            9 -> {
                val host = target as TarotDialog
                host.loadCards()
                Unit
            }
            10 -> {
                val host = target as StateViewModel
                val loading = host.loadingState as LiveData<Any?>
                val error = host.errorState as LiveData<Any?>
                // Used as the combining function: it receives the latest loading and error values,
                // and its result becomes the mediator's value.
                val refresh = CallbackAdapter(host, 2)
                val mediator = MediatorLiveData<Any?>()
                // Both start as null, so the first emission is combined with null for the other
                // source; for example, loading emitting true before any error gives refresh(true,
                // null).
                var latestLoading: Any? = null
                var latestError: Any? = null
                // Each source stores its latest value and re-combines both into the mediator.
                mediator.addSource(loading) {
                    latestLoading = it
                    mediator.value = refresh.invoke(latestLoading, latestError)
                }
                mediator.addSource(error) {
                    latestError = it
                    mediator.value = refresh.invoke(latestLoading, latestError)
                }
                // The mediator only observes its two sources while it has an active observer, so
                // nothing is combined until someone observes it.
                mediator
            }
            11 -> {
                val host = target as FullBroadcastView
                // The variable holds the id currently being looked up, so that when a lookup fails
                // the exception names the first missing view; for example, a missing
                // present_notify_content produces a message with that resource name.
                var scrollViewId = R.id.activity_notify_content
                if (ViewBindings.findChildViewById<TextView>(host, scrollViewId) != null) {
                    scrollViewId = R.id.activity_scrollview
                    if (ViewBindings.findChildViewById<FrameLayout>(host, scrollViewId) != null) {
                        scrollViewId = R.id.click_area
                        val clickArea = ViewBindings.findChildViewById<View>(host, scrollViewId)
                        if (clickArea != null) {
                            scrollViewId = R.id.ivActivityBg
                            if (ViewBindings.findChildViewById<ImageView>(host, scrollViewId) != null) {
                                scrollViewId = R.id.present_notify_content
                                if (ViewBindings.findChildViewById<TextView>(host, scrollViewId) != null) {
                                    scrollViewId = R.id.present_scrollview
                                    val presentScrollview = ViewBindings.findChildViewById<LinearLayout>(host, scrollViewId)
                                    if (presentScrollview != null) {
                                        // Only the click area and the present scroll view are kept
                                        // in the binding; the other four views are checked for
                                        // presence but not stored.
                                        return SimpleRowBinding(clickArea, presentScrollview)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the six lookups returns null.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(host.resources.getResourceName(scrollViewId))
                )
            }
            12 -> {
                val host = target as RedPointView
                var scrollViewId = R.id.number_read_point
                // Lookups run in order, and the second is made only if the first view exists.
                val numberReadPoint = ViewBindings.findChildViewById<TextView>(host, scrollViewId)
                if (numberReadPoint != null) {
                    scrollViewId = R.id.small_read_point
                    val smallReadPoint = ViewBindings.findChildViewById<ImageView>(host, scrollViewId)
                    if (smallReadPoint != null) {
                        return UserChipBinding(numberReadPoint, smallReadPoint)
                    }
                }
                // Reached when either view is missing; the message names whichever id was looked
                // up last.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(host.resources.getResourceName(scrollViewId))
                )
            }
            13 -> {
                val host = target as RichCharmLevelView
                var scrollViewId = R.id.user_charm_level
                val levelCharm = ViewBindings.findChildViewById<CharmLevel>(host, scrollViewId)
                if (levelCharm != null) {
                    scrollViewId = R.id.user_rich_level
                    val levelRich = ViewBindings.findChildViewById<RichLevel>(host, scrollViewId)
                    if (levelRich != null) {
                        // Both level views must be present; the charm view is looked up first, so
                        // it is the one named when both are missing.
                        return LevelPair(levelCharm, levelRich)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(host.resources.getResourceName(scrollViewId))
                )
            }
            15 -> {
                val host = target as ChangeGameCardDialog
                // WalletViewModel scoped to the hosting activity, so the dialog shares it with
                // other users in that activity.
                ViewModelProvider(host.requireActivity()).get(WalletViewModel::class.java)
            }
            16 -> {
                val host = target as MyMomentTabFragment
                // The host already holds its binder; it is handed back as is.
                host.momentListViewModel
            }
            17 -> {
                val host = target as ChannelVipDialog
                // Dismissal is allowed even after the host's state has been saved, at the cost of
                // that dismissal possibly not being restored.
                host.dismissAllowingStateLoss()
                Unit
            }
            18 -> {
                val host = target as CheckInRewardDialogFragment
                // Activity-scoped like the other ViewModel branches; requireActivity throws if the
                // dialog is detached.
                ViewModelProvider(host.requireActivity()).get(CheckInViewModel::class.java)
            }
            19 -> {
                val host = target as AvatarFrameListFragment
                // Kinds 19 to 23 each fetch one activity-scoped ViewModel, one per list fragment
                // type.
                ViewModelProvider(host.requireActivity()).get(AvatarViewModel::class.java)
            }
            20 -> {
                val host = target as BubbleFrameListFragment
                ViewModelProvider(host.requireActivity()).get(BubbleViewModel::class.java)
            }
            21 -> {
                val host = target as DecorationListFragment
                ViewModelProvider(host.requireActivity()).get(DecorationViewModel::class.java)
            }
            22 -> {
                val host = target as MountListFragment
                ViewModelProvider(host.requireActivity()).get(MountViewModel::class.java)
            }
            23 -> {
                val host = target as TailLightListFragment
                ViewModelProvider(host.requireActivity()).get(TailLightViewModel::class.java)
            }
            24 -> {
                val host = target as RoomModeSelectFragment
                host.buildMenuList()
                Unit
            }
            25 -> {
                // Picks a random name of the menu item with the fragment's id, or an empty string.
                val host = target as RoomModeSettingFragment
                var name = ""
                val arguments = host.arguments
                if (arguments != null) {
                    // Bundle.getInt yields 0 when the "id" key is absent, so a missing id matches
                    // only a menu item whose menuId is 0.
                    val id = arguments.getInt("id")
                    // Any context that is not a RoomActivity, including null, leaves the name
                    // empty.
                    val activity = host.context as? RoomActivity
                    val item = activity?.channelNameBankItems?.firstOrNull { it.menuId == id }
                    // randomOrNull gives null for an empty names list, so no matching item, an
                    // item without names, and an empty picked string all leave the result as "".
                    val picked = item?.names?.randomOrNull(Random.Default)
                    if (picked != null && picked.length != 0) {
                        name = picked
                    }
                }
                name
            }
            26 -> {
                val host = target as CreateOpenChatActivity
                // A missing channel id extra is replaced by an empty string before building the
                // client.
                val roomId = host.intent.getStringExtra("arg_channel_id") ?: ""
                LineApiClientBuilder(host, roomId).build()
            }
            27 -> {
                val host = target as SmallRocketView
                val listener = host.listener
                // With no listener set, the click does nothing; otherwise the listener gets the
                // view and its current countdown time.
                if (listener != null) {
                    listener.onRocketClicked(host, host.countDownTime)
                }
                Unit
            }
            28 -> {
                val host = target as FeedbackActivity
                // The selected type index is reset to -1 each time the picture picker is opened.
                host.selectedTypeIndex = -1
                val dialog = SelectPictureDialog()
                // Configures the picker for a single image, with cropping enabled and a
                // non-circular crop.
                dialog.setMaxCount(1)
                dialog.setEnableCrop(true)
                dialog.setCircle(false)
                // The class name serves as the fragment tag for this dialog.
                dialog.show(host.supportFragmentManager, SelectPictureDialog::class.java.name)
                Unit
            }
            else -> {
                val host = target as ConfirmTipsDialogFragmentNew
                // requireContext throws if the dialog fragment is no longer attached.
                val context = host.requireContext()
                val intent = Intent(context, MySyviNexActivity::class.java)
                // MySyviNexActivity is started with the "syviNexType" extra set to 1.
                intent.putExtra("syviNexType", 1)
                context.startActivity(intent)
                Unit
            }
        }
    }
}
