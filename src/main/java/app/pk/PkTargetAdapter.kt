/*
 * Shows PK target players in a RecyclerView. Each row is inflated from one layout, then filled by
 * position with the player's avatar, loaded through GlideUtils, and the player's nickname. The
 * list is untyped, so every element must be a PKModel.PkGameInfo.Player, or binding that row
 * throws a ClassCastException.
 */
package app.pk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.PKModel

/**
 * Adapter for PK target players
 *
 * Displays the avatar and nickname of each target player
 *
 * @property targets List of target players
 */
class PkTargetAdapter(private val targets: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing attachToRoot as false leaves it to the RecyclerView to add the row to the
        // parent.
        return PkPlayerViewHolder(
            inflater.inflate(
                R.layout.pk_targets_adapter_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both views must exist in the row layout, because the !! throws if either id is not
        // found.
        val icon = holder.itemView.findViewById<ImageView>(R.id.target_icon)!!
        val name = holder.itemView.findViewById<TextView>(R.id.target_name)!!
        GlideUtils.shopImageOfGlide(
            holder.itemView.context,
            (targets[position] as PKModel.PkGameInfo.Player).avatarUrl,
            icon
        )
        name.text = (targets[position] as PKModel.PkGameInfo.Player).nickName
    }

    override fun getItemCount(): Int {
        return targets.size
    }
}
