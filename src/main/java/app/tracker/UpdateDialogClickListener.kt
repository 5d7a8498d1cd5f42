/*
 * Handles update dialog clicks: viewId 0 does nothing. Otherwise a button tap whose text differs
 * from a fixed label may dismiss the dialog and fills in missing update info.
 */
package app.tracker

import android.view.View
import android.widget.Button
import app.binding.TopicDialogBinding
import com.android.cz.appupdate.UpdateDialogFragment

class UpdateDialogClickListener(val fragment: UpdateDialogFragment, val viewId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewId) {
            0 -> {
            }
            else -> {
                // v must be a Button or the cast throws; taps while the label matches do nothing.
                if ((v as Button).text.toString() != "正在下载") {
                    if (!fragment.cancelable) {
                        fragment.dismiss()
                    }
                    // Existing update info is kept; a value is created only when none is set.
                    if (fragment.updateInfo == null) {
                        fragment.updateInfo = TopicDialogBinding(6)
                    }
                }
            }
        }
    }
}
