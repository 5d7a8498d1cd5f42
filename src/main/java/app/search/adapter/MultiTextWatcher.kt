/*
 * Routes Android text-change callbacks to one of many screens: the integer mode fixed at
 * construction decides which cast is applied to the untyped target and which handler runs.
 * onTextChanged acts only for modes 12 and 5, forwarding text to a coroutine producer or toggling
 * a room icon. afterTextChanged does the rest: it toggles clear and cancel/search controls, trims
 * input to length caps, or calls the target as a callback. The watcher keeps no state between
 * calls, and a target of the wrong type for its mode fails with a ClassCastException at its first
 * event.
 */
package app.search.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.adapter.RoomRankingBinding
import app.boba.callbacks.GameCardAdapter
import app.chat2.ViewStyleUtils
import app.room.dialog.DispatchTaskLambda
import app.titlebar.SearchTitleBar
import app.util.toast.CommonUtils
import app.widget.ImageViewHolder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseGeneralSearchActivity
import com.aldavia.boba.home.family.contract.ContractEditorActivity
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.aldavia.boba.home.hall.search.SearchActivity
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.aldavia.boba.user.login.LoginDialog
import kotlinx.coroutines.channels.ProducerScope

/**
 * Text watcher shared by several screens; [mode] selects how [target] is handled.
 */
class MultiTextWatcher(val target: Any, val mode: Int) : TextWatcher {

