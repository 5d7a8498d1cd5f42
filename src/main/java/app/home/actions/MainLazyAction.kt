package app.home.actions

import android.content.Intent
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.mine.RechargeActivity

/**
 * A deferred step of the home screen, selected by [kind]: 5 goes on with the teen-mode check
 * (after the check-in reward), anything else opens the recharge screen (the wallet's diamonds).
 */
class MainLazyAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> activity.checkTeenMode()
            else -> activity.startActivity(Intent(activity, RechargeActivity::class.java))
        }
    }
}
