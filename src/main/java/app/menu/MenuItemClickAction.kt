package app.menu

import android.view.View
import app.family.ui2.MenuAdapter
import app.family.ui2.OperateItemClickListener

/** Click on a MenuAdapter row: reports the row's text and its current position to onMenuSelect. */
class MenuItemClickAction(
    private val adapter: MenuAdapter,
    private val holder: OperateItemClickListener,
    private val operate: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onMenuSelect(operate, holder.bindingAdapterPosition)
    }
}
