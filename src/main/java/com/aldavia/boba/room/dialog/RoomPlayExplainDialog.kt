/*
 * Shows the current channel's welcome message as scrollable text in a dialog, and shows a fixed
 * placeholder when the message is empty. The Dialog is created in onCreate and filled in
 * onCreateDialog, so onCreate has to run first. The outer container and the close icon dismiss the
 * dialog, while the title's empty listener absorbs taps.
 */
package com.aldavia.boba.room.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.Models

class RoomPlayExplainDialog : DialogFragment() {

    lateinit var roomPlayExplainDialog: Dialog
    lateinit var PlayExplainText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This requires an attached activity and throws otherwise.
        roomPlayExplainDialog = Dialog(activity!!, R.style.dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        roomPlayExplainDialog.setContentView(R.layout.dialog_room_play_explain)
        CommonUtils.applyInsetsToDialog(roomPlayExplainDialog)


        (DialogCompat.requireViewById(roomPlayExplainDialog, R.id.dialog_play_explain_window_Ll) as LinearLayout).setOnClickListener { dismiss() }
        // 拦截标题点击，避免穿透到外层关闭
        (DialogCompat.requireViewById(roomPlayExplainDialog, R.id.dialog_play_explain_title) as TextView).setOnClickListener { }
        (DialogCompat.requireViewById(roomPlayExplainDialog, R.id.dialog_play_explain_close) as ImageView).setOnClickListener { dismiss() }

        PlayExplainText = DialogCompat.requireViewById(roomPlayExplainDialog, R.id.dialog_play_explain_text) as TextView
        // ScrollingMovementMethod lets long text scroll inside the TextView.
        PlayExplainText.movementMethod = ScrollingMovementMethod.getInstance()

        // This throws when no channel is current at the time the dialog is built.
        if (Models.channelModel.currentChannel!!.welcomeMessage.isEmpty()) {
            PlayExplainText.text = "(房主/管理员未设置玩法。)"
        } else {
            PlayExplainText.text = Models.channelModel.currentChannel!!.welcomeMessage
        }

        roomPlayExplainDialog.setCancelable(true)

        return roomPlayExplainDialog
    }
}
