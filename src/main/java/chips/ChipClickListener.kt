package chips

import android.view.View
import com.aldavia.boba.home.family.contract.ContractSearchActivity

/**
 * Click on a search history chip. Kind 28, the contract search's history, puts the chip's text
 * into the search box and searches it.
 */
class ChipClickListener(private val kind: Int, private val target: Any, private val text: String) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            28 -> {
                val activity = target as ContractSearchActivity
                activity.binding.etSearch.setText(text)
                activity.binding.etSearch.setSelection(text.length)
                activity.performSearch()
            }
        }
    }
}
