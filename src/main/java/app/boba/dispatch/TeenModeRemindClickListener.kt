/*
 * Handles the two buttons of the kind 0 TeenModeDialog reminder. Kind 0 dismisses the dialog.
 * Other kinds open the teen mode setting with false, using the host activity's fragment manager.
 */
package app.boba.dispatch

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.aldavia.boba.home.MainActivity
import app.util.toast.CommonUtils
import app.util.toast.showTeenModeSetting

class TeenModeRemindClickListener(
    private val owner: TeenModeDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = owner
                dialog.dismiss()
            }

            else -> {
                // The plain cast throws ClassCastException if hostContext is not a MainActivity,
                // as for a dialog built from a plain Context. The null check therefore only guards
                // the as? step.
                val activity = (owner.hostContext as MainActivity) as? AppCompatActivity
                if (activity != null) {
                    val fragMan = activity.supportFragmentManager
                    CommonUtils.showTeenModeSetting(fragMan, false)
                }
            }
        }
    }
}
