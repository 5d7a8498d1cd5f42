/*
 * Ignores its argument and toasts a fixed wallet-loading-failed message.
 */
package app.orderdetail

import app.util.toast.CommonUtils.showCommonToast

object WalletLoadFailedToast : Function1<Any, Unit> {

    override fun invoke(p: Any) {
        showCommonToast("加载钱包失败")
    }
}
