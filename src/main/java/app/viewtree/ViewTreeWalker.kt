package app.viewtree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope
import androidx.core.view.children

// Yields the root view first, then the views below it when it is a group.
suspend fun SequenceScope<View>.walkViewTree(rootView: View) {
    // The root always comes first. A view that is not a group yields only itself.
    yield(rootView)
    if (rootView is ViewGroup) {
        for (child in rootView.children) walkViewTree(child)
    }
}
