/*
 * Holds the five views of a ranking row, looked up once when the row is created so binding never
 * searches the layout again. Because requireViewById throws when an id is missing, a layout
 * without any of them fails at creation.
 */
package ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A ranking row from the fourth place on (fragment_ranking_item_common). */
class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rankingText: TextView = ViewCompat.requireViewById(itemView, R.id.rank_number)
    val avatarImage: ImageView = ViewCompat.requireViewById(itemView, R.id.rank_user_icon)
    val nameText: TextView = ViewCompat.requireViewById(itemView, R.id.rank_user_name)
    val scoreText: TextView = ViewCompat.requireViewById(itemView, R.id.rank_user_count)
    val gloryText: TextView = ViewCompat.requireViewById(itemView, R.id.rank_user_title)
}
