/*
 * Holds a banner page's ImageView, looked up once; a missing view throws when the holder is
 * created.
 */
package app.home

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class BannerImageHolder(view : View) : RecyclerView.ViewHolder(view) {
    val imageView : ImageView = view.findViewById(R.id.view_pager_img)!!
}
