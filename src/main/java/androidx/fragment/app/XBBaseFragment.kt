package androidx.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment base of the app. Whatever view onCreateView returns (the subclass's own or the
 * inflated layout) is passed through wrapWithToolbar, and the result becomes the fragment's view,
 * so a subclass can put a title bar around any content. It sits in this package to replace the
 * view the fragment keeps before the fragment manager adds it to the container.
 */
open class XBBaseFragment : Fragment() {

    /**
     * The content as onCreateView returned it; subclasses that wrap it find it again here.
     */
    open fun getContentView(): View = requireView()

    /**
     * The content view, as the subclasses' view lookups name it.
     */
    fun getRootView(): View = getContentView()

    /**
     * Returns the view that becomes the fragment's root; the content itself unless overridden.
     */
    open fun wrapWithToolbar(view: View): View = view

    override fun performCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.performCreateView(inflater, container, savedInstanceState)
        val content = mView ?: return
        // The view-tree owners stay on the content, where lookups from its views find them.
        mView = wrapWithToolbar(content)
    }
}
