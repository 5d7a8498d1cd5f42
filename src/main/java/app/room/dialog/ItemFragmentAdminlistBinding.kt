package app.room.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView

/** The views of one manager row of the admin list (item_fragment_adminlist); each must be in the layout. */
class ItemFragmentAdminlistBinding(
    val root: LinearLayout,
    val avatar: CircleImageView,
    val nickname: TextView,
    val genderIcon: ImageView,
    val accountId: TextView,
    val clickArea: ImageView,
) {
    companion object {
        fun bind(view: View) = ItemFragmentAdminlistBinding(
            view as LinearLayout,
            view.findViewById(R.id.admin_icon)!!,
            view.findViewById(R.id.admin_name)!!,
            view.findViewById(R.id.admin_sex)!!,
            view.findViewById(R.id.admin_id)!!,
            view.findViewById(R.id.admin_cancel)!!,
        )
    }
}
