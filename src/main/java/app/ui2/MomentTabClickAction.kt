/*
 * Click handler for the moment tab. It opens a dialog as a child of the tab fragment, and the
 * dialog depends on the type fixed at construction.
 */
package app.ui2

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.moment.MomentTabFragment
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment

class MomentTabClickAction(
    private val fragment: MomentTabFragment,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            // Type 0 opens the publish dialog with a plain show, tagged with its class name.
            0 -> {
                val publishDialog = PublishMomentDialog()
                publishDialog.show(fragment.childFragmentManager, PublishMomentDialog::class.java.name)
            }
            else -> {
                val interactionDialog = MyInteractionDialogFragment()
                XBBaseDialogFragment.showAllowingStateLoss(
                    interactionDialog,
                    fragment.childFragmentManager,
                    MyInteractionDialogFragment::class.java.name
                )
            }
        }
    }
}
