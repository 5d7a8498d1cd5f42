package app.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A goods row (item_payment_diamond). */
class DiamondViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val selectedMark: View = view.findViewById<View>(R.id.payment_border)!!
    val checkMark: View = view.findViewById<View>(R.id.payment_selected_icon)!!
    val nameText: TextView = view.findViewById<TextView>(R.id.payment_name)!!
    val priceText: TextView = view.findViewById<TextView>(R.id.payment_value)!!
}

/** The balance row (item_payment_diamond_balance). */
class DiamondBalanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val balanceText: TextView = view.findViewById<TextView>(R.id.diamond_balance_value)!!
}

/** A title row (item_payment_title). */
class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById<TextView>(R.id.title_text)!!
}

/** The pay-way row (item_pay_away2). */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The submit row (item_payment_submit): pay button and the two agreement links. */
class SubmitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val submitButton: View = view.findViewById<View>(R.id.pay_submit)!!
    val cancelButton: View = view.findViewById<View>(R.id.payment_user_agreement)!!
    val confirmButton: View = view.findViewById<View>(R.id.price_agreement)!!
}
