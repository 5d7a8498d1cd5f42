/*
 * Reacts to the result of a join-channel request. It first calls dismissDialog on the fragment,
 * then on SUCCESS opens the room with the original channel id, password and extras. A blacklist
 * error shows the password dialog layout with only its refusal section visible. A password error
 * with no password sent shows a four-field PIN dialog whose watchers pass the entry to
 * PasswordSubmitAction. Any other failure, or a wrong password that was sent, shows the message as
 * a toast.
 */
package app.core

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.room.dialog.PinInputWatcher
import app.room.dialog.PinKeyListener
import app.svga.ActionRunnable
import app.util.itemAt
import com.aldavia.boba.R
import com.aldavia.boba.controller.JoinRoomFragment
import com.garlerix.model.ResultCode
import tv.danmaku.android.log.BLog

// 加入频道结果处理器：成功则跳转到频道页面，否则显示黑名单提示、密码输入对话框或错误提示。
class JoinResultHandler(
    private val extra: Bundle?,
    private val fragment: JoinRoomFragment,
    private val channelId: String?,
    private val password: String?,
    private val retry: Boolean,
) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, message: String) {
        // Runs before any branch, so it happens on every outcome, success or failure.
        JoinRoomFragment.dismissDialog(fragment)
        BLog.i("joinChannelResult", "code=$code channelId=$channelId extra=$extra")
        if (code == ResultCode.SUCCESS) {
            AppNavigator.openRoom(EventType.Normal, channelId, password, null, null, null, extra, 56)
            return
        }
        // Only failures reach this point, because SUCCESS returned above.
        when (code) {
            ResultCode.ERROR_USER_IN_BLACKLIST -> {
                JoinRoomFragment.dismissDialog(fragment)
                val context = fragment.activity
                // If the fragment has no activity, no dialog is shown for the blacklist error.
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    val root = View.inflate(context, R.layout.dialog_input_password, null)
                    val pwLayout = root.findViewById<LinearLayout>(R.id.input_password_ll)!!
                    val refuseLayout = root.findViewById<LinearLayout>(R.id.input_refuse_join)!!
                    // Reuses the password dialog layout: the PIN row is hidden and the refusal row
                    // is shown.
                    pwLayout.setVisibility(View.GONE)
                    refuseLayout.setVisibility(View.VISIBLE)
                    builder.setView(root)
                    val dialog = builder.create()
                    dialog.show()
                    if (dialog.window != null) {
                        dialog.window?.setBackgroundDrawable(null)
                    }
                }
            }
            ResultCode.ERROR_ROOM_PASSWORD -> {
                // If no password was sent yet, the user is asked for one; if a password was sent
                // and rejected, only the toast below is shown.
                if (password == null) {
                    val context = fragment.activity
                    // With no activity this branch ends without a dialog or a toast.
                    if (context != null) {
                        // Receives the PIN from the watchers and rejoins with it, keeping the
                        // original retry flag.
                        val callback = PasswordSubmitAction(fragment, channelId, retry)
                        val builder = AlertDialog.Builder(context)
                        val root = View.inflate(context, R.layout.dialog_input_password, null)
                        val editOne = root.findViewById<EditText>(R.id.input_edit_one)!!
                        val editTwo = root.findViewById<EditText>(R.id.input_edit_two)!!
                        val editThree = root.findViewById<EditText>(R.id.input_edit_three)!!
                        val editFour = root.findViewById<EditText>(R.id.input_edit_four)!!
                        builder.setView(root)
                        val dialog = builder.create()
                        dialog.show()
                        if (dialog.window != null) {
                            dialog.window?.setBackgroundDrawable(null)
                        }
                        // Stretches the dialog to full width with content height and centres it.
                        val lp = dialog.window?.attributes
                        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                        lp?.gravity = Gravity.CENTER
                        dialog.window?.attributes = lp
                        editOne.requestFocus()
                        editOne.postDelayed(ActionRunnable(editOne, 1), 100L)
                        val fields = listOf(editOne, editTwo, editThree, editFour)
                        // Each field gets a watcher that knows its index, the full list, the
                        // callback and the dialog, plus a key listener created with mode 0.
                        for (idx in 0 until fields.size) {
                            fields[idx].addTextChangedListener(PinInputWatcher(idx, fields, context, callback, dialog))
                            fields[idx].setOnKeyListener(PinKeyListener(fields, 0))
                        }
                        (itemAt(1, fields) as EditText).setOnKeyListener(PinKeyListener(fields, 1))
                        return
                    }
                } else {
                    AppNavigator.showToast(message)
                }
            }
            else -> {
                // Covers every other result code by showing the message that came with the result.
                AppNavigator.showToast(message)
            }
        }
    }
}
