/*
 * A full-screen dialog with two child pages in frame_layout: a room-mode picker
 * (RoomModeSelectFragment) and a mode settings page (RoomModeSettingFragment), swapped by tagged
 * replace transactions. onCreateView chooses the first page from the "createName", "createType"
 * and "createId" arguments. The back key and both pages' back callbacks go through
 * childFragmentBackClick, which either returns from settings to the picker or closes the dialog
 * according to "INFO_OPERATION_MODE". Finishing the settings page leads to showSwitchConfirm,
 * which asks before switchChannelMode changes the current room. onActivityCreated also starts
 * loading the channel name bank into RoomActivity.
 */
package com.aldavia.boba.room.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.ChannelNameBankItem
import com.aldavia.boba.room.mode.RoomModeSelectFragment
import com.aldavia.boba.room.mode.RoomModeSettingFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.download.DownloadStore
import app.room.tvcallbacks.RoomInfoEditAction
import app.room2.SelectDialog2
import app.util.toast.CommonUtils

class EditRoomInfoDialog : BaseDialogFragment() {

    lateinit var binding: DownloadStore

    /** frame_layout, the container the mode-select and mode-setting fragments are swapped into. */
    lateinit var frameLayout: FrameLayout

    /**
     * The inflated dialog_create_room layout, exposed to Java as getDialogRootView; showModeSelect
     * and showModeSetting do nothing while it is null.
     */
    @get:JvmName("getDialogRootView")
    var rootView: View? = null
    /**
     * Run just before dismiss on closing paths: an explicit close, a confirmed switch, and back in
     * operation modes 1 and 2. It is not run in mode 0, other modes, or when the target is already
     * current.
     */
    var dismissCallback: (() -> Unit)? = null
    var nameBankLoader: RoomInfoEditAction? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //去除背景色
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置大小,铺满全部高度
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The name bank loads asynchronously into the room's channelNameBankItems; a failed load
        // leaves it as it was.
        Models.channelModel.loadChannelNameBank(fun(nameBank: List<ChannelNameBankItem>) {
            (activity as? RoomActivity)?.channelNameBankItems = nameBank
        }, {})
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the release of the back key is handled, as a back press (receiver false), so the
        // settings page returns to the picker instead of the dialog closing. Returning true stops
        // the dialog's own back handling.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                childFragmentBackClick(this, false)
                true
            } else {
                false
            }
        }
        // Inflated without a parent, so the size comes from the MATCH_PARENT window layout set in
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.dialog_create_room, null)
        val view = rootView!!
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frame_layout)
            )
        view as FrameLayout
        this.frameLayout = frameLayout
        binding = DownloadStore(frameLayout, 27)
        // Settings opens directly only for a non-blank name, a known type and an id above 0. For
        // example, name "X" with type Unknown, or with a known type and id 0, opens the picker.
        if (!arguments?.getString("createName").isNullOrBlank()){
            val createType = (arguments?.getSerializable("createType") as? ChannelModel.Type) ?: ChannelModel.Type.Unknown
            if (createType == ChannelModel.Type.Unknown) showModeSelect() else{
                if ((arguments?.getInt("createId", 0) ?: 0) > 0) {
                    // The type is read from the arguments again here; it is the same value as
                    // createType above.
                    showModeSetting(
                        (arguments?.getSerializable("createType") as? ChannelModel.Type) ?: ChannelModel.Type.Unknown,
                        arguments?.getString("createName") ?: "", arguments?.getInt("createId", 0) ?: 0
                    )
                } else showModeSelect()
            }
        } else{
            showModeSelect()
        }
        return rootView
    }

    fun showModeSelect() {
        rootView?.run {
            RoomModeSelectFragment().apply {
                arguments = Bundle().apply {
                    // Only an exact true counts; a null permission is passed as false.
                    putBoolean("isCreateChannel", Models.userModel.hasOpenChannelPermission == true)
                }
                // Choosing a mode in the picker replaces it with the settings page for that type,
                // name and id.
                adapter = { type: ChannelModel.Type, name: String, id: Int -> showModeSetting(type, name, id) }
                presenter = {childFragmentBackClick(this@EditRoomInfoDialog,it)}
            }.let {
                childFragmentManager.beginTransaction().apply {
                    // The tag is what childFragmentBackClick checks to tell which page is showing;
                    // replace removes the previous page.
                    replace(frameLayout.id, it, "RoomModeSelectFragment")
                }.commit()
            }
        }
    }

    fun showModeSetting(createType: ChannelModel.Type, createName: String, createId: Int) {
        rootView?.run {
            // getInt returns 0 for a missing key, so this return happens only when the dialog has
            // no arguments at all.
            val operationMode = this@EditRoomInfoDialog.arguments?.getInt("INFO_OPERATION_MODE") ?: return
            RoomModeSettingFragment().apply {
                arguments = bundleOf(
                    "Type" to createType,
                    "id" to createId,
                    "INFO_OPERATION_MODE" to operationMode
                )
                editRoomInfoFunction = {childFragmentBackClick(this@EditRoomInfoDialog,it)}
                // The picker's name (createName) labels the confirmation, and the name from
                // settings becomes the new room name.
                roomInfoListener = RoomModeSettingFragment.RoomInfoListener { type, name, id, serverId, rankId, modeId ->
                    showSwitchConfirm(this@EditRoomInfoDialog, this@run.context, type, createName, name, id, serverId, modeId, rankId)
                }
            }.let {
                childFragmentManager.beginTransaction().apply {
                    replace(frameLayout.id, it, "RoomModeSettingFragment")
                }.commit()
            }
        }
    }

    companion object {
        /**
         * receiver true means close: dismissCallback and then dismiss, if added. Otherwise back
         * leaves the settings page for the picker first. From the picker, mode 0 reports an enter
         * failure to RoomActivity without dismissing, modes 1 and 2 run the callback and dismiss,
         * and any other result, including null arguments, only dismisses.
         */
        fun childFragmentBackClick(dialog: EditRoomInfoDialog,receiver: Boolean) {
            if (receiver) {
                if (dialog.isAdded) {
                    dialog.dismissCallback?.invoke()
                    dialog.dismiss()
                }
                return
            }
            if(dialog.childFragmentManager.findFragmentByTag("RoomModeSettingFragment") != null){
                dialog.showModeSelect()
                return
            }
            if (dialog.isAdded) {
                val operationMode = dialog.arguments?.getInt("INFO_OPERATION_MODE")
                when (operationMode) {
                    0 -> (dialog.activity as RoomActivity?)?.handleEnterFailure("", false)
                    1,2 -> {
                        dialog.dismissCallback?.invoke()
                        dialog.dismiss()
                    }
                    else -> {
                        // Reached for modes other than 0, 1 and 2, and when arguments are null.
                        dialog.dismiss()
                        dialog.arguments?.let {
                            if(it.getInt("INFO_OPERATION_MODE") == 0) {
                                (dialog.activity as? RoomActivity)?.handleEnterFailure("", false)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Asks before switching the current room to createType / createId (the menu item called
         * createName), renamed createName2. gameId is the chosen game server, mode the game mode
         * and rankId the rank; all three are null for chat and mini-game rooms.
         */
        fun showSwitchConfirm(dialog: EditRoomInfoDialog,context: Context,createType: ChannelModel.Type,createName: String,createName2: String,createId: Int, gameId: Int?, mode: Int?, rankId: Int? = null) {
            // If the target id is already the current channel's gameId, there is nothing to
            // switch, so the dialog closes without asking and without dismissCallback.
            val currentChannel = com.garlerix.model.currentChannel
            if (currentChannel != null && currentChannel.gameId != null && createId == currentChannel.gameId) {
                dialog.dismiss()
                return
            }
            SelectDialog2(context, true).apply {
                setContentText(dialog.getString(R.string.boba_shifouqiehuandao) + createName)
                // The cancel slot carries the boba_sure label and the sure slot carries the cancel
                // label, so the switch runs from cancelListener.
                setCancelText(dialog.getString(R.string.boba_sure))
                setSureText(dialog.getString(R.string.cancel))
                cancelListener = View.OnClickListener {
                    // The switch request is sent before the dialog closes; its result arrives
                    // later through switchChannelMode's toast.
                    switchChannelMode(createType, createName2, createId, gameId, rankId, mode)
                    dialog.dismissCallback?.invoke()
                    dialog.dismiss()
                }
            }.show()
        }

        /**
         * Changes the current room's mode through modifyChannelInfo, as the mode-setting page's
         * modify does: the room's password and welcome text are kept (empty ones sent as null) and
         * the cover is left unchanged. A failure shows the server's message.
         */
        private fun switchChannelMode(type: ChannelModel.Type, roomName: String, menuId: Int, serverId: Int?, rankId: Int?, modeId: Int?) {
            val channel = Models.channelModel.currentChannel
            val password = channel?.channelPwd
            val welcomeMessage = channel?.welcomeMessage
            // A successful change is silent, and a failure whose message is empty shows nothing.
            Models.channelModel.modifyChannelInfo(
                roomName,
                if (password.isNullOrEmpty()) null else password,
                null,
                if (welcomeMessage.isNullOrEmpty()) null else welcomeMessage,
                type, menuId, serverId, rankId, modeId
            ) { ok, message ->
                if (!ok && message.isNotEmpty()) CommonUtils.showCommonToast(message)
            }
        }
    }
}
