/*
 * Builds a settings panel about another user inside a dialog fragment, from fields the caller sets
 * before showing it: remark name, blacklist state, whether extra rows show, invite status and a
 * record id. onCreate makes the Dialog object first, and onCreateDialog inflates the layout, finds
 * nine required views, stores them in the binding, fills them from the fields, attaches click
 * handlers and returns that same Dialog. The view model's blacklist and report results arrive
 * through LiveData observed with the fragment as owner. On dismiss, the current remark name,
 * blacklist flag and extra-actions flag go back through dismissCallback. Companion helpers take a
 * dialog instance and either show a confirm prompt or open the sign detail screen.
 */
package com.aldavia.boba.home.chat

import androidx.lifecycle.Observer
import galberen.UserDetailViewModel
import app.room.dialog.DialogKeyListener
import app.room.dialog.DispatchingClickListener
import views.ViewFinder
import app.chat.ChatLauncher
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.user.callbacks.BlacklistStateUpdater
import app.chat2.BlacklistToggleHandler
import app.chat2.StringLoggerAction
import app.chat2.UserDetailClickListener
import app.chat2.UserDetailSettingClickHandler
import app.chat2.UserDetailViewModelProvider
import app.chat2.UserSettingClickListener
import app.util.recycler.setDebouncedClick

class UserDetailSettingDialog : DialogFragment() {

    /**
     * The initializer runs on the first read of value, which happens in onCreateDialog, where the
     * result is cast to UserDetailViewModel; the 1 is passed through as given.
     */
    val viewModelLazy = lazy(UserDetailViewModelProvider(this, 1))

    var userInfo: String? = null
    var remarkName: String? = null
    /**
     * Null is treated as not blacklisted when the switch is set, but it is handed to
     * dismissCallback unchanged.
     */
    var blackListed: Boolean? = null
    /**
     * True shows both the remark-name row and the unfollow row, and false removes both.
     */
    var showExtraActions: Boolean = false
    var dismissCallback: BlacklistStateUpdater? = null
    /**
     * Its ordinal, not its name, selects the invite row's click handler in onCreateDialog; the
     * default is NotShow.
     */
    var inviteStatus: UserModel.TargetUser.SignInviteStatus = UserModel.TargetUser.SignInviteStatus.NotShow
    /**
     * Must be non-null when openSignDetail runs, because it is read there with !!.
     */
    var recordId: String? = null
    var extraInfoLabel: String? = null
    var extraFlag: Boolean? = null
    /**
     * Created in onCreate, so every onCreateDialog call fills and returns this one instance
     * instead of making a new Dialog.
     */
    lateinit var userDetailSettingDialog: Dialog
    /**
     * Assigned only after all nine view lookups succeed, so any code reading it must run after
     * onCreateDialog has returned normally.
     */
    lateinit var binding: DialogUserDetailSettingBinding

