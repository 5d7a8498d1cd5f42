/*
 * Turns the goods list delivered to this callback into the payment screen's rows, in this order:
 * balance, diamond title, one row per goods, pay-method title, header and submit. It also
 * preselects the first goods and stores its ids and price on the fragment as the pending purchase.
 * The selection and refund-check actions read that pending purchase later.
 */
package app.payment.ui

import app.util.recycler.setData
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.payment.PaymentFragment
import com.garlerix.model.Goods
import com.garlerix.model.Models
import com.garlerix.model.PayModel
import diamond.DiamondBalanceData
import diamond.DiamondViewData
import diamond.HeaderItem
import diamond.SubmitItem
import diamond.TitleItem

class GoodsListHandler(
    private val fragment: PaymentFragment
) : (Any?) -> Unit {

    /**
     * An empty list leaves the screen and the pending purchase unchanged.
     */
    override fun invoke(p1: Any?) {
        val items = p1 as List<PayModel.GooglePayGoodsInfo>
        if (items.isNotEmpty()) {
            val goodsList = items.map { info ->
                Goods(info.id.toString(), info.name, info.property1, info.property9 ?: "", null)
            }
            val list = mutableListOf<Any>()
            val balance = DiamondBalanceData()
            // Shows an empty balance when there is no wallet or no diamond count yet.
            balance.balance = Models.payModel.wallet?.diamondCount?.toString().orEmpty()
            list.add(balance)
            list.add(TitleItem(fragment.getString(R.string.pay_item_title_select_diamond)))
            val tokens = mutableListOf<String>()
            // The first goods starts out selected
            val views = goodsList.mapIndexed { i, goods ->
                val selected = i == 0
                if (selected) {
                    // The goods id goes into pendingOrderId and the price into pendingToken.
                    // PaymentSelectionAction fills these fields the same way on a tap.
                    fragment.pendingProductId = goods.productId
                    fragment.pendingOrderId = goods.goodId
                    fragment.pendingToken = goods.goodPrice
                }
                tokens.add(goods.productId ?: "")
                DiamondViewData(selected, goods)
            }
            list.addAll(views)
            list.add(TitleItem(fragment.getString(R.string.pay_item_title_select_pay_way)))
            list.add(HeaderItem())
            list.add(SubmitItem())
            // payItems is kept as the source list, and PaymentSelectionAction changes its
            // selection flags in place.
            fragment.payItems = list
            fragment.binding.paymentRv.setData(list)
        }
    }
}
