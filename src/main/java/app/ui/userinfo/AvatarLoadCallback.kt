/*
 * Callback for the remote user lookup used when no avatar URL is known. It loads the returned
 * user's avatar at width 100 with the head placeholder; a null user passes a null URL.
 */
package app.ui.userinfo

import android.widget.ImageView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class AvatarLoadCallback(private val avatarView: ImageView?) :
    Function2<Boolean, UserModel.User?, Unit> {
    override fun invoke(success: Boolean, loadedUser: UserModel.User?) {
        avatarView?.loadShopImage(
            loadedUser?.avatarUrl,
            width = 100,
            placeholder = R.drawable.ic_placeholder_head
        )
    }
}
