/*
 * Handles key events for many dialogs through one listener: kind picks which dialog class the
 * stored target is cast to and what the back key does to it. The cast must match kind, or the
 * first back press throws a ClassCastException. Most kinds act only on ACTION_DOWN of the back key
 * and return true then, so the matching ACTION_UP falls through to false. Kinds 1 and 3 consume
 * both. Any kind outside 0 to 11 is treated as a SelectDialog.
 */
package app.room.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.home.family.FamilyCreateDialog
import com.aldavia.boba.home.family.FamilySettingDialog
import com.aldavia.boba.home.family.FamilySettingInputDialog
import com.aldavia.boba.home.mine.RechargeDialog
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.aldavia.boba.room.dialog.RoomBlackDialog
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.user.UserCheckOrderDialog
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import app.room2.SelectDialog

// 弹窗按键监听：按返回键时按 kind 交给对应弹窗处理。
class DialogKeyListener(
    private val target: View.OnCreateContextMenuListener,
    private val kind: Int
) : DialogInterface.OnKeyListener {
    /**
     * 按返回键时按 kind 交给对应弹窗处理，返回是否已消费该按键。
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Here, and in every kind except 1 and 3, event is assumed non-null once
                    // keyCode is BACK; the !! throws otherwise.
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        // Kind 0 hands back to EditRoomInfoDialog's static handler instead of
                        // dismissing.
                        EditRoomInfoDialog.childFragmentBackClick(target as EditRoomInfoDialog, false)
                        return true
                    }
                }
            }
            1 -> {
                // Kinds 1 and 3 test event.keyCode instead of the keyCode argument, and they
                // return false for a null event.
                return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        (target as RoomBlackDialog).dismiss()
                    }
                    // true is returned for both press and release, but dismiss runs only on the
                    // press, so it runs once per back tap.
                    true
                } else {
                    false
                }
            }
            2 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        target as RoomMusicBoxDialog
                        // When the local list is showing, back swaps to the online title and list
                        // instead of closing. The next back then finds the local layout GONE and
                        // dismisses.
                        if (target.musicBoxLocalTitleLayout.visibility == View.VISIBLE) {
                            target.musicBoxOnlineTitleLayout.visibility = View.VISIBLE
                            target.musicBoxOnlineListLayout.visibility = View.VISIBLE
                            target.musicBoxLocalTitleLayout.visibility = View.GONE
                            target.musicBoxLocalListLayout.visibility = View.GONE
                        } else {
                            target.dismiss()
                        }
                        return true
                    }
                }
            }
            3 -> {
                return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        (target as RoomShieldDialog).dismiss()
                    }
                    true
                } else {
                    false
                }
            }
            4 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        (target as RechargeDialog).goBack()
                        return true
                    }
                }
            }
            5 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        (target as ChatListDialogFragment).switchContent()
                        return true
                    }
                }
            }
            6 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        // While the loading layout is visible, back is swallowed so the dialog
                        // stays open. Otherwise control falls to return false, and the dialog's
                        // default back handling applies.
                        if (((target as UserCheckOrderDialog).binding.loadingLayout as LinearLayout).visibility == View.VISIBLE) {
                            return true
                        }
                    }
                }
            }
            7 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        (target as UserDetailSettingDialog).dismiss()
                        return true
                    }
                }
            }
            8 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        (target as FamilyCreateDialog).dismiss()
                        return true
                    }
                }
            }
            9 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        (target as FamilySettingDialog).dismiss()
                        return true
                    }
                }
            }
            10 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        (target as FamilySettingInputDialog).confirm()
                        return true
                    }
                }
            }
            11 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        val dlg = target as PersonalSettingDialogNew
                        // pictureUploader runs before dismiss if it is set. When it is null it is
                        // skipped, and the dialog still closes.
                        dlg.pictureUploader?.invoke()
                        dlg.dismiss()
                        return true
                    }
                }
            }
            else -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        val dlg = target as SelectDialog
                        val cb = dlg.keyAction
                        // A SelectDialog without a keyAction does not consume back, so the press
                        // goes on to default handling. When it has one, the action runs before
                        // dismiss.
                        if (cb != null) {
                            cb.invoke()
                            dlg.dismiss()
                            return true
                        }
                    }
                }
            }
        }
        // Reached for keys other than back, for ACTION_UP in kinds that check ACTION_DOWN, and for
        // kind 6 when it is not loading.
        return false
    }
}
