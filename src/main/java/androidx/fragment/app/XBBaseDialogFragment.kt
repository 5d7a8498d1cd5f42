package androidx.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Dialog fragment base of the app: inflates getLayoutId() and lets a subclass wrap the content
 * (for example with a title bar) before the dialog takes it. The static helpers show a dialog
 * without failing when the manager has already saved its state.
 */
open class XBBaseDialogFragment : DialogFragment() {

    /**
     * A layout id of 0 or less makes onCreateView fall back to the plain DialogFragment (no view).
     */
    open fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        if (layoutId <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        return wrapWithToolbar(inflater.inflate(layoutId, container, false))
    }

    /**
     * The content as inflated from getLayoutId(); subclasses that wrap it find it again here.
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

    companion object {

        /**
         * Shows dialog in manager under tag. A dialog already added is left alone; after the
         * manager saved its state the transaction is committed allowing state loss.
         */
        @JvmStatic
        fun showAllowingStateLoss(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
            if (dialog.isAdded || manager.isDestroyed) {
                return
            }
            if (manager.isStateSaved) {
                manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
            } else {
                dialog.show(manager, tag)
            }
        }

        /**
         * Shows dialog in the child manager of host.
         */
        @JvmStatic
        fun showAllowingStateLoss(dialog: DialogFragment, host: Fragment, tag: String?) {
            showAllowingStateLoss(dialog, host.childFragmentManager, tag)
        }

        @JvmStatic
        fun showDialog(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
            showAllowingStateLoss(dialog, manager, tag)
        }

        @JvmStatic
        fun showFragment(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
            showAllowingStateLoss(dialog, manager, tag)
        }
    }
}
