package app.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class BannerViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * 关联的 ImageView
     */
    val imageView: ImageView = itemView.requireViewById(R.id.view_pager_img)
}
