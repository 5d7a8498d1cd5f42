/*
 * Wraps a fragment's content in a container topped by a title bar from createToolbar(activity).
 * wrapWithToolbar tags the content for getContentView. setupToolbar then creates and initializes
 * the bar, registers this fragment as its item listener, adds the bar at full width and wrapped
 * height and pads its top by the status-bar height; the divider is added next. The toolbar field
 * is set only in setupToolbar, so initTitleBar requires wrapWithToolbar to have run;
 * onActivityCreated calls initTitleBar, which hands the bar to bindTitleBar.
 */
package com.aldavia.boba.app.toolbar.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.home.family.FamilyDetailFragment
import app.menu.ItemActionListener
import app.titlebar.TitleBar2

//公共基类
abstract class BaseToolbarFragment<T : TitleBar2> : BaseFragment(), ItemActionListener {

    /**
     * Renames the JVM getter so it does not clash with the explicit getToolbar() method.
     */
    @get:JvmName("toolbarValue")
    lateinit var toolbar: TitleBar2

    open fun initTitleBar() {
        bindTitleBar(getToolbar())
    }

    final override fun getContentView(): View {
        val v = requireView() as ViewGroup
        // Finds the original content by the tag wrapWithToolbar set; the fragment's view must be a
        // ViewGroup or the cast throws.
        return v.findViewWithTag("tag_content_with_toolbar")
    }

    final override fun wrapWithToolbar(view: View): View {
        view.tag = "tag_content_with_toolbar"
        val wrapperContainer: ViewGroup
        // FamilyDetailFragment gets a RelativeLayout: the content is added first and the bar after
        // it, so the bar draws over the content. The divider, one pixel high, is pinned below the
        // bar by the bar's id.
        if (isFamilyDetailFragment()) {
            wrapperContainer = RelativeLayout(view.context)

            wrapperContainer.addView(view)
            setupToolbar(wrapperContainer)
            wrapperContainer.addView(
                /* child = */ getToolbar().getDivider(),
                /* params = */ RelativeLayout.LayoutParams(MATCH_PARENT, 1).apply {
                    addRule(RelativeLayout.BELOW, this@BaseToolbarFragment.getToolbar().toolBar.id)
                }
            )
        } else {
            // All other fragments stack bar, divider and content vertically. The content keeps its
            // own layout params, or LinearLayout's defaults if it has none.
            wrapperContainer = LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            setupToolbar(wrapperContainer)
            wrapperContainer.addView(getToolbar().getDivider())
            wrapperContainer.addView(view)
        }
        return wrapperContainer
    }

    /** Styles the bar createToolbar made (a T); subclasses cast it to the bar type they use. */
    abstract fun bindTitleBar(titleBar: TitleBar2)

    abstract fun createToolbar(activity: FragmentActivity) : TitleBar2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTitleBar()
    }

    fun getToolbar() : TitleBar2 {
        return toolbar
    }

    fun setupToolbar(contentView: ViewGroup) {
        toolbar = createToolbar(requireActivity())
        toolbar.initViews()
        toolbar.listener = this
        val rv = toolbar.toolBar
        contentView.addView(
            /* child = */ rv,
            /* params = */ ViewGroup.MarginLayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                marginEnd
            }
        )
        toolbar.toolBar.setPadding(
            /* left = */ 0,
            /* top = */ toolbar.getStatusBarHeight(),
            /* right = */ 0,
            /* bottom = */ 0
        )
    }

    open fun isFamilyDetailFragment() : Boolean = this is FamilyDetailFragment
}
