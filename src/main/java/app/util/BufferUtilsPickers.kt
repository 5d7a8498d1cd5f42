package app.util

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.XBBaseDialogFragment
import app.family.ui2.MenuAdapter
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment

/**
 * The pickers of the contract request screen: a menu of the choices right under [anchor]; a tap
 * hands the chosen value on and closes the menu.
 */
fun BufferUtils.showDatePicker(fm: FragmentManager, anchor: View, months: List<Int>, onPick: (Int) -> Unit) {
    val unit = anchor.context.getString(R.string.a_month)
    showMenu(fm, anchor, months.map { "$it$unit" }) { position -> onPick(months[position]) }
}

fun BufferUtils.showList(fm: FragmentManager, anchor: View, items: List<*>, onPick: (Any?) -> Unit) {
    showMenu(fm, anchor, items.map { it.toString() }) { position -> onPick(items[position]) }
}

private fun showMenu(fm: FragmentManager, anchor: View, labels: List<String>, onPick: (Int) -> Unit) {
    val dialog = ListMenuDialogFragment<String>()
    dialog.anchorView = anchor
    dialog.items = labels
    dialog.itemClass = String::class.java
    dialog.itemBinder = MenuAdapter { _, position ->
        onPick(position)
        dialog.dismiss()
    }
    XBBaseDialogFragment.showAllowingStateLoss(dialog, fm, "ListMenuDialogFragment")
}
