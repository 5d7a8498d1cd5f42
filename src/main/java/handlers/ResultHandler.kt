package handlers

import android.view.View
import app.boba.dispatch.TeenModeDialog
import binding.SignKnowTextBinding
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.garlerix.model.ContractKnowBean

/**
 * The contract notice arrived ([kind] 7, the notice dialog): the loading text goes and the notice
 * shows, the family side's text over the family's contract management, the broadcaster side's
 * text elsewhere.
 */
class ResultHandler(
    private val kind: Int,
    private val binding: SignKnowTextBinding,
    private val dialog: TeenModeDialog
) : (ContractKnowBean) -> Unit {
    override fun invoke(know: ContractKnowBean) {
        binding.loadText.visibility = View.GONE
        binding.report.visibility = View.VISIBLE
        binding.report.text =
            if (dialog.hostContext is ContractManagementActivity) know.familyContent else know.anchorContent
    }
}
