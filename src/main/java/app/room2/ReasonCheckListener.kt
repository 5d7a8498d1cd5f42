/*
 * Records which of two radio buttons in the room manager dialog is checked by writing the matching
 * localized action string into the shared reference that ConfirmClickListener later reads.
 */
package app.room2

import android.widget.RadioGroup
import app.context.AppContextHolder
import com.aldavia.boba.R
import kotlin.jvm.internal.Ref

/**
 * Stores the administrator action (rectify or ban) selected in the room manager dialog into
 * [reasonRef].
 */
class ReasonCheckListener(
    private val reasonRef: Ref.ObjectRef<String>,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other checked id leaves the previous value unchanged.
        when (checkedId) {
            R.id.dialog_room_manager_reason_one -> reasonRef.element =
                AppContextHolder.getApp().applicationContext.resources.getString(R.string.boba_rectify)
            R.id.dialog_room_manager_reason_two -> reasonRef.element =
                AppContextHolder.getApp().applicationContext.resources.getString(R.string.boba_ban)
        }
    }
}
