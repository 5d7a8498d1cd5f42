/*
 * Click and data handler for the contract-verify screen, chosen by kind. Kind 0 toggles the
 * details panel, and any other kind copies familyContent from a ContractKnowBean argument into
 * contentText.
 */
package app.contract

import android.view.View
import com.aldavia.boba.R
import com.garlerix.model.ContractKnowBean
import app.adapter.ContractVerifyBinding

class ContractPanelToggle(
    private val holder: ContractVerifyBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val binding = p0
        holder.run {
            when (kind) {
                0 -> {
                    val detailDivider = divider
                    val detailsIcon = detailFirst
                    val detailsText = detailSecond
                    val detailsContainer = detailsPanel
                    val rotateIcon = arrowIcon

                    // Only GONE counts as closed, so a panel that is VISIBLE or INVISIBLE gets
                    // collapsed. The arrow, the panel, both detail views and the divider always
                    // end up in the same state.
                    if (detailsContainer.visibility == View.GONE) {
                        rotateIcon.setImageResource(R.drawable.solid_triangle_up)
                        detailsContainer.visibility = View.VISIBLE
                        detailsText.visibility = View.VISIBLE
                        detailsIcon.visibility = View.VISIBLE
                        detailDivider.visibility = View.VISIBLE
                    } else {
                        rotateIcon.setImageResource(R.drawable.solid_triangle_down)
                        detailsContainer.visibility = View.GONE
                        detailsText.visibility = View.GONE
                        detailsIcon.visibility = View.GONE
                        detailDivider.visibility = View.GONE
                    }
                    return
                }
                else -> {
                    // The argument must be a ContractKnowBean here, otherwise the cast throws.
                    contentText.text = (binding as ContractKnowBean).familyContent
                }
            }
        }
    }
}
