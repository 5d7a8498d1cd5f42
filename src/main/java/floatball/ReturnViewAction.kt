/*
 * Click handler that ignores the clicked view and opens the room with EventType.Return.
 */
package floatball

import android.view.View
import app.core.AppNavigator
import app.core.EventType

internal object ReturnViewAction : (View) -> Unit {
    override fun invoke(view: View) {
        AppNavigator.openRoom(EventType.Return, null, null)
    }
}
