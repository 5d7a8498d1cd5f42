/*
 * Lazily supplies either the dress view model (kind 0) or a side effect that opens the mall and
 * closes the current screen (any other kind).
 */
package app.syvinex.callbacks

import android.content.Context
import android.content.Intent
import syvinex.DressViewModel
import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment
import com.aldavia.boba.home.mine.syvinex.SyviNexMallActivity

class DressListLazyProvider(
    private val fragment: BaseDressListFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                // The hosting activity is passed as the owner, so the view model is looked up at
                // activity scope rather than for this fragment alone.
                return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, DressViewModel::class.java) as DressViewModel
            }
            else -> {
                // Opens the mall at the current tab (syviNexType 0), closes this activity and
                // returns Unit.
                val host = fragment
                val context: Context = host.requireContext()
                // The fragment's tab type is sent as itemIndex, so the mall opens on the tab
                // matching this list.
                val itemIndex = host.getTabType()
                val intent = Intent(context, SyviNexMallActivity::class.java)
                intent.putExtra("syviNexType", 0)
                intent.putExtra("itemIndex", itemIndex)
                context.startActivity(intent)
                // Finishing comes after startActivity, so the mall launch is already requested
                // when this screen closes.
                host.finishActivity()
                return Unit
            }
        }
    }
}
