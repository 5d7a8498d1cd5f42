/*
 * Caches the views of one ranking row at construction, so the adapter can fill them on each bind
 * without searching the view tree.
 */
package app.pk.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.ChatTagView
import de.hdodenhof.circleimageview.CircleImageView

/** A room ranking row of item_room_ranking_view. */
class LocalSearchHandler(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The avatar id is read as a CircleImageView here, so a layout declaring another type under it
     * throws ClassCastException at construction.
     */
    val rankBorder: CircleImageView = view.findViewById(R.id.avatar)!!
    val nickname: TextView = view.findViewById(R.id.nick_name)!!
    val rankText: TextView = view.findViewById(R.id.ranking_index_tv)!!
    val rankIcon: ImageView = view.findViewById(R.id.ranking_index_image)!!
    val chatTag: ChatTagView = view.findViewById(R.id.tag_view)!!
    val genderIcon: ImageView = view.findViewById(R.id.user_gender)!!
    val scoreText: TextView = view.findViewById(R.id.ranking_score_tv)!!
}
