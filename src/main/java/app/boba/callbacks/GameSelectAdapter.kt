/*
 * Shows a nullable list of games as text rows with a single selection: the row whose id equals
 * selectedId gets the highlighted background and text color, and all other rows get the plain
 * ones. When selectedId is null, every row is plain. Each row's click goes through
 * ItemClickListener2 with its position, the code 6 and this adapter.
 */
package app.boba.callbacks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.ItemClickListener2
import com.aldavia.boba.R
import com.garlerix.model.MainModel

class GameSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var games: ArrayList<MainModel.OnlineConfig.Game>? = null
    /**
     * Lateinit, so reading it before it is assigned throws.
     */
    lateinit var listener: HolderPair
    var selectedId: Int? = null

    override fun getItemCount(): Int {
        return games?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TextViewHolder
        // A null list makes binding a no-op; getItemCount reports 0 in that case, so this only
        // matters if games is cleared without a refresh.
        games?.let { gamesList ->
            val text = gamesList[position].name
            val textView = viewHolder.text
            textView.text = text
            textView.setOnClickListener(ItemClickListener2(position, 6, this))
            // Both branches restyle the view, so recycled rows never keep an old highlight.
            if (selectedId != null && selectedId == gamesList[position].id) {
                textView.setBackgroundResource(R.drawable.shape_eff3fb_stroke_596ddd_2_radius_10dp)
                textView.setTextColor(Color.parseColor("#596ddd"))
            } else {
                textView.setBackgroundResource(R.drawable.shape_f5f5f6_radius_10dp)
                textView.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.dialog_game_other_info_select_list_adapter, parent, false)
        return TextViewHolder(v)
    }
}
