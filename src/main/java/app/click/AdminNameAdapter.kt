/*
 * Binds a room-detail admin row: the owner's nickname and one bordered name chip per admin. The
 * chips are laid out in a FlexboxLayout. Tapping the owner or any chip asks the listener's room
 * controller to show that user's card. If getRoomController returns null, the tap does nothing.
 */
package app.click

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.aldavia.boba.R
import com.aldavia.boba.common.LabTextView
import com.garlerix.model.ChannelModel
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.viewdata.AdminItemViewData
import pelmerel.AdminListener

class AdminNameAdapter(val listener: AdminListener) : AdapterDelegate<AdminItemViewData, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = context.inflateView(R.layout.item_room_detail_admin, parent, false)
        return AdminViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AdminItemViewData) {
        // The casts narrow the generic holder to the type made in onCreateViewHolder; any other
        // holder throws.
        holder as AdminViewHolder
        item as AdminItemViewData

        //台主名字
        holder.ownerName.text = item.owner?.nickName
        holder.ownerName.setOnClickListener {
            // A null owner passes an empty string as the user id.
            listener.getRoomController()?.showUserInfoCard(item.owner?.userId ?: "")
        }

        //管理员名字
        val context = holder.itemView.context
        val layout = holder.adminLayout

        // Clearing first is needed because holders are recycled; without it, chips from a
        // previously bound row would pile up alongside the new ones.
        layout.removeAllViews()
        val adminModels = item.adminList
        // An empty admin list leaves the chip area empty.
        for (model in adminModels){
            val tvAdminName = LayoutInflater.from(context)
                .inflate(R.layout.item_room_detail_admin_name_view, layout, false)
                .findViewById<LabTextView>(R.id.room_admin_name)!!
                .apply {

                    this.text = model.nickName
                    //描边颜色
                    val colorBorder = if (model.role == ChannelModel.Role.SuperAdmin){
                        "#FF8800"
                    } else{
                        "#FF2B6B"
                    }
                    // SuperAdmin chips get one border colour, and every other role gets the other.
                    this.setBorderColor(Color.parseColor(colorBorder))

                    // Flexbox params fix each chip's height from a dimension resource while its
                    // width wraps the name.
                    val params = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        context.resources.getDimensionPixelSize(R.dimen.room_detail_admin_name_height)
                    ).apply {
                        // Right and bottom margins space the chips apart both along a line and
                        // between wrapped lines.
                        setMargins(
                            0,
                            0,
                            dpToPx(6),
                            dpToPx(6)
                        )
                    }
                    layoutParams = params

                    // Each chip's listener captures its own model, so a tap opens the card of that
                    // admin's userId.
                    setOnClickListener{
                        listener.getRoomController()?.showUserInfoCard(model.userId)
                    }

                }

            // Chips are added in list order, so the admin order on screen follows adminList.
            layout.addView(tvAdminName)
        }
    }


}
