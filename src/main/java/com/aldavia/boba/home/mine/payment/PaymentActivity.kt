/*
 * Hosts a PaymentFragment through createFragment and, for a logged-in user, registers itself with
 * MainEventHandler and reads the first-recharge flag from the launching intent.
 */
package com.aldavia.boba.home.mine.payment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.Models
import app.core.MainEventHandler
import java.lang.ref.WeakReference

class PaymentActivity : BaseActivity() {
    // 跟踪是否是首充模式
    var firstRechargeFlag = "0"
    override fun createFragment(): Fragment {
        return PaymentFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        if (fragment is PaymentFragment) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When Models.checkLoginUser returns false the method stops here, so the reference is not
        // set and firstRechargeFlag keeps "0".
        if (!Models.checkLoginUser(this)) {
            return
        }

        // Held weakly, so the handler does not keep a destroyed activity in memory.
        MainEventHandler.paymentActivityRef = WeakReference(this)

        // 获取是否是首充模式
        firstRechargeFlag = intent.getStringExtra("isFirstRecharge") ?: "0"
    }

}
