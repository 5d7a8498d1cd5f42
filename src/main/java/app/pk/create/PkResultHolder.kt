/*
 * Caches the views of one PK history row at construction, with the red and blue sides kept in
 * matching pairs so both sides can be bound alike.
 */
package app.pk.create

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.LinearViewGroup

/** A PK history row of item_pk_result: both sides' avatars, scores and results, the time and type. */
class PkResultHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each side's avatars sit in a LinearViewGroup container; any id missing from the layout
     * throws when the holder is made.
     */
    val redAvatars: LinearViewGroup = view.findViewById(R.id.red_team_avatar_list)!!
    val blueAvatars: LinearViewGroup = view.findViewById(R.id.blue_team_avatar_list)!!
    val timeText: TextView = view.findViewById(R.id.pk_history_time)!!
    val redScoreText: TextView = view.findViewById(R.id.red_team_value)!!
    val blueScoreText: TextView = view.findViewById(R.id.blue_team_value)!!
    val typeText: TextView = view.findViewById(R.id.pk_type_group)!!
    val redResult: LabTextView = view.findViewById(R.id.red_team_pk_result)!!
    val blueResult: LabTextView = view.findViewById(R.id.blue_team_pk_result)!!
}
