/*
 * Serves as a text watcher for two dialogs, chosen by constructor: mode 0 drives the music box
 * search field, and mode 1 drives the four-digit teen mode password entry. Only afterTextChanged
 * does any work. In mode 0, target holds the previous search text, so a field that was just
 * cleared can be told apart from one that was already empty. In mode 1, target holds the password
 * binding, and the casts below rely on this.
 */
package app.room.dialog

import musicbox.MusicListSourceType
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.boba.dispatch.TeenModeMessageCallback
import app.adapter.TeenModePasswordBinding
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.user.login.teenMode.TeenModePasswordDialog
import com.garlerix.model.Models

class InputTextWatcher : TextWatcher {
    val host: DialogFragment
    var target: Any?
    val mode: Int

    constructor(dialog: RoomMusicBoxDialog) {
        mode = 0
        host = dialog
        // Starting empty means an empty field does not reload the hot list until text has been
        // typed and then cleared.
        target = ""
    }

    constructor(binding: TeenModePasswordBinding, dialog: TeenModePasswordDialog) {
        mode = 1
        host = dialog
        target = binding
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { when (mode) { 0 -> {}
        1 -> {}
       }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { when (mode) { 0 -> {}
        1 -> {}
       }
    }

    override fun afterTextChanged(s: Editable?) { when (mode) { 0 -> { with(host as RoomMusicBoxDialog) {
                    // A lone space is cleared, so a single space counts as an empty search.
                    if (searchEdit.text.toString() == " ") {
                        searchEdit.setText("")
                    }
                    if (searchEdit.length() == 0) {
                        searchImage.visibility = View.VISIBLE
                        cancelSearchText.visibility = View.INVISIBLE
                        // reload the hot list only when the search text was just cleared
                        if (searchEdit.text.toString() != this@InputTextWatcher.target as String) {
                            // For example, going from "jazz" to "" clears the cached latest list,
                            // switches the hot adapter to the hot page source and dispatches 193.
                            LocalMusicManagerProvider.get().latestMusicList.clear()
                            hotMusicAdapter?.sourceType = MusicListSourceType.HotPage
                            LocalMusicManagerProvider.get().dispatchCallback(193, true)
                        }
                    } else {
                        searchImage.visibility = View.GONE
                        cancelSearchText.visibility = View.VISIBLE
                        cancelSearchText.text = resources.getString(R.string.search)
                    }
                    // Updated after every change so the next call compares against this text.
                    this@InputTextWatcher.target = searchEdit.text.toString()
                } }
        1 -> { with(host as TeenModePasswordDialog) {
                    val input = (this@InputTextWatcher.target as TeenModePasswordBinding).editPassword
                    // Dots below the length are checked and the rest unchecked: length 2 checks
                    // dots 0 and 1 and unchecks 2 and 3, so passwordDots needs at least four
                    // entries.
                    if (input.text.length <= 4) {
                        for (index in 0 until input.text.length) {
                            (passwordDots[index] as ImageView).setBackgroundResource(R.drawable.ic_baseline_radio_button_checked_24)
                        }
                        for (index in input.text.length until 4) {
                            (passwordDots[index] as ImageView).setBackgroundResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                        }
                    }
                    if (input.text.length == 4) {
                        // In create mode the first four digits are stored and the field is cleared
                        // for a confirm entry, which must then match them.
                        if (isCreateMode) {
                            if (TextUtils.isEmpty(inputPassword)) {
                                inputPassword = input.text.toString()
                                input.setText("")
                                (this@InputTextWatcher.target as TeenModePasswordBinding).teenmodeState.setText(resources.getString(R.string.dialog_teen_mode_confirm_code))
                            } else {
                                if (inputPassword == input.text.toString()) {
                                    // The second argument to TeenModeMessageCallback is 0 on the
                                    // create path and 1 on the other path.
                                    Models.userModel.modifyAdolescentMode(true, input.text.toString(), TeenModeMessageCallback(this, 0))
                                } else {
                                    val error = resources.getString(R.string.dialog_teen_mode_code_violet)
                                    TeenModePasswordDialog.shakeDotsAndSubmit(this, error)
                                }
                            }
                        } else {
                            Models.userModel.modifyAdolescentMode(false, input.text.toString(), TeenModeMessageCallback(this, 1))
                        }
                    } else if (input.text.length > 4) {
                        // Input longer than four is cut to its first four characters, so "12345"
                        // becomes "1234"; the dots are not redrawn on this pass.
                        input.setText(input.text.toString().subSequence(0, 4))
                    }
                } }
       }
    }

}
