/*
 * Holds the views of a game-info form: a game list, a role-name input, and the space, rank and
 * style sections, each with a title and a list. Every lookup uses !!, so a layout that lacks any
 * of these ids fails when the holder is constructed rather than later during binding. The public
 * fields let whoever binds this holder fill each section's list and title.
 */
package app.boba.callbacks

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

class GameSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val roleNameEdit: EditText
    val rankList: RecyclerView
    val rankTitle: TextView
    val spaceTitle: TextView
    val spaceList: RecyclerView
    val styleTitle: LinearLayout
    val styleList: RecyclerView
    val gameList: RecyclerView

    init {
        val selectTitle: TextView = view.findViewById(R.id.dialog_game_select_title)!!
        gameList = view.findViewById(R.id.dialog_game_select_list_Rv)!!

        val roleNameTitle: TextView = view.findViewById(R.id.dialog_game_role_name_title)!!
        roleNameEdit = view.findViewById(R.id.dialog_game_role_name_edit)!!

        spaceTitle = view.findViewById(R.id.dialog_game_space_title)!!
        spaceList = view.findViewById(R.id.dialog_game_space_select_list_Rv)!!

        rankTitle = view.findViewById(R.id.dialog_game_rank_title)!!
        rankList = view.findViewById(R.id.dialog_game_rank_select_list_Rv)!!

        styleTitle = view.findViewById(R.id.dialog_game_style_title)!!
        styleList = view.findViewById(R.id.dialog_game_style_Rv)!!

        // Sets a fixed background color on the whole item, overriding any background declared in
        // the layout.
        view.setBackgroundColor(Color.parseColor("#ffffff"))
    }
}
