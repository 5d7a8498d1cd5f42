/*
 * RecyclerView holder for one banner page that resolves its image view once, at construction;
 * requireViewById throws if the layout lacks that id.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class BannerViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * 关联的 ImageView
     */
    val imageView: ImageView = ViewCompat.requireViewById(itemView, R.id.view_pager_img)
}
