package app.boba.callbacks

/**
 * Logic Description:
 * Callback used to wire SelectListDialog actions:
 *   - case 0: cancel clicked -> dismiss
 *   - case 1: item clicked -> call Function3 onItemSelected(dialog, position, item)
 *
 * Pseudo Code:
 * 1. invoke(Function1): dispatch by kind
 * 2. case 0: dismiss dialog
 * 3. case 1: call onItemSelected if set
 *
 */
class SelectDialogCallback<K>(
    private val dialog: SelectListDialog<K>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Cancel clicked
                dialog.dismiss()
            }
            else -> {
                // Item clicked (arg = position index)
                val position = (arg as Number).toInt()
                val callback = dialog.onItemSelected
                // With no onItemSelected set, a tap does nothing and the dialog stays open.
                if (callback != null) {
                    // Rows were built from items in the same order, so the index returns the full
                    // (id, text) pair.
                    val item = dialog.items[position]
                    callback.invoke(dialog, position, item)
                }
            }
        }
    }
}
