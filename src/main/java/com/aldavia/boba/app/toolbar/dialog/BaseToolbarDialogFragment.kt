/*
 * Wraps a dialog fragment's content in a container topped by a title bar from
 * createToolbar(activity). wrapWithToolbar tags the content so getContentView can find it.
 * setupToolbar then creates and initializes the bar, registers this fragment as its item listener,
 * adds the bar to the wrapper and applies a top inset, and the bar's divider is added after it.
 * The toolbar field is assigned only in setupToolbar, so initTitleBar and its bindTitleBar call,
 * run from onActivityCreated, need wrapWithToolbar to have run first.
 */
package com.aldavia.boba.app.toolbar.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.room.CreatePkDialogFragment
import app.util.toast.applyTopInset
import app.menu.ItemActionListener
import app.titlebar.TitleBar2

abstract class BaseToolbarDialogFragment<T : TitleBar2> : BaseDialogFragment(),
    ItemActionListener {

    /**
     * Renames the property's JVM getter so it does not clash with the explicit getToolbar() method
     * below.
     */
    @get:JvmName("toolbarValue")
    lateinit var toolbar: TitleBar2

    open fun isCreatePkDialog(): Boolean = this is CreatePkDialogFragment

    open fun initTitleBar() {
        bindTitleBar(getToolbar())
    }

    final override fun getContentView(): View {
        val v = requireView() as ViewGroup
        return v.findViewWithTag("tag_content_with_toolbar")
    }

    final override fun wrapWithToolbar(view: View): View {
        view.tag = "tag_content_with_toolbar"
        val wrapperContainer: ViewGroup
        // For the create-PK dialog, a RelativeLayout holds the full-size content with the bar
        // added after it, so the bar draws on top; the content view also gets the top inset.
        if (isCreatePkDialog()) {
            wrapperContainer = RelativeLayout(view.context)
            wrapperContainer.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            setupToolbar(wrapperContainer)
            view.applyTopInset()
            wrapperContainer.addView(
                /* child = */ getToolbar().getDivider(),
                /* params = */ RelativeLayout.LayoutParams(MATCH_PARENT, 1).apply {
                    // Pins the divider, one pixel high, directly below the bar, found through the
                    // bar view's id.
                    addRule(RelativeLayout.BELOW, this@BaseToolbarDialogFragment.getToolbar().toolBar.id)
                }
            )
        } else {
            // Every other dialog stacks bar, divider and then the content filling the rest, in a
            // vertical LinearLayout.
            wrapperContainer = LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            setupToolbar(wrapperContainer)
            wrapperContainer.addView(getToolbar().getDivider())
            wrapperContainer.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        return wrapperContainer
    }

    /** Styles the bar createToolbar made (a T); subclasses cast it to the bar type they use. */
    abstract fun bindTitleBar(titleBar: TitleBar2)

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTitleBar()
    }

    fun getToolbar(): TitleBar2 {
        return toolbar
    }

    fun setupToolbar(contentView: ViewGroup) {
        toolbar = createToolbar(requireActivity())
        toolbar.initViews()
        toolbar.listener = this
        val rv = toolbar.toolBar
        contentView.addView(
            rv,
            ViewGroup.MarginLayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                marginEnd
            }
        )
        toolbar.toolBar.applyTopInset()
    }

    abstract fun createToolbar(activity: FragmentActivity): TitleBar2
}
