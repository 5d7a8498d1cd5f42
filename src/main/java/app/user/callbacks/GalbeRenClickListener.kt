/*
 * Dispatches clicks on the picture wall screen by the action code fixed at construction: 0 closes
 * the activity, 1 removes the current picture, 2 makes the current picture the cover, and any
 * other value opens the picture selector. The remove and cover calls go to the shared user model,
 * each with a callback that is given the activity's view model and the picture id.
 */
package app.user.callbacks

import android.view.View
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.user.UserGalbeRenActivity
import com.garlerix.model.Models
import galberen.CoverSetCallback
import galberen.MessagePoster
import galberen.PictureDeleteCallback

class GalbeRenClickListener(private val activity: UserGalbeRenActivity, private val action: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val currentPhoto = activity.currentPicture()
                // With no current picture, nothing is sent; action 2 skips in the same way through
                // the safe call.
                if (currentPhoto != null) {
                    Models.userModel.removeFromGalbeRen(
                        currentPhoto.id, 
                        PictureDeleteCallback(activity.galbeRenViewModel, activity.userId, currentPhoto.id), 
                        MessagePoster(activity.galbeRenViewModel, 0)
                    )
                }
            }
            2 -> {
                activity.currentPicture()?.let { Models.userModel.selectGalbeRenCover(it.id, CoverSetCallback(activity.galbeRenViewModel, it.id)) }
            }
            else -> {
                // The selector is limited to one picture, with cropping on and a non-circular
                // crop.
                val spd = SelectPictureDialog()
                spd.setMaxCount(1)
                spd.setEnableCrop(true)
                spd.setCircle(false)
                spd.show(activity.supportFragmentManager, SelectPictureDialog::class.java.name)
            }
        }
    }
}
