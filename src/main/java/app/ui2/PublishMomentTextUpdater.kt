/*
 * Writes location results into the publish dialog: kind 0 stores the given city and redraws the
 * location view, and any other kind clears the city, shows the given text as it is and hides the
 * location icon.
 */
package app.ui2

import android.view.View
import com.aldavia.boba.home.moment.PublishMomentDialog

class PublishMomentTextUpdater(
    private val kind: Int,
) : (PublishMomentDialog, String) -> Unit {
    override fun invoke(p: PublishMomentDialog, p2: String) {
        when (kind) {
            0 -> {
                val dialog = p
                dialog.locationCity = p2
                dialog.updateLocationView()
            }
            else -> {
                val dialog = p
                dialog.locationCity = null
                dialog.binding.locationText.text = p2
                // INVISIBLE keeps the icon's space, so the text does not shift.
                dialog.binding.locationIcon.visibility = View.INVISIBLE
            }
        }
    }
    companion object {
        val textFieldUpdater = PublishMomentTextUpdater(0)
        val textFieldResetter = PublishMomentTextUpdater(1)
    }
}
