package app.user.callbacks

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A gift of the profile gift tab (item_user_profile_gift): icon, name, count and tag. */
class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val giftIcon: ImageView = view.findViewById(R.id.gift_icon)!!
    val giftName: TextView = view.findViewById(R.id.gift_name)!!
    val giftNum: TextView = view.findViewById(R.id.gift_num)!!
    val giftTag: View = view.findViewById(R.id.gift_tag)!!
}

/** Greys the image (no colour saturation) when gray is true, else shows its own colours. */
fun ImageView.setGray(gray: Boolean) {
    colorFilter = if (gray) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) else null
}
