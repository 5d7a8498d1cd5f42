/*
 * Steps the order dialog's totalCount down or up on click and refreshes the count and price
 * through the dialog. Example: mode 0 turns 3 into 2 but leaves 1 unchanged with no refresh; any
 * other mode turns 3 into 4.
 */
package app.user.callbacks

import android.view.View
import com.aldavia.boba.user.UserCheckOrderDialog

/**
 * 检查订单步进按钮点击监听器
 * mode 0 = 数量减一（最少为 1），其他 = 数量加一
 */
class CheckOrderStepListener(
    private val dialog: UserCheckOrderDialog,
    private val view: View,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (dialog.totalCount!! > 1) {
                    dialog.totalCount = dialog.totalCount!! - 1
                    dialog.updateCountAndPrice(view)
                }
            }

            else -> {
                dialog.totalCount = dialog.totalCount!! + 1
                dialog.updateCountAndPrice(view)
            }
        }
    }
}
