/*
 * Shows a nullable list of config items as text rows with a single selection. The row whose id
 * equals selectedId gets the highlighted background and text color, and all other rows get the
 * plain ones. items, the callback and the initial selection come in through the constructor, and
 * items and selectedId can be reassigned later. Each row's click goes through ItemClickListener2
 * with its position, the code 7 and this adapter.
 */
package app.boba.callbacks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.ItemClickListener2
import com.aldavia.boba.R
import com.garlerix.model.MainModel

class ItemSelectAdapter(
    var items: List<MainModel.OnlineConfig.Item>?,
    val callback: (Int, String) -> Unit,
    var selectedId: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TextViewHolder
        // Guards against items being set to null after the count was taken; binding then leaves
        // the view unchanged.
        if (items != null) {
            val text = items!![position].name
            val textView = viewHolder.text
            textView.text = text
            textView.setOnClickListener(
                ItemClickListener2(position, 7, this)
            )
            // A null selectedId never matches, so every row is drawn plain until a selection
            // exists.
            if (selectedId != null && selectedId == items!![position].id) {
                textView.setBackgroundResource(R.drawable.shape_eff3fb_stroke_596ddd_2_radius_10dp)
                textView.setTextColor(Color.parseColor("#596ddd"))
            } else {
                textView.setBackgroundResource(R.drawable.shape_f5f5f6_radius_10dp)
                textView.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_game_other_info_select_list_adapter, parent, false)
        return TextViewHolder(view)
    }
}
