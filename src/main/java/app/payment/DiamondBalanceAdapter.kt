/*
 * Shows the diamond balance in its own row by inflating the balance layout and copying the item's
 * balance text into balanceText on each bind. View type and full-span flag come from the caller
 * rather than being fixed.
 */
package app.payment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import diamond.DiamondBalanceData

class DiamondBalanceAdapter(viewType: Int, fullSpan: Boolean) : AdapterDelegate<DiamondBalanceData, RecyclerView.ViewHolder>(viewType, fullSpan) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return DiamondBalanceViewHolder(context.inflateView(R.layout.item_payment_diamond_balance, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DiamondBalanceData) {
        val vh = holder as DiamondBalanceViewHolder
        item as DiamondBalanceData
        vh.balanceText.text = item.balance
    }
}
