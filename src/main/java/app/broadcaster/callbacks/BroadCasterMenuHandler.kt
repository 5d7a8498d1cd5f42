/*
 * Click handler for BroadCasterFragment. Kind 0 opens the broadcaster search screen. Any other
 * kind shows a filter menu anchored to the clicked view. The menu lists an "all" entry followed by
 * the keys of the view model's channelGroups. A pick goes to SignDetailOrFilterHandler with kind
 * 1, which resets or applies the filter.
 */
package app.broadcaster.callbacks

import android.content.Intent
import android.view.View
import app.family.ui2.MenuAdapter
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSearchActivity
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment

class BroadCasterMenuHandler(
    private val fragment: BroadCasterFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                fragment.requireContext().apply {
                    startActivity(Intent(this, BroadCasterSearchActivity::class.java))
                }
            }

            else -> {
                // Here data must be the clicked View; any other value throws ClassCastException.
                val v = data as View
                fragment.apply {
                    // Any open menu is dismissed before a new one is built, so listMenuDialog
                    // refers to one menu at a time.
                    listMenuDialog?.dismiss()
                    val model = viewModel
                    val datas = arrayListOf<String>()
                    // The "all" entry sits at index 0, which the filter handler treats as a reset.
                    datas.add(model.formatString(R.string.filter_all))
                    datas.addAll(model.channelGroups.map { it.key })

                    val menuAdapter = MenuAdapter(SignDetailOrFilterHandler(fragment, 1))
                    val dialog = ListMenuDialogFragment<String>().apply {
                        anchorView = v
                        items = datas
                        itemBinder = menuAdapter
                        itemClass = String::class.java
                    }
                    listMenuDialog = dialog
                    dialog.show(childFragmentManager, "")
                }
            }
        }
    }
}
