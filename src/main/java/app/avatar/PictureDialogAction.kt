/*
 * Runs an action on one feedback picture. Mode 0 records the index and opens a cropping picker
 * limited to one picture. Any other mode records the index and deletes that picture path, then
 * refreshes the URLs.
 */
package app.avatar

import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.home.mine.feedback.FeedbackActivity

/**
 * Actions on a feedback picture: mode 0 picks a new picture, any other mode removes it.
 */
class PictureDialogAction(
    private val activity: FeedbackActivity,
    private val index: Int,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                activity.selectedTypeIndex = index
                // Only the picture at index 0 gets a circular crop.
                val z = index == 0

                val sPD = SelectPictureDialog()
                sPD.setMaxCount(1)
                sPD.setEnableCrop(true)
                sPD.setCircle(z)
                sPD.show(activity.supportFragmentManager, SelectPictureDialog::class.java.name)
            }
            else -> {
                activity.selectedTypeIndex = index
                // Out-of-range indexes are skipped, but selectedTypeIndex has already been
                // overwritten.
                if (activity.picPaths.size > activity.selectedTypeIndex) {
                    activity.picPaths.removeAt(activity.selectedTypeIndex)
                    activity.updatePicUrls()
                }
            }
        }
    }
}
