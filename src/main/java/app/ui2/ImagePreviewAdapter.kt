/*
 * Shows a list of image URLs in a RecyclerView, one picture per row loaded through GlideUtils,
 * with a click listener on each picture. Set items before the adapter is attached, because
 * getItemCount reads it. The context field is filled in when a view holder is created.
 */
package app.ui2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.ItemClickListener2
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils

class ImagePreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context
    lateinit var onItemClick: (List<String>, Int) -> Unit
    lateinit var items: List<String>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AvatarViewHolder
        val url = items[position]
        GlideUtils.showBigImageOfGlide(context, url, vh.icon)
        // The listener is built from the row position and this adapter, so a tap is tied to the
        // image at that index.
        vh.icon.setOnClickListener(ItemClickListener2(position, 12, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            AppHelpers.inflaterOf(parent, "parent")
                .inflate(R.layout.moment_picture_selector_item, parent, false)
        // onBindViewHolder uses this context for Glide, so it is set here, where every holder is
        // made.
        context = parent.context
        return AvatarViewHolder(view)
    }
}
