/*
 * Binds the family income summary row: four amounts from the IncomeFilter's income, a settle
 * button for everyone and, for the family owner only, a withdraw button with its hint and label.
 * Both buttons use debounced clicks and call back through onSettle and onWithdraw, leaving the
 * actions to the caller. The owner check reads the current role from the family model on each
 * bind, so after a role change the row updates only when it is bound again.
 */
package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import itemdata.IncomeFilter
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class IncomeRecordAdapter(
    val onSettle: () -> Unit,
    val onWithdraw: () -> Unit
): AdapterDelegate<IncomeFilter, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = IncomeViewHolder(
        ctx.inflateView(
            R.layout.item_family_room_bill_record_income,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: IncomeFilter) {
        val holder = holder as IncomeViewHolder
        val value = value as IncomeFilter
        val data = value.income
        // With a null income the four amount fields are cleared, so a recycled holder does not keep
        // older text.
        if (data != null) {
            holder.currentIncome.text = "${data.currentIncome}"
            holder.dailyIncome.text = "${data.dailyIncome}"
            holder.weeklyIncome.text = "${data.weeklyIncome}"
            holder.monthlyIncome.text = "${data.monthlyIncome}"
        } else {
            holder.currentIncome.text = ""
            holder.dailyIncome.text = ""
            holder.weeklyIncome.text = ""
            holder.monthlyIncome.text = ""
        }

        holder.settleButton.setDebouncedClick {
            onSettle()
        }

        // Only the family owner sees the withdraw entry and the current income
        val myRole = Models.familyModel.myFamilyRoleLiveData.value
        val shouldShow = myRole == FamilyModel.Role.Owner
        val withdrawButton = holder.withdrawButton
        val withdrawHint = holder.withdrawHint
        val labelStart = holder.labelStart
        if (shouldShow) {
            withdrawButton.visibility = View.VISIBLE
            withdrawButton.setDebouncedClick {
                onWithdraw()
            }
            labelStart.visibility = View.VISIBLE
            holder.currentIncome.visibility = View.VISIBLE
            withdrawHint.visibility = View.VISIBLE
        } else {
            withdrawButton.visibility = View.GONE
            labelStart.visibility = View.INVISIBLE
            holder.currentIncome.visibility = View.INVISIBLE
            withdrawHint.visibility = View.INVISIBLE
        }
    }
}
