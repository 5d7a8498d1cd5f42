/*
 * Binds a list of gift wall levels to rows showing a title and an icon. Items are held as Any and
 * cast to UserGiftWallLevel on bind, so an item of any other type throws ClassCastException when
 * its row is bound.
 */
package app.user.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import images.loadImageWithDefault
import com.aldavia.boba.R
import com.garlerix.model.UserModel

/**
 * 禮物等級適配器
 */
class GiftLevelAdapter(private val levels: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_level, parent, false)
        return LevelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LevelViewHolder
        val level = levels[position] as UserModel.UserGiftWallLevel
        // Rows are recycled, so both the title and the icon are set again on every bind.
        viewHolder.level_title.setText(level.levelTitle)
        // A null icon skips loading. Clearing the view drops the row's previous icon, and cancels
        // its load if that is still running.
        level.levelIcon?.let {
            loadImageWithDefault(it, viewHolder.iv, 0, 6)
        }
        if (level.levelIcon == null) Glide.with(viewHolder.iv).clear(viewHolder.iv)
    }

    override fun getItemCount(): Int {
        // The count comes straight from the list given at construction; the adapter keeps that
        // reference, so changes to the list need a notify call before the view reflects them.
        return this.levels.size
    }
}
