/*
 * Shows seat emojis as tappable icons. It uses the face layout when constructed with viewType 5
 * and the regular emotion layout otherwise. Each bind sets a debounced click that passes the bound
 * emoji to onEmojiClick, then loads its icon.
 */
package app.room

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.MainModel

/**
 * The superclass always receives view type 1; the viewType property only picks which layout to
 * inflate.
 */
class SeatEmojiAdapter(
    val viewType: Int,
    val onEmojiClick: (MainModel.OnlineConfig.SeatEmoji) -> Unit
) : AdapterDelegate<MainModel.OnlineConfig.SeatEmoji, RecyclerView.ViewHolder>(1,false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return if (viewType == 5) {
            IconViewHolder(inflateView(context, R.layout.item_extra_emotion_face, parent, false))
        } else {
            IconViewHolder(inflateView(context, R.layout.item_extra_emotion, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MainModel.OnlineConfig.SeatEmoji) {
        val holder =  holder as IconViewHolder
        val item = data as MainModel.OnlineConfig.SeatEmoji
        // The click is replaced on every bind, so a recycled view reports the emoji it currently
        // shows.
        holder.itemView.setDebouncedClick {
            onEmojiClick(item)
        }
        // The dice emoji always shows a local drawable, so item.iconUrl is never loaded for it.
        val isDice = item.id == "GIF_Dice"
        if (isDice) {
            holder.icon.setImageResource(R.drawable.gif_dice_06)
        }else{
            holder.icon.loadShopImage(item.iconUrl)
        }
    }
}
