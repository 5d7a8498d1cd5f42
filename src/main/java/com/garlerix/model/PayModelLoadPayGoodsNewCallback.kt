/*
 * Turns a list of PayGoodsBean into a list of PayModel.GooglePayGoodsInfo by copying all thirteen
 * fields one for one. It then delivers the whole list to onSuccess in one call.
 */
package com.garlerix.model

internal class PayModelLoadPayGoodsNewCallback(private val onSuccess: (List<PayModel.GooglePayGoodsInfo>) -> Unit) :
    Function1<List<PayGoodsBean>, Unit> {
    override fun invoke(response: List<PayGoodsBean>) {
        // A fresh list is built on each call, so results from earlier calls are never mixed in.
        val googleGoods = mutableListOf<PayModel.GooglePayGoodsInfo>()

        // Items are appended in input order, so entry n of the output matches entry n of the
        // response. Nulls are copied as they are.
        for (googleRechargeGoods in response) {
            googleGoods.add(
                PayModel.GooglePayGoodsInfo(
                    property10 = googleRechargeGoods.property10,
                    property9 = googleRechargeGoods.property9,
                    property8 = googleRechargeGoods.property8,
                    property7 = googleRechargeGoods.property7,
                    property6 = googleRechargeGoods.property6,
                    property5 = googleRechargeGoods.property5,
                    property4 = googleRechargeGoods.property4,
                    property3 = googleRechargeGoods.property3,
                    property2 = googleRechargeGoods.property2,
                    property1 = googleRechargeGoods.property1,
                    id = googleRechargeGoods.id,
                    name = googleRechargeGoods.name,
                    status = googleRechargeGoods.status
                )
            )
        }

        // Called exactly once, after the loop. An empty response gives an empty list rather than
        // skipping the call.
        onSuccess(googleGoods)
    }
}
