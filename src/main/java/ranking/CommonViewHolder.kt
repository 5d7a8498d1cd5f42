package ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A ranking row from the fourth place on (fragment_ranking_item_common). */
class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rankingText: TextView = itemView.requireViewById(R.id.rank_number)
    val avatarImage: ImageView = itemView.requireViewById(R.id.rank_user_icon)
    val nameText: TextView = itemView.requireViewById(R.id.rank_user_name)
    val scoreText: TextView = itemView.requireViewById(R.id.rank_user_count)
    val gloryText: TextView = itemView.requireViewById(R.id.rank_user_title)
}
