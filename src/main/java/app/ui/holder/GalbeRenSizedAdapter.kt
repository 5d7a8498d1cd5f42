/*
 * Binds picture-wall items into cells of a fixed height. Each holder uses the picture wall layout,
 * loads the item's url through GlideUtils, and then sets the image view's height to imageHeight.
 */
package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.UserModel

class GalbeRenSizedAdapter(val imageHeight: Int) :
    AdapterDelegate<UserModel.GalbeRenItem, UserGalbeRenAltViewHolder>(1, false) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): UserGalbeRenAltViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_user_picture_wall, parent, false)
        return UserGalbeRenAltViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserGalbeRenAltViewHolder, item: UserModel.GalbeRenItem) {
        item as UserModel.GalbeRenItem
        GlideUtils.showBigImageOfGlide(
            holder.pictureImage.context,
            item.url,
            holder.pictureImage,
            1000,
            1000
        )
        // LayoutParams.height is in pixels, so imageHeight must be a pixel value; it replaces the
        // height the layout gave the image view.
        holder.pictureImage.layoutParams.height = imageHeight
    }

}
