/*
 * Looks up the twelve views of the top-three row once, when the holder is created, so binding a
 * position only has to set their text and images. Each place has a name, a score, an avatar and a
 * background container, and the place getters hand out those containers as the click targets.
 * ViewCompat.requireViewById throws if an id is missing, so a layout without any one of these ids
 * fails when the holder is constructed rather than when it is bound.
 */
package ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** The ranking list's first row (fragment_ranking_item_forefront): the top three, each with name, score, avatar and frame. */
class ForefrontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameText1: TextView = ViewCompat.requireViewById(itemView, R.id.rank_first_name)
    val scoreText1: TextView = ViewCompat.requireViewById(itemView, R.id.rank_first_count)
    val iconImage1: ImageView = ViewCompat.requireViewById(itemView, R.id.rank_first_icon)
    /**
     * This avatar background doubles as the first place's click target through firstPlaceView.
     */
    val container1: View = ViewCompat.requireViewById(itemView, R.id.rank_first_icon_bg)
    val nameText2: TextView = ViewCompat.requireViewById(itemView, R.id.rank_second_name)
    val scoreText2: TextView = ViewCompat.requireViewById(itemView, R.id.rank_second_count)
    val iconImage2: ImageView = ViewCompat.requireViewById(itemView, R.id.rank_second_icon)
    val container2: View = ViewCompat.requireViewById(itemView, R.id.rank_second_icon_bg)
    val nameText3: TextView = ViewCompat.requireViewById(itemView, R.id.rank_thirdly_name)
    val scoreText3: TextView = ViewCompat.requireViewById(itemView, R.id.rank_thirdly_count)
    val iconImage3: ImageView = ViewCompat.requireViewById(itemView, R.id.rank_thirdly_icon)
    val container3: View = ViewCompat.requireViewById(itemView, R.id.rank_thirdly_icon_bg)

    // The three podium places, as the click listener reads them
    val firstPlaceView: View get() = container1
    val secondPlaceView: View get() = container2
    val thirdPlaceView: View get() = container3
}
