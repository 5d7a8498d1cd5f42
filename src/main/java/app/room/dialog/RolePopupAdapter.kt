/*
 * Supplies rows for a popup list of text items that the caller fills, and each row's id is simply
 * its position. The first row is drawn in dark text only when the given role is at least Owner or
 * the logged user is a police account; otherwise it is drawn in light grey.
 */
package app.room.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class RolePopupAdapter(val role: ChannelModel.Role) : BaseAdapter() {

    val items = ArrayList<CharSequence>()

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    @SuppressLint("InflateParams")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new row view is inflated on every call, so convertView is not reused.
        var view =
            LayoutInflater.from(parent?.context).inflate(R.layout.popup_window_adapter_item, null)
        // The last row hides its divider; with 3 items, dividers show under rows 0 and 1 only.
        if (position == items.size - 1) {
            view.findViewById<View>(R.id.line)!!.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.line)!!.visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.textView)!!.text = items[position]
        // Only row 0 gets an explicit text color; the other rows keep the layout's color.
        if (position == 0) {
            if (role.isAtLeast(ChannelModel.Role.Owner) || Models.userModel.loggedUser?.isPolice == true) {
                view.findViewById<TextView>(R.id.textView)!!.setTextColor(Color.parseColor("#333333"))
            } else {
                view.findViewById<TextView>(R.id.textView)!!.setTextColor(Color.parseColor("#D0D0D0"))
            }
        }
        return view
    }

}
