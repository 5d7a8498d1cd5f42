/*
 * Inflates the room cover preview dialog's layout and wraps its root and four required child views
 * in a LoginNavigator. The views are looked up one after another, and the first one not found
 * stops the lookup with an exception naming it, so a caller gets either every view or a failure.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.aldavia.boba.R
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.toolbar.TextTitleBarView
import views.ViewFinder

/** View binding of the room cover preview dialog (dialog_fragment_room_bg_image). */
class LoginNavigator(
    val root: FrameLayout,
    val maskView: View,
    val coverImage: ImageView,
    val toolbar: TextTitleBarView,
    val setButton: LabTextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): LoginNavigator {
            // attachToRoot is false, so the returned view is the layout's own root, which the
            // return casts to FrameLayout.
            val view = inflater.inflate(R.layout.dialog_fragment_room_bg_image, container, false)
            // missingId always holds the id being looked up, so the message names the first absent
            // view; if room_bg_image is absent, it names room_bg_image rather than view_bg.
            var missingId = R.id.view_bg
            val maskView = ViewFinder.findChildViewById(missingId, view)
            if (maskView != null) {
                missingId = R.id.room_bg_image
                val coverImage = ViewFinder.findChildViewById(missingId, view) as ImageView?
                if (coverImage != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById(missingId, view) as TextTitleBarView?
                    if (toolbar != null) {
                        missingId = R.id.cover_set
                        val setButton = ViewFinder.findChildViewById(missingId, view) as LabTextView?
                        if (setButton != null) {
                            return LoginNavigator(view as FrameLayout, maskView, coverImage, toolbar, setButton)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
