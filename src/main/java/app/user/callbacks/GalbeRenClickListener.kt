package app.user.callbacks

import android.view.View
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.user.UserGalbeRenActivity
import com.garlerix.model.Models
import galberen.CoverSetCallback
import galberen.MessagePoster
import galberen.PictureDeleteCallback

/**
 * One listener serves several buttons: action 0 closes the screen, 1 deletes the current photo, 2
 * makes it the cover, and any other value opens the picker.
 */
class GalbeRenClickListener(private val activity: UserGalbeRenActivity, private val action: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val currentPhoto = activity.currentItem()
                // Nothing is removed when there is no current photo, such as on an empty wall.
                if (currentPhoto != null) {
                    Models.userModel.removeFromGalbeRen(
                        currentPhoto.id, 
                        PictureDeleteCallback(activity.viewModel(), activity.userId, currentPhoto.id), 
                        MessagePoster(activity.viewModel(), 0)
                    )
                }
            }
            2 -> {
                activity.currentItem()?.let { Models.userModel.selectGalbeRenCover(it.id, CoverSetCallback(activity.viewModel(), it.id)) }
            }
            else -> {
                val spd = SelectPictureDialog()
                // The picker allows one image, cropped to a rectangle rather than a circle.
                spd.maxCount = 1
                spd.isEnableCrop = true
                spd.isCircle = false
                spd.show(activity.supportFragmentManager, SelectPictureDialog::class.java.name)
            }
        }
    }
}
