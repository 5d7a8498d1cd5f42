package app.family.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A month of the family's income (layout item_family_room_record_simple): the month and its crystals. */
class MonthlyIncomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val monthText: TextView = view.findViewById(R.id.month)!!
    val crystalText: TextView = view.findViewById(R.id.month_crystal_income_value)!!
}
