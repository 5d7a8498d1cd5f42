package app.pk.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import de.hdodenhof.circleimageview.CircleImageView

/** A seat of item_pk_create_mic_user: round avatar, name and the chosen mark. */
class PkCreateMicUserHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: CircleImageView = view.findViewById(R.id.mic_avatar)!!
    val name: TextView = view.findViewById(R.id.name_tv)!!
    val checkIcon: ImageView = view.findViewById(R.id.mic_user_choose)!!
}
