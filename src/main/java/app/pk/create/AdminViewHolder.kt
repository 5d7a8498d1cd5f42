/*
 * Looks up the banner's image view once, at construction, so each bind can reuse it.
 */
package app.pk.create

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A room banner of item_room_advert. */
class AdminViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.image_view)!!
}
