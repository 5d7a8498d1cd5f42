/*
 * Picks one fixed action by an integer kind and runs it on one target object each time the object
 * is called as a no-argument function. Most actions fall into a few groups: inflating a layout and
 * checking its required child views to build a view binding, fetching a ViewModel from a
 * fragment's or an activity's ViewModelProvider, and merging three LiveData sources into a new
 * MediatorLiveData. The rest are side effects: opening floating-window permission settings, ending
 * refresh animations, refilling a mini-game list adapter, or running a stored callback. Some kinds
 * chain to another DispatchLambda, either calling it at once or posting it to the main thread.
 * Nothing is cached here, so each call repeats the work, but ViewModelProvider hands back the
 * instance its owner's store already holds.
 */
package app.boba.dispatch

import views.ViewFinder
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.SimpleViewBinding
import callback.CallbackHolder
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment
import com.aldavia.boba.home.hall.newhall.HomeGameFragment
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import com.aldavia.boba.home.hall.newhall.HomePartyFragment
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.misc.UnsupportedErrorActivity
import com.aldavia.boba.room.ChannelCoverSettingDialogFragment
import com.aldavia.boba.room.GroupPkFragment
import com.aldavia.boba.room.PKHistoryListFragment
import com.aldavia.boba.room.PkInviteDialogFragment
import com.aldavia.boba.room.RoomRankingFragment
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.user.login.teenMode.TeenModeActivity
import com.aldavia.boba.user.occupation.SelectOccupationActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import databinding.ActivityContractDetailsBinding
import databinding.ActivityContractManagementBinding
import databinding.ActivityContractSearchBinding
import databinding.ActivityContractVerifySendBinding
import databinding.ActivityTeenModeBinding
import databinding.ActivityUnsupportedErrorBinding
import app.adapter.AgreementBinding
import app.pk.viewdata.RoomModeViewData
import java.util.ArrayList
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import app.family2.FamilyInfoListUpdater
import app.family2.FamilyMenuListUpdater
import app.family2.MenuPageListUpdater
import app.family2.FamilyMenuViewModelCore
import app.family2.MenuPartyListUpdater
import app.family2.PageListUpdater
import app.family2.FamilyViewModel
import app.family2.PartyListUpdater
import ranking.FunctionObserver
import occupation.OccupationViewModel
import app.room2.PrivilegeCardAnimator
import app.ranking.RankingViewModel
import permission.FloatWindowPermission
import app.viewmodel.LiveDataViewModel
import app.priletec.SharedStateViewModel
import app.priletec.PkViewModel
import app.priletec.PkHistoryViewModel
import app.priletec.PkInviteViewModel
import app.priletec.SummaryViewModel
import app.coroutine3.InvokeRunnable
import app.coroutine3.ImageCache

/**
 * Runs one of several fixed actions, chosen by kind when invoke is called. Each kind expects its
 * own type of target, and a wrong type throws ClassCastException. Kinds 0 to 28 are listed
 * explicitly, and any other value treats the target as a CallbackHolder. The result is either a
 * built object (a binding, ViewModel, LiveData or List) or Unit. Kind 14 (a coroutine library's
 * continuation resume) moved to DispatchLambdaLibraryRoles; kinds 8 and 24 to
 * DispatchLambdaOtherRoles.
 */
