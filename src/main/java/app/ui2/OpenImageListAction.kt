/*
 * Opens the image viewer activity for a list of pictures, starting at the tapped position.
 */
package app.ui2

import android.content.Intent
import com.aldavia.boba.home.moment.ImageDetailActivity
import com.aldavia.boba.home.moment.MomentDetailsDialog

class OpenImageListAction(
    private val receiver: MomentDetailsDialog
) : (List<String>, Int) -> Unit {
    override fun invoke(list: List<String>, position: Int) {
        val activity = receiver.activity
        // There is nothing to start from if the dialog is detached or its host is finishing.
        if (activity == null || activity.isFinishing) return
        val
            // putStringArrayListExtra takes an ArrayList, so the list is cast to one.
            list = list as ArrayList<String>
        val intent = Intent(activity, ImageDetailActivity::class.java)
        intent.putExtra("position", position)
        intent.putStringArrayListExtra("imageList", list)
        activity.startActivity(intent)
    }
}
