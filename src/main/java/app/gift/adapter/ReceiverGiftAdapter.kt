/*
 * Shows one row per selectable receiver with an avatar and a selected marker taken from each
 * item's selected flag. The context saved in onCreateViewHolder is reused by onBindViewHolder for
 * image loading. This works because RecyclerView creates a holder before binding it. Taps go to
 * ItemClickListener2 together with this adapter.
 */
package app.gift.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.ItemClickListener2
import app.room.dialog.SelectableGift
import app.svga.DownloadProgressCallback
import com.aldavia.boba.R
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.viewutil.GlideUtils

class ReceiverGiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    var items = arrayListOf<SelectableGift>()
    var callback: DownloadProgressCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.room_gift_dialog_receiver_list_item, parent, false)
        context = parent.context
        return GiftReceiverViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = holder as GiftReceiverViewHolder
        val binding = it.binding
        (binding.database as ConstraintLayout).tag = items[position]

        // The avatar is loaded through GlideUtils into the row's image view using the saved
        // context.
        val icon = items[position].user.avatarUrl
        GlideUtils.shopImageOfGlide(
            context,
            icon as String,
            binding.insertAdapter as RoundImageView
        )

        val selected = items[position].selected
        val selectedText = binding.deleteAdapter as LabTextView
        val dot = binding.listeners as ImageView
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when selection changes; both branches are needed because holders are recycled.
        if (selected) {
            dot.visibility = View.VISIBLE
            selectedText.visibility = View.VISIBLE
        } else {
            dot.visibility = View.INVISIBLE
            selectedText.visibility = View.INVISIBLE
        }

        it.itemView.setOnClickListener(ItemClickListener2(position, 10, this))

    }

    override fun getItemCount(): Int {
        return items.size
    }


}
