package app.payment

import android.view.View

// type 0 runs the submit callback, 1 the cancel callback, any other the confirm callback
class SubmitClickListener(val adapter: SubmitAdapter, val type: Int) : (View) -> Unit {
    /**
     * The callback is read from the adapter when clicked, not when constructed.
     */
    override fun invoke(view: View) {
        when (type) {
            0 -> adapter.submitCallback.invoke()
            1 -> adapter.cancelCallback.invoke()
            else -> adapter.confirmCallback.invoke()
        }
    }
}
