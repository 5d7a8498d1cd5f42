/*
 * Binds each seated user into a row: Glide loads the avatar into person_iamge, and only the row at
 * position 0 shows the two overlay images and runs the online frame animation. No nickname is
 * shown or hidden here.
 */
package app.ui.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import app.image.PlaceholderOptions
import app.util.recycler.hide
import app.util.recycler.isVisible
import app.util.recycler.show
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import com.garlerix.model.Models

class InseatPersonAdapter(res: Int, data: ArrayList<*>?) :
    // The caller's list is used as the adapter's own data list, so later changes to it show up here.
    BaseQuickAdapter<Any?, BaseViewHolder>(res, data as MutableList<Any?>?) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be a MainModel.UsersInseat; any other type throws ClassCastException
        // here.
        val user = item as MainModel.UsersInseat
        val context = helper.itemView.context
        // A null or empty avatar loads an empty string; otherwise the online config's imgSuffixS,
        // if any, is appended.
        val url = if (user.avatarUrl.isNullOrEmpty()) {
            ""
        } else {
            user.avatarUrl + (Models.mainModel.onlineConfig?.imgSuffixS ?: "")
        }
        val imgAnchor = helper.getView<ImageView>(R.id.person_iamge)
        val request = com.bumptech.glide.Glide.with(context).load(url)
            .apply(PlaceholderOptions.cardOptions)
        request.listener(null)
        request.into(imgAnchor)
        helper.getView<View>(R.id.ic_boba_zi_shape_image).hide()
        helper.getView<View>(R.id.ic_boba_shade_t_image).hide()
        val onlineAnim = helper.getView<ImageView>(R.id.online_anim)
        // Rows at other positions, including NO_POSITION (-1), hide the overlays and the animation
        // view.
        if (helper.bindingAdapterPosition == 0) {
            helper.getView<View>(R.id.ic_boba_zi_shape_image).show()
            helper.getView<View>(R.id.ic_boba_shade_t_image).show()
            onlineAnim.show()
        } else {
            helper.getView<View>(R.id.ic_boba_zi_shape_image).hide()
            helper.getView<View>(R.id.ic_boba_shade_t_image).hide()
            onlineAnim.hide()
        }
        // The online_anim view must have an AnimationDrawable background, or this cast throws.
        val animationDrawable = onlineAnim.background as AnimationDrawable
        // The animation starts only when stopped and stops when hidden, so a recycled row does not
        // keep animating off position 0.
        if (onlineAnim.isVisible()) {
            if (!animationDrawable.isRunning) {
                animationDrawable.start()
            }
        } else if (animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }
}
