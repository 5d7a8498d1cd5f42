package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.UserModel

/**
 * Uses the same layout as GalbeRenSizedAdapter, but keeps the image height the layout gives.
 */
class GalbeRenAdapter(mode: Int, flag: Boolean) :
    AdapterDelegate<UserModel.GalbeRenItem, UserGalbeRenViewHolder>(mode, flag) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup):UserGalbeRenViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_user_picture_wall, parent, false)
        return UserGalbeRenViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserGalbeRenViewHolder, item: UserModel.GalbeRenItem) {
        // Any item other than GalbeRenItem throws ClassCastException at this cast.
        item as UserModel.GalbeRenItem
        GlideUtils.showBigImageOfGlide(
            holder.pictureImage.context,
            item.url,
            holder.pictureImage,
            1000,
            1000
        )
    }


}
