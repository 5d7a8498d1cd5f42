/*
 * Maps list rows to view types: diamond rows get 1, and every other row, including null, gets 3.
 * The position is ignored.
 */
package app.payment.ui

import diamond.DiamondViewData

object ViewTypeResolver : (Int, Any?) -> Int {
    override fun invoke(position: Int, viewData: Any?): Int {
        val item = viewData
        val viewTypeResolver = if (item is DiamondViewData) {
            1
        } else {
            3
        }
        return viewTypeResolver
    }
}
