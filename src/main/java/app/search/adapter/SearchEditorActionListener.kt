/*
 * Handles the keyboard action key for many editors. The mode decides which action id counts and
 * what the untyped target does: add search history, refresh a blacklist, send a chat or room
 * message, fire a callback or start a search. The Boolean result tells the editor whether the
 * action was consumed. Only modes 1, 6, 7, 8 and the fallback ever return true, and every other
 * path ends at the final false.
 */
package app.search.adapter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.priletec.CommonToastFunction2
import app.priletec.ListPlaceholderObserver
import app.priletec.SummaryViewModel
import app.room.dialog.DispatchTaskLambda
import app.titlebar.SearchTitleBar
import app.util.recycler.hideKeyboard
import com.aldavia.boba.app.BaseGeneralSearchActivity
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.aldavia.boba.home.hall.search.SearchActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.aldavia.boba.room.softKeyboard.InputFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.garlerix.model.Models

/**
 * Editor action listener shared by several screens; [mode] selects how [target] is handled.
 */
class SearchEditorActionListener(val target: Any, val mode: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        when (mode) {

            0 -> {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (target as SearchActivity).addSearchHistory(target.searchInput.text.toString())
                }
            }

            1 -> {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (target as RoomShieldDialog).refreshBlacklist((target).getKeyword(), showProgress = false)
                    // The blacklist refresh runs without a progress view, and the search action is
                    // consumed.
                    return true
                }
            }

            2 -> {

                // Only IME_ACTION_SEND is handled, and the result is still false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    (target as RoomPrivateChatFragment).sendMessage(target.privateChatInputEt.text.toString())
                }

            }

            3 -> {

                val fragment: InputFragment = (target as InputFragment)
                // Sends on the IME send action or on the key-down of a hardware Enter or numpad
                // Enter. Requiring ACTION_DOWN keeps the key-up of the same press from counting as
                // a second send.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER))) {
                    // If a mention text is set and the input contains it, the message goes
                    // out with the mentioned user's id and nickname. The early return keeps the
                    // same text from being sent a second time below.
                    if (fragment.atText.length > 0) {
                        val text = (fragment.binding.roomInput as EditText).text
                        if (text.contains(fragment.atText, false)) {
                            // The fragment's activity is null once it is detached, and then
                            // nothing is sent, though the method still returns early.
                            val activity = fragment.activity as RoomActivity?
                            if (activity != null) {
                                activity.sendRoomMessage(
                                    (fragment.binding.roomInput as EditText).text.toString(),
                                    fragment.atUserId,
                                    fragment.atNickName
                                )
                            }
                            return false
                        }
                    }
                    // Plain messages go out with an empty id and nickname. With atText "@x" and
                    // input "hi" there is no match, so this path sends "hi" with two empty
                    // strings.
                    val activity = fragment.activity as RoomActivity?
                    if (activity != null) {
                        activity.sendRoomMessage(
                            (fragment.binding.roomInput as EditText).text.toString(),
                            "",
                            ""
                        )
                    }
                }
            }

            4 -> {

                val group = target as TvVideoPlayerViewGroup
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // onSendText may be null, and then the text is dropped but the input is still
                    // cleared.
                    group.onSendText?.invoke(group.inputEdit!!.text.toString())
                    group.inputEdit!!.setText("")
                }
            }

            5 -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    (target as DispatchTaskLambda).invoke()
                }
            }

            6 -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (target as ContractSearchActivity).performSearch()

                }
                // True is returned for every action id, so non-search actions are consumed too.
                return true
            }

            7 -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (target as BaseGeneralSearchActivity<*>).onSearch()
                }
                // As in mode 6, every action id is consumed here.
                return true
            }

            8 -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is trimmed, so input made only of spaces becomes "". The
                    // callback still receives it, but the keyboard stays open; a real keyword also
                    // hides the keyboard.
                    val keyword: String = (target as SearchTitleBar).getInputView().text.toString().trim()
                    if (target.searchCallback != null) {
                        target.searchCallback?.invoke(keyword)
                    }
                    if (!keyword.isEmpty()) {
                        target.getInputView().hideKeyboard()
                    }
                    return true
                }
            }

            else -> {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val fragment = target as SelectPkChannelDialogFragment
                    var keyword: String = (fragment.binding.inputView as EditText).text.toString().trim()
                    // Blank input after trimming starts no request but still consumes the search
                    // action. Results reach the dialog's view model through a list observer.
                    if (keyword.isNotEmpty()) {
                        val viewModel = fragment.viewModel as SummaryViewModel
                        Models.pkModel.searchPKChannels(
                            keyword, ListPlaceholderObserver(viewModel), CommonToastFunction2
                        )
                    }
                    return true
                }
            }

        }

        // Reached by action ids that no branch matched, and always by modes 0, 2, 3 (after a plain
        // send), 4 and 5, which never consume the action.
        return false

    }
}
