package com.aldavia.boba.app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.aldavia.boba.R

/**
 * Activity base: the window holds a vertical contentContainer. setupToolbar() may put a title bar
 * at its top; the fragment from createFragment() and any layout given to setContentView fill the
 * rest below it.
 */
open class BaseActivity : InjectActivity() {

    var contentContainer: ViewGroup? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEnterAnimation()
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        contentContainer = container
        super.setContentView(
            container,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        setupToolbar()
        toolbarViewCount = container.childCount
        val fragment = createFragment() ?: return
        val frame = FrameLayout(this)
        frame.id = R.id.container
        addContent(frame)
        // After a restart the fragment manager puts the saved fragment back into the frame.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    /**
     * Called at the start of onCreate; overridden to set a window transition.
     */
    open fun applyEnterAnimation() {}

    /**
     * Adds a title bar to contentContainer; nothing by default.
     */
    open fun setupToolbar() {}

    /**
     * The fragment this screen shows, or null for a screen that sets its own content.
     */
    open fun createFragment(): Fragment? = newFragment()

    open fun newFragment(): Fragment? = null

    /**
     * What this activity shares with its fragments: the view model factory.
     */
    fun getSharedData(): Any? = viewModelFactory

    override fun setContentView(layoutResID: Int) {
        val container = contentContainer ?: return super.setContentView(layoutResID)
        addContent(layoutInflater.inflate(layoutResID, container, false))
    }

    override fun setContentView(view: View?) {
        val container = contentContainer
        if (container == null || view == null) {
            super.setContentView(view)
            return
        }
        addContent(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val container = contentContainer
        if (container == null || view == null) {
            super.setContentView(view, params)
            return
        }
        addContent(view)
    }

    /**
     * Puts view under the title bar, taking all remaining height; earlier content is replaced.
     */
    private fun addContent(view: View) {
        val container = contentContainer ?: return
        val toolbarViews = toolbarViewCount
        while (container.childCount > toolbarViews) {
            container.removeViewAt(container.childCount - 1)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /**
     * How many views setupToolbar() put at the top of contentContainer.
     */
    private var toolbarViewCount = 0
}