class DispatchLambda(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wraps a plain function as kind 12, so invoke later calls it and expects a List back. The
     * cast needs the function object to be a Kotlin Lambda; a function object of any other class
     * throws ClassCastException while the wrapper is being built.
     */
    constructor(function: () -> Any?) : this(function as Lambda<*>, 12)

    /**
     * Reads target once and picks the branch by kind. Every branch casts target to the type it
     * needs before it does any other work, so a mismatched kind and target fail with
     * ClassCastException before anything is inflated, started or posted.
     */
    override fun invoke(): Any? {
        val unit = Unit
        val b = target
        return when (kind) {
            0 -> {
                val activity = b as com.aldavia.boba.user.login.teenMode.TeenModeActivity
                // Inflated with no parent and without attaching, so the returned view is the
                // layout's own root. The cast to ConstraintLayout at the end of the branch needs
                // that root to be a ConstraintLayout.
                val view = activity.layoutInflater.inflate(R.layout.activity_teen_mode, null, false)
                // Lookups run in order and stop at the first missing ID with a
                // NullPointerException whose message carries the resource name from
                // getResourceName. A view found with the wrong class throws ClassCastException
                // instead. Kinds 2 to 6 repeat this pattern.
                val id2 = ViewFinder.findChildViewById(R.id.teenmode_content, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.teenmode_content))
                val id3 = ViewFinder.findChildViewById(R.id.teenmode_icon, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.teenmode_icon))
                val id4 = ViewFinder.findChildViewById(R.id.teenmode_query, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.teenmode_query))
                val id5 = ViewFinder.findChildViewById(R.id.teenmode_state, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.teenmode_state))
                val id6 = ViewFinder.findChildViewById(R.id.teenmode_subjoin_content, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.teenmode_subjoin_content))
                val id7 = ViewFinder.findChildViewById(R.id.teenmode_to_setting, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.teenmode_to_setting))
                // The binding is built from the views looked up above (the state text is only
                // checked), and every lookup must still succeed first.
                ActivityTeenModeBinding(view as ConstraintLayout, id2, id3, id4, id6, id7)
            }
            1 -> {
                // Scoped to the activity, so repeated calls with the same activity return the same
                // OccupationViewModel from its store.
                val activity = b as com.aldavia.boba.user.occupation.SelectOccupationActivity
                ViewModelProvider(activity).get(OccupationViewModel::class.java)
            }
            2 -> {
                val activity = b as com.aldavia.boba.home.family.contract.ContractDetailActivity
                // Fourteen views are looked up but only ten reach the binding: content_title,
                // contract_effective_time_title, loading and signing_instructions_title are looked
                // up only so that their absence fails here.
                val view = activity.layoutInflater.inflate(R.layout.activity_contract_details, null, false)
                val id2 = ViewFinder.findChildViewById(R.id.content, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
                val id3 = ViewFinder.findChildViewById(R.id.content_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_title))
                val id4 = ViewFinder.findChildViewById(R.id.contract_effective_time_content, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_effective_time_content))
                val id5 = ViewFinder.findChildViewById(R.id.contract_effective_time_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_effective_time_title))
                val id6 = ViewFinder.findChildViewById(R.id.contract_scroll, view) as ScrollView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_scroll))
                val id7 = ViewFinder.findChildViewById(R.id.delete, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.delete))
                val id8 = ViewFinder.findChildViewById(R.id.edit, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit))
                val id9 = ViewFinder.findChildViewById(R.id.loading, view) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
                val id10 = ViewFinder.findChildViewById(R.id.progressbar_layout, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar_layout))
                val id11 = ViewFinder.findChildViewById(R.id.signing_instructions, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signing_instructions))
                val id12 = ViewFinder.findChildViewById(R.id.signing_instructions_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signing_instructions_title))
                val id13 = ViewFinder.findChildViewById(R.id.swipe_refresh_layout, view) as SwipeRefreshLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipe_refresh_layout))
                val id14 = ViewFinder.findChildViewById(R.id.template_name, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.template_name))
                val id15 = ViewFinder.findChildViewById(R.id.to_sign_contract, view) as Button? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.to_sign_contract))
                ActivityContractDetailsBinding(view as ConstraintLayout, id2, id4, id6, id7, id8, id10, id11, id13, id14, id15)
            }
            3 -> {
                // Eleven lookups, nine of which reach the binding; loading and title_layout are
                // only checked to exist with the right class.
                val activity = b as com.aldavia.boba.home.family.contract.ContractManagementActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_contract_management, null, false)
                val id2 = ViewFinder.findChildViewById(R.id.back, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back))
                val id3 = ViewFinder.findChildViewById(R.id.contract_list_layout, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_list_layout))
                val id4 = ViewFinder.findChildViewById(R.id.create_contract, view) as Button? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.create_contract))
                val id5 = ViewFinder.findChildViewById(R.id.explain_of_sign_contract, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.explain_of_sign_contract))
                // No cast follows this lookup, so the line view may be of any View class.
                val id6 = ViewFinder.findChildViewById(R.id.line, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
                val loading = ViewFinder.findChildViewById(R.id.loading, view) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
                val id7 = ViewFinder.findChildViewById(R.id.progressbar_layout, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar_layout))
                val id8 = ViewFinder.findChildViewById(R.id.search, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search))
                val id9 = ViewFinder.findChildViewById(R.id.swipe_refresh_layout, view) as SwipeRefreshLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipe_refresh_layout))
                val id10 = ViewFinder.findChildViewById(R.id.title_layout, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_layout))
                val id11 = ViewFinder.findChildViewById(R.id.title_text, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_text))
                ActivityContractManagementBinding(view as ConstraintLayout, id2, id3, id4, id5, id6, id7, id8, id9, id11)
            }
            4 -> {
                // Twelve lookups, ten passed on; loading and search are only checked. As in kind
                // 3, the untyped line lookup accepts any View class.
                val activity = b as com.aldavia.boba.home.family.contract.ContractSearchActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_contract_search, null, false)
                val id2 = ViewFinder.findChildViewById(R.id.cancel_click, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancel_click))
                val id3 = ViewFinder.findChildViewById(R.id.clean_history_data, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clean_history_data))
                val id4 = ViewFinder.findChildViewById(R.id.clear_search_text_img, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clear_search_text_img))
                val id5 = ViewFinder.findChildViewById(R.id.contract_list_layout, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_list_layout))
                val id6 = ViewFinder.findChildViewById(R.id.edit_text, view) as EditText? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit_text))
                val id7 = ViewFinder.findChildViewById(R.id.history_data_fbl, view) as FlexboxLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.history_data_fbl))
                val id8 = ViewFinder.findChildViewById(R.id.line, view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
                val id9 = ViewFinder.findChildViewById(R.id.loading, view) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
                val id10 = ViewFinder.findChildViewById(R.id.nodata_text, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nodata_text))
                val id11 = ViewFinder.findChildViewById(R.id.progressbar_layout, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar_layout))
                val id12 = ViewFinder.findChildViewById(R.id.search, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search))
                val id13 = ViewFinder.findChildViewById(R.id.search_history_rl, view) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_history_rl))
                ActivityContractSearchBinding(view as ConstraintLayout, id2, id3, id4, id5, id6, id7, id8, id10, id11, id13)
            }
            5 -> {
                val activity = b as com.aldavia.boba.home.family.contract.ContractVerifySendActivity
                // Twenty lookups and thirteen passed on. Contract_name, broad_caster_group,
                // broad_caster_group_select_icon, loading, signing_instructions_title, text1 and
                // user_id_title are looked up only so that a missing one throws.
                val view = activity.layoutInflater.inflate(R.layout.activity_contract_verify_send, null, false)
                val id2 = ViewFinder.findChildViewById(R.id.Contract_name, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.Contract_name))
                val id3 = ViewFinder.findChildViewById(R.id.Contract_name_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.Contract_name_title))
                val id4 = ViewFinder.findChildViewById(R.id.broad_caster_group, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.broad_caster_group))
                val id5 = ViewFinder.findChildViewById(R.id.broad_caster_group_select, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.broad_caster_group_select))
                val id6 = ViewFinder.findChildViewById(R.id.broad_caster_group_select_icon, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.broad_caster_group_select_icon))
                val id7 = ViewFinder.findChildViewById(R.id.broad_caster_group_text, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.broad_caster_group_text))
                val id8 = ViewFinder.findChildViewById(R.id.content, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
                val id9 = ViewFinder.findChildViewById(R.id.content_detail_unfold, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_detail_unfold))
                val id10 = ViewFinder.findChildViewById(R.id.content_detail_unfold_icon, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_detail_unfold_icon))
                val id11 = ViewFinder.findChildViewById(R.id.contract_effective_time_text, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_effective_time_text))
                val id12 = ViewFinder.findChildViewById(R.id.contract_effective_time_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contract_effective_time_title))
                val id13 = ViewFinder.findChildViewById(R.id.loading, view) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
                val id14 = ViewFinder.findChildViewById(R.id.loading_text, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading_text))
                val id15 = ViewFinder.findChildViewById(R.id.progressbar_layout, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar_layout))
                val id16 = ViewFinder.findChildViewById(R.id.send_contract, view) as Button? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.send_contract))
                val id17 = ViewFinder.findChildViewById(R.id.signing_instructions, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signing_instructions))
                val id18 = ViewFinder.findChildViewById(R.id.signing_instructions_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signing_instructions_title))
                val id19 = ViewFinder.findChildViewById(R.id.text1, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text1))
                val id20 = ViewFinder.findChildViewById(R.id.user_id_edit, view) as EditText? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_id_edit))
                val id21 = ViewFinder.findChildViewById(R.id.user_id_title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_id_title))
                ActivityContractVerifySendBinding(view as ConstraintLayout, id3, id5, id7, id8, id9, id10, id11, id12, id14, id15, id16, id17, id20)
            }
            6 -> {
                val activity2 = b as com.aldavia.boba.misc.UnsupportedErrorActivity
                val view2 = activity2.layoutInflater.inflate(R.layout.activity_unsupported_error, null, false)
                // Only content_layout is searched in the inflated root. Its error message and
                // every later one resolve the resource name through the view that was searched.
                val id2 = ViewFinder.findChildViewById(R.id.content_layout, view2) ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.content_layout))
                // The remaining views are looked up inside the content layout
                val id3 = ViewFinder.findChildViewById(R.id.button_cancel, id2) as ShapeTextView? ?: throw NullPointerException("Missing required view with ID: " + id2.resources.getResourceName(R.id.button_cancel))
                val id4 = ViewFinder.findChildViewById(R.id.button_sure, id2) as ShapeTextView? ?: throw NullPointerException("Missing required view with ID: " + id2.resources.getResourceName(R.id.button_sure))
                val id5 = ViewFinder.findChildViewById(R.id.rider, id2) as TextView? ?: throw NullPointerException("Missing required view with ID: " + id2.resources.getResourceName(R.id.rider))
                val id6 = ViewFinder.findChildViewById(R.id.textview, id2) as TextView? ?: throw NullPointerException("Missing required view with ID: " + id2.resources.getResourceName(R.id.textview))
                val id7 = ViewFinder.findChildViewById(R.id.title, id2) as TextView? ?: throw NullPointerException("Missing required view with ID: " + id2.resources.getResourceName(R.id.title))
                // The bare cast adds only a type check: a content layout that is not a
                // LinearLayout throws ClassCastException.
                id2 as LinearLayout
                // The nested binding gets the cancel button, the sure button and the text view;
                // rider and title are only checked.
                val contentBinding = SimpleViewBinding(id3, id4, id6)
                val root = view2 as ConstraintLayout
                // The root ConstraintLayout is passed twice, once as the binding root and once as
                // its second view argument.
                ActivityUnsupportedErrorBinding(root, contentBinding, root)
            }
            7 -> {
                val activity3 = b as SettingActivity
                // Only on devices that FloatWindowPermission.isMeizu reports does this try a
                // vendor intent before the common settings screen.
                if (FloatWindowPermission.isMeizu()) {
                    // Meizu devices open their own app security screen first
                    try {
                        activity3.startActivity(
                            Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
                                putExtra("packageName", activity3.packageName)
                                // Assigns rather than adds, so FLAG_ACTIVITY_NEW_TASK is the only
                                // flag on this intent.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            },
                        )
                    } catch (e2: Exception) {
                        // Any failure of the vendor screen, including no activity for the action,
                        // is logged with its stack trace and falls back to the common settings
                        // screen. If that also throws, the second error is only logged, so no
                        // exception leaves this branch.
                        try {
                            Log.e("MeizuUtils", "\u83b7\u53d6\u60ac\u6d6e\u7a97\u6743\u9650, \u6253\u5f00AppSecActivity\u5931\u8d25, " + Log.getStackTraceString(e2))
                            FloatWindowPermission.openCommonSettings(activity3)
                        } catch (e5: Exception) {
                            Log.e("MeizuUtils", "\u83b7\u53d6\u60ac\u6d6e\u7a97\u6743\u9650\u5931\u8d25, \u901a\u7528\u83b7\u53d6\u65b9\u6cd5\u5931\u8d25, " + Log.getStackTraceString(e5))
                        }
                    }
                } else {
                    // Other devices go straight to the common settings screen, and a failure is
                    // logged under a separate tag.
                    try {
                        FloatWindowPermission.openCommonSettings(activity3)
                    } catch (e6: Exception) {
                        Log.e("FloatWindowManager", Log.getStackTraceString(e6))
                    }
                }
                // Every path of kind 7 returns Unit, whether a screen opened or not.
                unit
            }
            // Chains to another DispatchLambda and runs it at once on the calling thread. Its
            // result, even a built binding or ViewModel, is thrown away and Unit is returned.
            9 -> {
                (b as DispatchLambda).invoke()
                unit
            }
            10 -> {
                // Each call builds a new MediatorLiveData, so two calls give two independent
                // mediators over the same three sources of the view model.
                val viewModel = b as FamilyViewModel
                val data = MediatorLiveData<Any>()
                // A change in any of the three sources runs its matching updater, each wrapped in
                // a FunctionObserver with code 13 and handed both the mediator and the view model.
                // MediatorLiveData only listens to its sources while it has an active observer
                // itself, so nothing updates until the caller observes the returned value.
                data.addSource(
                    viewModel.familyInfoLiveData,
                    FunctionObserver(13, FamilyInfoListUpdater(data, viewModel)),
                )
                data.addSource(
                    viewModel.memberPageLiveData,
                    FunctionObserver(13, PageListUpdater(data, viewModel)),
                )
                data.addSource(
                    viewModel.partyListLiveData,
                    FunctionObserver(13, PartyListUpdater(data, viewModel)),
                )
                // The mediator is returned without an initial value; it gets one only once a
                // source emits while it is observed.
                data
            }
            11 -> {
                // Same shape as kind 10, but the sources come from the view model's repository and
                // the observers use code 14.
                val viewModel = b as FamilyMenuViewModelCore
                val data = MediatorLiveData<Any>()
                // The repository is read once, so all three sources come from the same repository
                // object even if the field changes later.
                val repository = viewModel.repository
                data.addSource(
                    repository.familyInfoLiveData,
                    FunctionObserver(14, FamilyMenuListUpdater(data, viewModel)),
                )
                data.addSource(
                    repository.pageLiveData,
                    FunctionObserver(14, MenuPageListUpdater(data, viewModel)),
                )
                data.addSource(
                    repository.itemsLiveData,
                    FunctionObserver(14, MenuPartyListUpdater(data, viewModel)),
                )
                // As with kind 10, each call returns a fresh mediator with no value of its own
                // yet.
                data
            }
            // Calls the wrapped function and casts its result to List; a non-List result throws
            // ClassCastException, and a null result also makes the cast throw. Only
            // SSLPeerUnverifiedException is caught, so every other exception from the function
            // reaches the caller.
            12 -> try {
                @Suppress("UNCHECKED_CAST")
                (b as () -> Any?).invoke() as List<*>
            } catch (exception: SSLPeerUnverifiedException) {
                // An unverified TLS peer yields an empty list
                emptyList<Any>()
            }
            13 -> {
                // The target is posted to the main thread instead of being invoked inline, so this
                // returns Unit before the target has run.
                ImageCache.runOnMain(InvokeRunnable(b as DispatchLambda, 1))
                unit
            }
            15 -> {
                // Scoped to the dialog fragment itself, so this SharedStateViewModel is cleared
                // with that fragment and is not shared with its activity.
                val fragment = b as ChannelCoverSettingDialogFragment
                ViewModelProvider(fragment).get(SharedStateViewModel::class.java)
            }
            16 -> {
                val fragment2 = b as GroupPkFragment
                // Fragment-scoped like kind 15, so each GroupPkFragment gets its own PkViewModel
                // and repeated calls on one fragment return the same one.
                ViewModelProvider(fragment2).get(PkViewModel::class.java)
            }
            17 -> {
                val fragment3 = b as PKHistoryListFragment
                // Fragment-scoped; the PkHistoryViewModel is kept for this fragment only.
                ViewModelProvider(fragment3).get(PkHistoryViewModel::class.java)
            }
            18 -> {
                val fragment4 = b as PkInviteDialogFragment
                // Fragment-scoped; the PkInviteViewModel is kept for this dialog only.
                ViewModelProvider(fragment4).get(PkInviteViewModel::class.java)
            }
            19 -> {
                val viewModel2 = b as PrivilegeCardAnimator
                // The playing flag and the card visibility are both changed before playNext runs, so
                // playNext sees the hidden state.
                viewModel2.playing = false
                viewModel2.imageView.visibility = View.GONE
                viewModel2.playNext()
                unit
            }
            20 -> {
                val fragment5 = b as RoomRankingFragment
                // Scoped to the host activity rather than the fragment. Kinds 20 and 21 therefore
                // get the same LiveDataViewModel instance within one activity. requireActivity
                // throws IllegalStateException if the fragment is not attached.
                val requireActivity = fragment5.requireActivity()
                ViewModelProvider(requireActivity).get(LiveDataViewModel::class.java)
            }
            21 -> {
                val dialog = b as RoomUserOnlineRankingDialogFragment
                // Activity-scoped like kind 20; an unattached dialog makes requireActivity throw
                // IllegalStateException.
                val requireActivity2 = dialog.requireActivity()
                ViewModelProvider(requireActivity2).get(LiveDataViewModel::class.java)
            }
            22 -> {
                // Activity-scoped, so any other request for SummaryViewModel from the same
                // activity gets this same instance.
                val dialog2 = b as SelectPkChannelDialogFragment
                val requireActivity3 = dialog2.requireActivity()
                ViewModelProvider(requireActivity3).get(SummaryViewModel::class.java)
            }
            23 -> {
                // Builds the binding through AgreementBinding.inflate using the activity's layout
                // inflater and returns it; kind 23 does not touch the activity beyond that.
                AgreementBinding.inflate((b as WebVideoActivity).layoutInflater)
            }
            25 -> {
                // Ends both the refresh and the load-more states on the same layout, in that
                // order, whichever one was running. refreshView must be a SmartRefreshLayout, or
                // the cast throws ClassCastException.
                val fragment7 = b as BobaHallitemFragment
                (fragment7.binding.refreshView as SmartRefreshLayout).finishRefresh()
                val smartRefreshLayout = fragment7.binding.refreshView as SmartRefreshLayout
                smartRefreshLayout.finishLoadMore()
                unit
            }
            26 -> {
                val fragment8 = b as HomeGameFragment
                // The online config is read once; when it is null the adapter is left as it was
                // and Unit is returned.
                val onlineConfig = Models.mainModel.onlineConfig
                if (onlineConfig != null) {
                    val arrayList = ArrayList<Any>()
                    val allPossibleMiniGame = onlineConfig.allPossibleMiniGame
                    val destination = ArrayList<Any>()
                    // Keeps the items whose id is in enabledMiniGames, in the order of
                    // allPossibleMiniGame. For example, ids 1, 2 and 3 with only 2 enabled keep
                    // just the item with id 2.
                    for (item in allPossibleMiniGame) {
                        if (onlineConfig.enabledMiniGames.contains(
                                (item as MainModel.OnlineConfig.Item).id,
                            )
                        ) {
                            destination.add(item)
                        }
                    }
                    // When no game is enabled the adapter is not touched, so it keeps showing
                    // whatever items it had before.
                    if (!destination.isEmpty()) {
                        // Each kept item becomes one RoomModeViewData of type MiniGame with the
                        // item's id and name. The traced example gives a list of one entry for id
                        // 2.
                        val arrayList2 = ArrayList<Any>(destination.size)
                        val it2 = destination.iterator()
                        while (it2.hasNext()) {
                            val item2 = it2.next() as MainModel.OnlineConfig.Item
                            arrayList2.add(
                                RoomModeViewData(
                                    ChannelModel.Type.MiniGame,
                                    item2.id,
                                    item2.name,
                                    item2.iconUrl ?: "",
                                ),
                            )
                        }
                        // The outer list starts empty, so the adapter ends up with exactly the
                        // mapped mini-games and nothing else.
                        arrayList.addAll(arrayList2)
                        val bannerAdapter = fragment8.adapter
                        // The adapter's list is replaced, not extended, and notifyDataSetChanged
                        // then rebinds every row.
                        bannerAdapter.items = arrayList
                        bannerAdapter.notifyDataSetChanged()
                    }
                }
                unit
            }
            27 -> {
                val hot = b as HomeHotFragment
                // The binding is read and null-checked separately before each step, so a null
                // binding skips that step without throwing.
                val hotBinding = hot.binding
                if (hotBinding != null) {
                    (hotBinding.refreshView as SmartRefreshLayout).finishRefresh()
                }
                val latestBinding = hot.binding
                if (latestBinding != null) {
                    val smartRefreshLayout = latestBinding.refreshView as SmartRefreshLayout
                    smartRefreshLayout.finishLoadMore()
                }
                unit
            }
            28 -> {
                val fragment9 = b as HomePartyFragment
                // Activity-scoped, so every fragment of the same activity that asks for
                // RankingViewModel shares this instance; requireActivity throws
                // IllegalStateException when the fragment is not attached.
                val requireActivity4 = fragment9.requireActivity()
                ViewModelProvider(requireActivity4).get(RankingViewModel::class.java)
            }
            else -> {
                (b as CallbackHolder).callback?.invoke()
                unit
            }
        }
    }
}
