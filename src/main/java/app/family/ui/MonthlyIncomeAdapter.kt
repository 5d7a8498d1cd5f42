/*
 * Renders FamilyModel.MonthlyIncome records as rows through AdapterDelegate. Each row shows the
 * record's crystal count as plain text and its time as year and month.
 */
package app.family.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

/**
 * 家族月收入记录列表：显示水晶数量和 yyyy-MM 格式的月份。
 */
internal class MonthlyIncomeAdapter(size: Int, isEmpty: Boolean) : AdapterDelegate<FamilyModel.MonthlyIncome, RecyclerView.ViewHolder>(size, isEmpty) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FamilyModel.MonthlyIncome) {
        // The cast holds because onCreateViewHolder only returns MonthlyIncomeViewHolder.
        val incomeHolder = holder as MonthlyIncomeViewHolder
        val income = (item as FamilyModel.MonthlyIncome)
        val s = income.crystalCount.toString()
        incomeHolder.crystalText.text = s
        // The yyyy-MM pattern keeps only the year and month, so records from the same month show
        // the same label.
        val s1 = CommonUtils.formatDate(item.time, "yyyy-MM")
        incomeHolder.monthText.text = s1
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflateView(context, R.layout.item_family_room_record_simple, parent, false)
        return MonthlyIncomeViewHolder(view)
    }

}
