/*
 * Shows a payment success message built from the title argument, with a finish button. When the
 * arguments flag a first charge, it also shows a confirm dialog about the reward. initView formats
 * the message with whatever title holds, which is empty if no title argument was given.
 */
package com.aldavia.boba.home.mine.payment

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.compat.AppHelper
import app.pk.ViewClickListener
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithTStyleFragment
import ranking.DeferredTask

class PaymentSuccessFragment : TextTitleBarWithTStyleFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_success
    }

    var title: String = ""
    override fun handleArguments(bundle: Bundle) {
        title = bundle.getString("title", "")
        // A missing "0" key defaults to "0", so the reward dialog appears only when the value is
        // exactly "1".
        val firstCharge = bundle.getString("0", "0")
        if (firstCharge == "1") {
            val content = resources.getString(R.string.first_charge_reward)
            val dialog = AppHelper.createConfirmTipsDialog(content, resources.getString(R.string.check_reward))
            dialog.dialogCallback = DeferredTask(dialog, 29)

            // The dialog goes through childFragmentManager, so its lifetime follows this fragment.
            dialog.showMe(childFragmentManager, "")
        }
    }


    override fun initView() {
        ViewCompat.requireViewById<TextView>(requireView(), R.id.success_text).text =
            getString(R.string.payment_success_tips_format, title)
    }

    override fun initData() {
        ViewCompat.requireViewById<TextView>(requireView(), R.id.pay_finish).setOnClickListener(ViewClickListener(this, 6))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).setTitleRes(R.string.boba_bobarecharge_title)
    }
}
