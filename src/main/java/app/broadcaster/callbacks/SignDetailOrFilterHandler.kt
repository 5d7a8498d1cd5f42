/*
 * Two-argument callback for BroadCasterFragment. Kind 0 opens the sign detail screen for a record
 * and an account. Any other kind applies a menu pick to the view model's filter and closes the
 * menu.
 */
package app.broadcaster.callbacks

import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity

class SignDetailOrFilterHandler(
    private val fragment: BroadCasterFragment,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                // Both arguments must be Number and are read as Long. They are then sent as
                // strings under "RecordId" and "account".
                val recordId = (arg1 as Number).toLong()
                val targetAccount = (arg2 as Number).toLong()
                fragment.requireContext().apply {
                    startActivity(ViewStyleUtils.createExtraIntent(
                        this,
                        BroadCasterSignDetailActivity::class.java,
                        "RecordId", java.lang.Long.toString(recordId)
                    ).apply {
                        putExtra("account", targetAccount.toString())
                    })
                }
            }

            else -> {
                val position = (arg1 as Number).toInt()
                val name = arg2 as String
                fragment.apply {
                    // Position 0 is the "all" entry, which resets the filter; any other position
                    // selects that group name.
                    if (position == 0) {
                        viewModel.resetFilter()
                    } else {
                        viewModel.selectFilter(name)
                    }

                    // The menu closes after either choice.
                    listMenuDialog?.dismiss()
                }
            }
        }
    }
}
