/*
 * Handles taps on the profile page's menu items, with the viewId fixed at construction choosing
 * the screen. Id 0 opens the mall with syviNexType and itemIndex both 0, and id 1 opens feedback.
 * Ids 2 and 3 open the same PaymentActivity with no extras. Any other id opens the income screen
 * and waits for its result.
 */
package app.boba.callbacks

import android.content.Intent
import android.view.View
import com.aldavia.boba.home.mine.IncomeActivity
import com.aldavia.boba.home.mine.MyselfFragment
import com.aldavia.boba.home.mine.syvinex.SyviNexMallActivity
import com.aldavia.boba.home.mine.feedback.FeedbackActivity
import com.aldavia.boba.home.mine.payment.PaymentActivity

class MyselfItemClickHandler(
    private val fragment: MyselfFragment,
    private val viewId: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (viewId) {
            0 -> {
                val intent: Intent = Intent(
                    fragment.requireContext(), SyviNexMallActivity::class.java
                )
                intent.putExtra("syviNexType", 0)
                intent.putExtra("itemIndex", 0)
                fragment.requireContext().startActivity(intent)
            }
            1 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        FeedbackActivity::class.java
                    )
                )
            }
            2 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        PaymentActivity::class.java
                    )
                )
            }
            3 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        PaymentActivity::class.java
                    )
                )
            }
            else -> {
                // Request code 0 sends IncomeActivity's result back to the fragment's
                // onActivityResult. It stays distinct from code 1, which MyselfClickListener uses
                // for SettingActivity.
                fragment.startActivityForResult(
                    Intent(
                        fragment.requireContext(),
                        IncomeActivity::class.java
                    ), 0
                )
            }
        }
    }
}