    /**
     * Required by TextWatcher; no mode reacts before a change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every edit before afterTextChanged; modes other than 12 and 5 do nothing here.
        when (mode) {
            // trySend never suspends, so a full or closed channel drops the value instead of
            // blocking the UI thread; a null sequence is sent as an empty string.
            12 -> {
                (target as ProducerScope<CharSequence>).trySend(s ?: "")
            }
            5 -> {
                (target as RoomRankingBinding).apply {
                    // The room icon is shown and enabled only when the text is non-null and not
                    // blank.
                    if (s != null && !s.isBlank()) {
                        // Visibility and enabled state are switched together, so the icon is never
                        // shown disabled or hidden but enabled.
                        roomIcon.visibility = View.VISIBLE
                        roomIcon.isEnabled = true
                    } else {
                        roomIcon.visibility = View.GONE
                        roomIcon.isEnabled = false

                    }
                }
            }

        }
    }

    /**
     * Runs after the change is applied. Editing s here, as mode 4 does, re-enters this watcher,
     * and the length caps make that second pass change nothing more.
     */
    @Suppress("UNCHECKED_CAST")
    override fun afterTextChanged(s: Editable?) {

        when (mode) {

            0 -> {

                val activity = target as SearchActivity
                // Reads the activity's own input rather than s. For example, typing "a" sets the
                // button to the search string and shows the clear image, and deleting back to ""
                // restores the cancel string and hides it.
                val keyword: String = activity.searchInput.text.toString()

                if (keyword.isNotEmpty()) {

                    activity.cancelSearch.text = activity.getString(R.string.search)
                    activity.clearSearchTextImg.visibility = View.VISIBLE

                } else {

                    activity.cancelSearch.text = activity.getString(R.string.cancel)
                    activity.clearSearchTextImg.visibility = View.GONE
                }

            }

            1 -> {
                (target as ImageViewHolder).apply {
                    // The holder works from its own state, and the new text is not passed to it.
                    onInputChanged()
                }
            }

            2 -> {
                (target as GameCardAdapter).apply {
                    // Overwrites the adapter's name with the whole current text on every change.
                    name = s.toString()
                }
            }

            // The target is called as a one-argument function taking a String, and a null Editable
            // is passed as an empty string; this unchecked cast is what the suppression on the
            // method covers.
            3 -> {
                (target as Function1<String, *>).invoke(s?.toString() ?: "")
            }

            4 -> {

                // Caps the text at 200 characters by deleting the overflow in place. Pasting 250
                // characters removes indices 200 to 249, and the counter then reads 200/200. The
                // delete re-triggers this watcher, which sees 200 characters and only refreshes
                // the counter.
                if (s != null && s.length > 200) {
                    s.delete(200, s.length)
                }

                ((target as PublishMomentDialog).binding.countText as TextView).setText("${s?.length ?: 0}/200")
            }

            5 -> {

            }

            6 -> {
                (target as DispatchTaskLambda).invoke()
            }

            7 -> {

                var loginDialog: LoginDialog = (target as LoginDialog)

                loginDialog.updateLoginButtonState()
                // Nicknames over 8 characters are cut to the first 8, the cursor is put at the end
                // and a limit toast is shown; 10 typed characters keep indices 0 to 7. The button
                // state was refreshed above, before any cut.
                if (s?.length!! > 8) {
                    val newText = s.toString().subSequence(0, 8)
                    (loginDialog.binding.guestAvatar3 as EditText).setText(newText)
                    (loginDialog.binding.guestAvatar3 as EditText).setSelection(8)
                    ViewStyleUtils.toastResource(
                        loginDialog.resources, R.string.nickname_limit_toast, "getString(...)"
                    )
                }

            }

            8 -> {

                val activity = target as ContractEditorActivity
                // Names over 10 characters are cut to the first 10 with a toast, and the cursor
                // moves to the end. Only the else branch writes editorState, so a cut name is
                // stored only when the shortened text's own change reaches this watcher again.
                if (activity.binding.contractNameEdit.text.length > 10) {
                    CommonUtils.showCommonToast(activity.getString(R.string.contract_name_upper_limit_toast))
                    activity.binding.contractNameEdit.setText(
                        activity.binding.contractNameEdit.text.toString()
                            .subSequence(0, 10)
                    )
                    activity.binding.contractNameEdit.setSelection(activity.binding.contractNameEdit.text.length)
                } else {
                    activity.editorState.contractName = activity.binding.contractNameEdit.text.toString()
                }

            }

            9 -> {

                val activity = target as ContractSearchActivity
                val keyword: String = activity.binding.searchEdit.text.toString()

                // Empty input shows the default content and hides the clear icon with INVISIBLE,
                // which keeps its layout space, unlike the GONE used in mode 0. The non-empty
                // branch leaves the default content's visibility as it was.
                if (keyword.isEmpty()) {
                    activity.binding.defaultContentView.visibility = View.VISIBLE
                    activity.binding.clearIcon.visibility = View.INVISIBLE
                    activity.binding.cancelText.text = activity.getResources().getString(R.string.cancel)
                } else {
                    activity.binding.clearIcon.visibility = View.VISIBLE
                    activity.binding.cancelText.text = activity.getResources().getString(R.string.search)
                }
            }

            10 -> {

                val activity = target as BaseGeneralSearchActivity<*>
                // The panel's history row, clear icon and cancel/search button
                if (activity.getBinding().searchInput.text.toString().isEmpty()) {

                    // As in mode 9, inputRow is only made visible on empty input and is left
                    // untouched otherwise.
                    activity.getBinding().inputRow.visibility = View.VISIBLE
                    activity.getBinding().avatarView.visibility = View.INVISIBLE
                    activity.getBinding().hintText.text = activity.getResources().getString(R.string.cancel)

                } else {

                    activity.getBinding().avatarView.visibility = View.VISIBLE
                    activity.getBinding().hintText.text = activity.getResources().getString(R.string.search)

                }

            }

            11 -> {

                (target as SearchTitleBar).clearView.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                // Emptying the bar both hides the clear view and invokes the search listener, if
                // one is set; non-empty edits only show the clear view.
                if (s.toString().isEmpty()) {

                    target.searchListener?.invoke()

                }

            }

            12 -> {

            }

            else -> {

                (target as SelectPkChannelDialogFragment).binding.editClear.visibility =
                    if ((s.toString().length > 0)) {
                        // Any mode not matched above, such as 13 or a negative value, lands here
                        // and casts the target to the PK channel dialog; its clear button shows
                        // for any non-empty text.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }


}
