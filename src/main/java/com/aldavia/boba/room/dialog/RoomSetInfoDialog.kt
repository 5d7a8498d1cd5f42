/*
 * Edits the current channel's name, password and welcome message in a full-screen dialog fragment.
 * onCreateView looks up each required view and stores them in a FragmentRoomSettingBinding kept in
 * mBinding. onViewCreated then fills the fields from Models.channelModel.currentChannel, builds a
 * text-label save item on the toolbar, and attaches text watchers and click listeners. A tap on
 * the label reaches onItemAction. It validates the input and then either dismisses when nothing
 * changed or sends modifyChannelInfo with a RoomSetUpdateCallback. Every method that reads
 * mBinding depends on onCreateView having completed first.
 */
package com.aldavia.boba.room.dialog

import com.aldavia.boba.R
import app.chat2.ViewStyleUtils
import app.menu.ItemActionListener
import app.menu.MenuItem2
import app.room.dialog.LengthLimitWatcher
import app.room.dialog.NicknameLimitWatcher
import app.room.dialog.RoomSetInfoClickListener
import app.room.dialog.RoomSetInfoCoverAction
import app.room.dialog.RoomSetUpdateCallback
import app.titlebar.ToolbarTitle
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import statusbar.StatusBarUtils
import androidx.core.content.ContextCompat
import app.util.StringUtils
import views.ViewFinder
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.aldavia.boba.room.ChannelCoverSettingDialogFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.currentChannel
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Room settings editor for the current channel. The title bar's save item calls back into
 * onItemAction through ItemActionListener.
 */
class RoomSetInfoDialog : DialogFragment(), ItemActionListener {

    /**
     * Assigned only in onCreateView, after every required view has been found; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentRoomSettingBinding
    var mChannelCoverSettingDialog: ChannelCoverSettingDialogFragment? = null

    /**
     * DialogFragment applies this style when it builds the dialog window.
     */
    override fun getTheme(): Int {
        return R.style.dialog
    }

