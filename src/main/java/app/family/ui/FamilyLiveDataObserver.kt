package app.family.ui

import androidx.lifecycle.Observer
import app.family.state.FamilyState
import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.FamilyTabFragment
import com.garlerix.model.FamilyModel

/**
 * The family tab's view model streams: kind 0 the menu refresh (a role), 1 the role state, both
 * rebuild the title bar for the role; any other kind a failure message, shown as a toast.
 */
class FamilyLiveDataObserver(private val fragment: FamilyTabFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.updateTitleBar(value as FamilyModel.Role?)
            1 -> fragment.updateTitleBar((value as FamilyState?)?.familyState)
            else -> (value as String?)?.let { CommonUtils.showCommonToast(it) }
        }
    }
}
