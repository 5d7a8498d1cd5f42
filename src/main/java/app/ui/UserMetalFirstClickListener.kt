package app.ui

import android.view.View
import com.aldavia.boba.common.UserMetalLayoutView
import kotlin.jvm.internal.Ref.IntRef

class UserMetalFirstClickListener(
    private val layout: UserMetalLayoutView,
    private val indexRef: IntRef
) : (View) -> Unit {

    override fun invoke(button: View) {
        // Call the click callback with type 0 and the current index
        val callback = layout.onItemClickListener
        // The index is read at click time, so later changes to the shared IntRef are seen.
        callback?.invoke(0, indexRef.element)
    }
}
