/*
 * Walks the user through a two-step account logoff screen where the first button reveals the
 * second step. Both the title bar's back icon and the system back go through showPreviousStep,
 * which steps from the second panel back to the first or finishes the activity from the first. A
 * dialog held in spinner is dismissed whenever the activity pauses.
 */
package com.aldavia.boba.home.mine.security

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.aldavia.boba.R
import com.aldavia.boba.app.BobaBaseActivity
import app.adapter.LogoffBinding
import ui.hide
import app.util.recycler.setDebouncedClick
import ui.show
import views.ViewFinder

class LogoffActivity : BobaBaseActivity() {
    /**
     * Assigned in onCreate before any listener can fire; the click handlers and showPreviousStep
     * all read it.
     */
    private lateinit var binding: LogoffBinding
    var spinner: Dialog? = null;

    companion object {
        const val backAction = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent so the root can be cast and passed to setContentView directly.
        val view = layoutInflater.inflate(R.layout.activity_logoff, null, false)

        // Finds a required child view or fails with its resource name
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnStep1 = requireChild(R.id.btnStep1) as TextView
        val btnStep2 = requireChild(R.id.btnStep2) as TextView
        val cslStep1 = requireChild(R.id.cslStep1) as ConstraintLayout
        val cslStep2 = requireChild(R.id.cslStep2) as ConstraintLayout
        val titleBar = requireChild(R.id.titleBar) as TitleBar
        requireChild(R.id.tvContentStep1) as TextView
        requireChild(R.id.tvContentStep2) as TextView
        requireChild(R.id.tvTitleStep1) as TextView
        requireChild(R.id.tvTitleStep2) as TextView
        // The layout root must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        binding = LogoffBinding(root, btnStep1, btnStep2, cslStep1, cslStep2, titleBar)
        setContentView(root)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }

            override fun onTitleClick(titleBar: TitleBar) {
            }

            override fun onRightClick(titleBar: TitleBar) {
            }
        })
        // Advances to step two by showing its panel and hiding step one's.
        binding.btnStep1.setDebouncedClick {
            show(binding.cslStep2)
            hide(binding.cslStep1)
        }
        binding.btnStep2.setDebouncedClick {
        }
    }

    /**
     * The visibility of step two decides the direction: visible means go back to step one,
     * anything else closes the screen.
     */
    fun showPreviousStep() {
        if (binding.cslStep2.visibility == View.VISIBLE) {
            show(binding.cslStep1)
            hide(binding.cslStep2)
        } else {
            finish()
        }
    }

    /**
     * System back never finishes directly from step two; it first returns to step one.
     */
    override fun onBackPressed() {
        showPreviousStep()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any dialog held in spinner so it is not left showing after the activity leaves
        // the foreground.
        spinner?.dismiss()
    }
}
