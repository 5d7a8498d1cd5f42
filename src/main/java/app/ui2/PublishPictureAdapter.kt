/*
 * A RecyclerView adapter for the publish-moment dialog. It shows the picked local images and,
 * while fewer than four are picked, an add tile at the end. The image list is read from the dialog
 * on every count and bind, and is not copied. getItemCount sets showAddButton, and
 * onBindViewHolder then reads it to choose the tile type. Taps on the add tile, taps on pictures
 * and long presses for deletion go to listeners built around this adapter and the current list.
 */
package app.ui2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.ItemLongClickListener
import app.pk.create.ClickDispatcher
import app.room.dialog.CallbackAdapter
import app.room.dialog.LongClickDeleteListener
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.home.moment.PublishMomentDialog

class PublishPictureAdapter(
    val fragment: PublishMomentDialog,
    val callback: LocalSearchHandler,
    val picker: CallbackAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context
    /**
     * Set only by getItemCount. Bind relies on RecyclerView having counted items first.
     */
    var showAddButton: Boolean = true

    override fun getItemCount(): Int {
        val imageList = fragment.localMedias2 ?: arrayListOf()
        // Example: 3 images give 4 rows with the add tile last, and 4 images give 4 rows with no
        // add tile.
        return if (imageList.size < 4) {
            showAddButton = true
            imageList.size + 1
        } else {
            showAddButton = false
            imageList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AvatarViewHolder
        val imageList = fragment.localMedias2 ?: arrayListOf()
        val canAdd = showAddButton
        // itemCount is computed again here, so the dialog's list is read once more. The last row
        // is the add tile only while the add button is shown.
        if (canAdd && position == itemCount - 1) {
            vh.itemView.setOnClickListener(ClickDispatcher(14, this, imageList))
            vh.itemView.setOnLongClickListener(ItemLongClickListener())
            GlideUtils.shopImageOfGlide(context, R.drawable.publish_add_picture, vh.icon)
        } else {
            // Each picture row's click and long-click listeners hold this row's position and the
            // list read for this bind.
            vh.itemView.setOnClickListener(ranking.ClickDispatcher(this, imageList, position, 5))
            vh.itemView.setOnLongClickListener(LongClickDeleteListener(this, position, 1))
            val path = imageList[position]
            GlideUtils.showBigImageOfGlide(context, path, vh.icon)
            val mediaPath = imageList[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            AppHelpers.inflaterOf(parent, "parent")
                .inflate(R.layout.moment_picture_selector_item, parent, false)
        // Kept for the Glide calls in onBindViewHolder.
        context = parent.context
        return AvatarViewHolder(view)
    }
}