    // Binds the layout's views, failing with the id of the first view that is missing
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_room_setting, container, false)
        // missingId always holds the id currently being looked up. If any lookup returns null, the
        // nested ifs fall through to the throw at the end, which names that id. For example, if
        // info_page_manager is absent, the first two lookups succeed, missingId is left at
        // info_page_manager, and the exception reports that resource name.
        var missingId = R.id.info_page_blacklist
        val blacklistLayout = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
        if (blacklistLayout != null) {
            missingId = R.id.info_page_games_room_name
            val gameRoomNameView = ViewFinder.findChildViewById(missingId, root) as TextView?
            if (gameRoomNameView != null) {
                missingId = R.id.info_page_manager
                val managerLayout = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
                if (managerLayout != null) {
                    missingId = R.id.info_page_recreations_room_name
                    val recreationsRoomNameEdit = ViewFinder.findChildViewById(missingId, root) as EditText?
                    if (recreationsRoomNameEdit != null) {
                        missingId = R.id.info_page_room_bg_setting
                        val roomBgSettingLayout = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
                        if (roomBgSettingLayout != null) {
                            missingId = R.id.info_page_room_dec
                            val roomDecEdit = ViewFinder.findChildViewById(missingId, root) as EditText?
                            if (roomDecEdit != null) {
                                missingId = R.id.info_page_room_psw
                                val roomPswEdit = ViewFinder.findChildViewById(missingId, root) as EditText?
                                if (roomPswEdit != null) {
                                    missingId = R.id.info_page_room_setting
                                    val roomSettingLayout = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
                                    if (roomSettingLayout != null) {
                                        missingId = R.id.room_set_info_page
                                        // The scroll view is only checked for presence and is not
                                        // stored in the binding.
                                        if ((ViewFinder.findChildViewById(missingId, root) as ScrollView?) != null) {
                                            missingId = R.id.title_bar
                                            val titleBar = ViewFinder.findChildViewById(missingId, root) as TextTitleBarView?
                                            if (titleBar != null) {
                                                // Assumes the layout's root is a LinearLayout; any
                                                // other root type throws ClassCastException here.
                                                val rootLayout = root as LinearLayout
                                                val binding = FragmentRoomSettingBinding()
                                                binding.blacklistLayout = blacklistLayout
                                                binding.gameRoomNameView = gameRoomNameView
                                                binding.managerLayout = managerLayout
                                                binding.recreationsRoomNameEdit = recreationsRoomNameEdit
                                                binding.roomBgSettingLayout = roomBgSettingLayout
                                                binding.roomDecEdit = roomDecEdit
                                                binding.roomPswEdit = roomPswEdit
                                                binding.roomSettingLayout = roomSettingLayout
                                                binding.titleBar = titleBar
                                                mBinding = binding
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the view for the system insets, since the status bar is made transparent in
        // onActivityCreated.
        CommonUtils.applyDefaultInsets(view)
        val binding = mBinding
        // Runs before the text watchers are attached below, so filling the fields with setText
        // does not fire the watchers.
        fillChannelInfo()
        ((binding.titleBar as TextTitleBarView).toolbar as ToolbarTitle).let { bar ->
            // Flag 0x2 makes the item a text label (MenuView); extraFlags is its background drawable
            // and is set below.
            val item = MenuItem2(1, "").apply {
                addFlags(2)
            }
            // The item is added to the bar first and then stored as menuItem, so the three styling
            // blocks below can find it.
            bar.addItem(item)
            // The save label is the bar's menu item; setItemLabel below writes its text.
            bar.menuItem = item

            // Each of the three blocks below rereads bar.menuItem and skips its step when it is
            // null.
            val sizeItem = bar.menuItem
            if (sizeItem != null) {
                val menuView = bar.getMenu()
                // The label view is found by a tag equal to the item's menuId; anything that is not
                // a TextView is left unstyled.
                val label = menuView.findViewWithTag<View>(sizeItem.menuId)
                if (label is TextView) {
                    // getDimension returns an already scaled pixel value, so the size is applied
                    // in PX units to avoid scaling it twice.
                    label.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        menuView.resources.getDimension(R.dimen.title_bar_right_text_button_item_view_text_size)
                    )
                }
            }

            val colorItem = bar.menuItem
            if (colorItem != null) {
                val menuView = bar.getMenu()
                // A null theme resolves the color without theme attributes.
                val color = bar.resources.getColor(R.color.title_bar_right_text_button, null)
                val label = menuView.findViewWithTag<View>(colorItem.menuId)
                if (label is TextView) {
                    label.setTextColor(color)
                }
            }

            val backgroundItem = bar.menuItem
            if (backgroundItem != null) {
                // MenuView uses a positive extraFlags as the label's background drawable.
                backgroundItem.extraFlags = R.drawable.shape_title_bar_right_text_button_bg
                // The menu view is told to refresh the item so that it picks up the new
                // extraFlags.
                bar.getMenu().updateMenuItem(backgroundItem)
            }

            bar.setTitle(bar.resources.getString(R.string.room_manager))
            bar.setNavigationClickListener(RoomSetInfoCoverAction(this, 0))
            bar.setItemLabel(bar.resources.getString(R.string.boba_save))
            // Routes taps on the save label into onItemAction.
            bar.listener = this
        }
        // Each watcher receives the binding and this dialog. The int argument is 0 for the
        // password watcher and 1 for the description watcher.
        val nicknameWatcher = NicknameLimitWatcher(binding, this)
        (binding.recreationsRoomNameEdit as EditText).addTextChangedListener(nicknameWatcher)
        val roomPswWatcher = LengthLimitWatcher(binding, this, 0)
        (binding.roomPswEdit as EditText).addTextChangedListener(roomPswWatcher)
        val roomDecWatcher = LengthLimitWatcher(binding, this, 1)
        (binding.roomDecEdit as EditText).addTextChangedListener(roomDecWatcher)
        (binding.roomBgSettingLayout as LinearLayout).setDebouncedClick(RoomSetInfoCoverAction(this, 1))
        // By attachment, index 0 goes on managerLayout, index 1 on blacklistLayout and index 2 on
        // roomSettingLayout, whatever the local variable names say.
        val roomSetClick = RoomSetInfoClickListener(this, 0)
        (binding.managerLayout as LinearLayout).setOnClickListener(roomSetClick)
        val managerClick = RoomSetInfoClickListener(this, 1)
        (binding.blacklistLayout as LinearLayout).setOnClickListener(managerClick)
        val blacklistClick = RoomSetInfoClickListener(this, 2)
        (binding.roomSettingLayout as LinearLayout).setOnClickListener(blacklistClick)
    }

    /**
     * Copies the current channel into the editable fields. The `!!` throws if no current channel
     * is set. The editable name field is always shown and the gameRoomNameView is always hidden,
     * whatever the channel's game fields hold.
     */
    fun fillChannelInfo() {
        val binding = mBinding
        val channel = Models.channelModel.currentChannel!!
        // The result is not used; only the getters are evaluated
        val isNativeChannel = channel.gameServerId != null || channel.gameModeId != null || channel.gameRankId != null
        val nameEdit = binding.recreationsRoomNameEdit as EditText
        nameEdit.visibility = View.VISIBLE
        (binding.gameRoomNameView as TextView).visibility = View.GONE
        nameEdit.setText(channel.channelName)
        (binding.roomPswEdit as EditText).setText(channel.channelPwd)
        (binding.roomDecEdit as EditText).setText(channel.welcomeMessage)
    }

    /**
     * dialog is nullable here, so the status bar styling is skipped when there is no dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.apply {
            StatusBarUtils.makeTransparent(this)
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), com.aldavia.boba.res.R.color.white))
        }
    }
    /**
     * Finds the child fragment tagged "AdminListDialog" and asks it to reload. Nothing happens if
     * no such fragment exists or it is not an AdminListDialog.
     */
    fun refreshAdminList() {
        val fragment = childFragmentManager.findFragmentByTag("AdminListDialog")
        (fragment as? AdminListDialog)?.refreshAdminList()
    }



    /**
     * Save handler. The position, item and view arguments are not read; the result depends only on
     * the field contents and the current channel.
     */
    override fun onItemAction(
        position: Int,
        currentItem: MenuItem2,
        targetView: View
    ) {
        val binding = mBinding
        // Spaces are stripped before validation, so "12 34" becomes "1234" and passes the
        // four-character check.
        val pwd = StringUtils.replace((binding.roomPswEdit as EditText).text.toString(), " ", "")
        val channel = Models.channelModel.currentChannel
        // The result is not used; only the getters are evaluated
        val isNativeChannel = channel?.gameServerId != null || channel?.gameModeId != null || channel?.gameRankId != null
        val channelTitle = StringUtils.trim((binding.recreationsRoomNameEdit as EditText).text)
        val pwdOld = pwd
        // The password must be empty or exactly four characters. "123" shows the length toast,
        // while "" passes. The password is checked before the name, so when both are invalid only
        // the password toast appears.
        if (pwdOld.length != 4 && pwdOld.isNotEmpty()) {
            ViewStyleUtils.toastResource(this.resources, R.string.boba_pwd_lenght_four, "getString(...)")
        } else if (TextUtils.isEmpty(channelTitle)) {
            ViewStyleUtils.toastResource(this.resources, R.string.boba_name_not_emtity, "getString(...)")
        } else {
            // The description is trimmed, so an input of "  hi " is compared and sent as "hi".
            val bulletins = StringUtils.trim((binding.roomDecEdit as EditText).text.toString()).toString()
            // A null channel type is replaced with ChannelModel.Type.Chat in the call below.
            val modeId: ChannelModel.Type? = Models.channelModel.currentChannel?.channelType
            val it = currentChannel
            // With no current channel, the save does nothing and the dialog stays open.
            if (it != null) {
                // If the name, password and description all match the stored values, the dialog
                // closes without sending a request.
                if (it.channelName == channelTitle && it.channelPwd == pwd && it.welcomeMessage == bulletins) {
                    dismiss()
                } else {
                    // An empty password is sent as null. The game id, server, rank and mode are
                    // passed back unchanged from the current channel. RoomSetUpdateCallback
                    // receives the old channel, the new password and this dialog.
                    Models.channelModel.modifyChannelInfo(
                        if (channelTitle.isEmpty()) it.channelName else channelTitle.toString(),
                        if (pwdOld.isNotEmpty()) pwd else null,
                        null,
                        bulletins,
                        modeId ?: ChannelModel.Type.Chat,
                        it.gameId,
                        it.gameServerId,
                        it.gameRankId,
                        it.gameModeId,
                        RoomSetUpdateCallback(it, pwd, this)
                    )
                }
            }
        }
    }
}
