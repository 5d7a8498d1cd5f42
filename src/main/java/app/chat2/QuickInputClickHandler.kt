/*
 * Click action for one quick input row; it passes that row's phrase to the adapter's listener.
 */
package app.chat2

import android.view.View
import com.garlerix.model.QuickInput

class QuickInputClickHandler(private val adapter: QuickInputAdapter2, private val input: QuickInput) : (View) -> Unit {
    override fun invoke(view: View) = adapter.listener.onQuickInputSelected(input)
}