    /**
     * The callback runs before super.dismiss and gets the three fields as they stand at that
     * moment, so the caller receives the latest values.
     */
    override fun dismiss() {
        dismissCallback?.invoke(remarkName, blackListed, showExtraActions)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userDetailSettingDialog = Dialog(requireActivity(), R.style.dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, and the root is later cast to LinearLayout, so a layout whose
        // root is another view type fails at that cast.
        val rootView = layoutInflater.inflate(R.layout.dialog_user_detail_setting, null, false)
        // id always holds the last id looked up, so when the nesting falls through it names the
        // first missing view; for example, if title_bar is absent, id is still R.id.title_bar when
        // the exception is built.
        var id = R.id.invite_contract_ll
        val inviteContractLl = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
        if (inviteContractLl != null) {
            id = R.id.title_bar
            val titleBar = ViewFinder.findChildViewById(id, rootView) as TextTitleBarView?
            if (titleBar != null) {
                id = R.id.user_detail_banned_ll
                val userDetailBannedLl = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
                if (userDetailBannedLl != null) {
                    id = R.id.user_detail_black_ll
                    val userDetailBlackLl = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
                    if (userDetailBlackLl != null) {
                        id = R.id.user_detail_black_switch
                        val userDetailBlackSwitch = ViewFinder.findChildViewById(id, rootView) as Switch?
                        if (userDetailBlackSwitch != null) {
                            id = R.id.user_detail_report_ll
                            val userDetailReportLl = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
                            if (userDetailReportLl != null) {
                                id = R.id.user_detail_unfollow_ll
                                val userDetailUnfollowLl = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
                                if (userDetailUnfollowLl != null) {
                                    id = R.id.user_remark_name_ll
                                    val userRemarkNameLl = ViewFinder.findChildViewById(id, rootView) as LinearLayout?
                                    if (userRemarkNameLl != null) {
                                        id = R.id.user_remark_name_tv
                                        val userRemarkNameTv = ViewFinder.findChildViewById(id, rootView) as TextView?
                                        if (userRemarkNameTv != null) {
                                            // Each lookup is nested inside the previous null
                                            // check, so this point is reached only when every view
                                            // was found.
                                            val newBinding = DialogUserDetailSettingBinding()
                                            newBinding.inviteContractLayout = inviteContractLl
                                            newBinding.titleBar = titleBar
                                            newBinding.bannedLayout = userDetailBannedLl
                                            newBinding.blackLayout = userDetailBlackLl
                                            newBinding.blackSwitch = userDetailBlackSwitch
                                            newBinding.reportLayout = userDetailReportLl
                                            newBinding.unfollowLayout = userDetailUnfollowLl
                                            newBinding.remarkNameLayout = userRemarkNameLl
                                            newBinding.remarkNameText = userRemarkNameTv
                                            binding = newBinding
                                            // The inflated tree becomes the content of the Dialog
                                            // made in onCreate.
                                            userDetailSettingDialog.setContentView(rootView as LinearLayout)

                                            val viewBinding = binding
                                            val title = resources.getString(R.string.dialog_user_detail_setting_info_setting)
                                            val titleBarView = viewBinding.titleBar as TextTitleBarView
                                            titleBarView.setTitle(title)
                                            titleBarView.setNavIconOnClickListener(UserDetailSettingClickHandler(this, 1))
                                            (viewBinding.remarkNameText as TextView).text = remarkName
                                            (viewBinding.blackSwitch as Switch).isChecked = blackListed ?: false

                                            val unfollowLayout: View = viewBinding.unfollowLayout as LinearLayout
                                            val remarkLayout: View = viewBinding.remarkNameLayout as LinearLayout
                                            // GONE rather than INVISIBLE, so the hidden rows take
                                            // up no space in the list.
                                            if (showExtraActions) {
                                                remarkLayout.visibility = View.VISIBLE
                                                unfollowLayout.visibility = View.VISIBLE
                                            } else {
                                                remarkLayout.visibility = View.GONE
                                                unfollowLayout.visibility = View.GONE
                                            }

                                            val inviteLayout: View = viewBinding.inviteContractLayout as LinearLayout
                                            // Ordinal 0 hides the invite row, and ordinals 1 to 4
                                            // show it with a debounced handler whose case is
                                            // ordinal plus one; for example, ordinal 3 attaches
                                            // case 4. Any other ordinal matches no branch and
                                            // leaves the row as the layout defines it.
                                            when (inviteStatus.ordinal) {
                                                0 -> inviteLayout.visibility = View.GONE
                                                1 -> {
                                                    inviteLayout.visibility = View.VISIBLE
                                                    inviteLayout.setDebouncedClick(UserDetailSettingClickHandler(this, 2))
                                                }
                                                2 -> {
                                                    inviteLayout.visibility = View.VISIBLE
                                                    inviteLayout.setDebouncedClick(UserDetailSettingClickHandler(this, 3))
                                                }
                                                3 -> {
                                                    inviteLayout.visibility = View.VISIBLE
                                                    inviteLayout.setDebouncedClick(UserDetailSettingClickHandler(this, 4))
                                                }
                                                4 -> {
                                                    inviteLayout.visibility = View.VISIBLE
                                                    inviteLayout.setDebouncedClick(UserDetailSettingClickHandler(this, 5))
                                                }
                                            }

                                            // The banned row appears only when a logged-in user
                                            // exists and isPolice is true; a null user hides it.
                                            val loggedUser = Models.userModel.loggedUser
                                            val bannedLayout: View = viewBinding.bannedLayout as LinearLayout
                                            if (loggedUser != null && loggedUser.isPolice) {
                                                bannedLayout.visibility = View.VISIBLE
                                                bannedLayout.setOnClickListener(UserDetailClickListener(this, 0))
                                            } else {
                                                bannedLayout.visibility = View.GONE
                                            }

                                            // Unlike the other row handlers, this listener also
                                            // receives the binding.
                                            remarkLayout.setOnClickListener(UserSettingClickListener(this, viewBinding, 0))
                                            // These observers use this fragment as lifecycle
                                            // owner. They stay active until the fragment is
                                            // destroyed, and each onCreateDialog call adds
                                            // another pair.
                                            val detailViewModel = viewModelLazy.value as UserDetailViewModel
                                            // This handler is built with the fragment first and
                                            // the binding second, and it is fed each blackListed
                                            // value the view model emits.
                                            val blacklistHandler = BlacklistToggleHandler(this, viewBinding)
                                            detailViewModel.blackListed.observe(
                                                this,
                                                Observer<Boolean> { blacklistHandler.invoke(it) }
                                            )
                                            // The report outcome is received but not shown (StringLoggerAction case 8).
                                            val reportAction = StringLoggerAction(8)
                                            detailViewModel.reportedResult.observe(
                                                this,
                                                Observer<String> { reportAction.invoke(it) }
                                            )
                                            // Unfollow uses a debounced click, while the banned,
                                            // remark, black and report rows use plain
                                            // setOnClickListener.
                                            unfollowLayout.setDebouncedClick(UserDetailSettingClickHandler(this, 0))
                                            // The arguments are in the opposite order from the
                                            // observer's handler above, so a separate constructor
                                            // is chosen; this instance goes into the dispatching
                                            // listener for the black row together with case 7.
                                            val blacklistCallback = BlacklistToggleHandler(viewBinding, this)
                                            (viewBinding.blackLayout as LinearLayout).setOnClickListener(
                                                DispatchingClickListener(this, 7, viewBinding, blacklistCallback)
                                            )
                                            (viewBinding.reportLayout as LinearLayout).setOnClickListener(
                                                UserDetailClickListener(this, 1)
                                            )
                                            // Returns the instance made in onCreate, now holding
                                            // the inflated content.
                                            return userDetailSettingDialog
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * DialogFragment creates its dialog before this method runs, so the dialog is normally present
     * here when the fragment shows as a dialog; the key listener is attached to it with case 7.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog!!
        dialog.setOnKeyListener(DialogKeyListener(this, 7))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        /**
         * Builds a confirm prompt with the given text as its message, the confirm label from
         * resources, two drawable backgrounds and two colour strings, and shows it on the
         * activity's fragment manager under the tag ConfirmDialogFragment.
         */
        @JvmStatic
        fun showConfirmDialog(dialog: UserDetailSettingDialog, text: String) {
            val confirmText = dialog.resources.getString(R.string.dialog_user_detail_setting_click_2_confirm)
            val fragment = ChatLauncher.createConfirmDialog(
                text,
                null,
                confirmText,
                R.drawable.bg_697eff_to_ad6bff_20dp,
                R.drawable.shape_ededed_radius_20dp,
                "#ffffff",
                "#333333"
            )
            // One handler is built per prompt, and every confirm invokes that same instance with
            // case 0.
            val handler = UserDetailViewModelProvider(dialog, 0)
            fragment.confirmListener = { handler.invoke() }
            XBBaseDialogFragment.showAllowingStateLoss(fragment, dialog.requireActivity().supportFragmentManager, "ConfirmDialogFragment")
        }

        /**
         * Does nothing when the fragment has no context; otherwise it opens the sign detail
         * activity and then dismisses, which also fires dismissCallback.
         */
        @JvmStatic
        fun openSignDetail(dialog: UserDetailSettingDialog) {
            val context = dialog.context
            if (context != null) {
                // Throws NullPointerException if the caller never set recordId.
                val recordId = dialog.recordId!!
                val intent = Intent(context, BroadCasterSignDetailActivity::class.java)
                intent.putExtra("RecordId", recordId)
                // account is always sent as an empty string here; only RecordId carries data.
                intent.putExtra("account", "")
                context.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
