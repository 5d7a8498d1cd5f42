package app.room.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.aldavia.boba.room.dialog.FragmentRoomSettingBinding
import com.aldavia.boba.room.dialog.RoomSetInfoDialog

/** Longest room name, as on the mode-setting and create pages (RoomNameViewData.nameLimitLength). */
private const val ROOM_NAME_LIMIT = 20

/** A room password is empty or exactly four characters (RoomSetInfoDialog checks it on save). */
private const val ROOM_PASSWORD_LIMIT = 4

/**
 * Cuts the text of edit back to limit characters and puts the cursor at its end. Setting the
 * text runs the watcher again, which then finds the text within the limit.
 */
private fun cutToLimit(edit: EditText, text: Editable?, limit: Int) {
    if (text == null || text.length <= limit) return
    edit.setText(text.subSequence(0, limit))
    edit.setSelection(limit)
}

/** Keeps the room settings' name field (recreationsRoomNameEdit) within the room name limit. */
class NicknameLimitWatcher(
    private val binding: FragmentRoomSettingBinding,
    private val dialog: RoomSetInfoDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        cutToLimit(binding.recreationsRoomNameEdit as EditText, s, ROOM_NAME_LIMIT)
    }
}

/**
 * Kind 0 keeps the password field (roomPswEdit) within four characters. Any other kind is the
 * description field (roomDecEdit), which has no length limit known here, so its text is left as
 * typed.
 */
class LengthLimitWatcher(
    private val binding: FragmentRoomSettingBinding,
    private val dialog: RoomSetInfoDialog,
    private val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == 0) {
            cutToLimit(binding.roomPswEdit as EditText, s, ROOM_PASSWORD_LIMIT)
        }
    }
}
