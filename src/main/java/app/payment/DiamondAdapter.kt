/*
 * Binds one purchasable diamond per row. Each bind shows the good's name and price and the
 * selection marks, then sets a ClickDispatcher carrying code 11, this delegate and the item. View
 * type and span flag are fixed at 1 and false.
 */
package app.payment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pk.create.ClickDispatcher
import app.payment.ui.PaymentSelectionAction
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import diamond.DiamondViewData

class DiamondAdapter(val clickListener: PaymentSelectionAction) : AdapterDelegate<DiamondViewData, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return DiamondViewHolder(context.inflateView(R.layout.item_payment_diamond, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DiamondViewData) {
        val vh = holder as DiamondViewHolder
        item as DiamondViewData

        // When the item is unselected, selectedMark takes no layout space but checkMark keeps its
        // space, so the row does not shift as selection changes.
        vh.selectedMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        vh.checkMark.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

        val confData = item.goods
        vh.nameText.text = confData.goodName
        vh.priceText.text = confData.goodPrice
        vh.itemView.setOnClickListener(ClickDispatcher(
            11, this, item))
    }
}
