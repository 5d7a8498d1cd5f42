package app.ui

import android.view.View
import com.aldavia.boba.common.UserMetalLayoutView
import kotlin.jvm.internal.Ref.IntRef

class UserMetalSecondClickListener(
    private val layout: UserMetalLayoutView,
    private val indexRef: IntRef
) : (View) -> Unit {

    override fun invoke(button: View) {
        // Call the click callback with type 1 and the current index
        layout.onItemClickListener?.invoke(1, indexRef.element)
    }
}
