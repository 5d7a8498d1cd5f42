/*
 * Shows the form where the user enters a name and ID number. initData checks that every expected
 * child view exists and throws on the first one missing. It keeps four of the views in a binding
 * that goes to the submit handler, and attaches a text watcher to the name field.
 */
package com.aldavia.boba.home.mine.verify

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.UiActionHandler
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.aldavia.boba.common.LabTextView
import app.util.recycler.TextWatcherAdapter
import app.util.recycler.setDebouncedClick
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.verify.EmptyTextWatcherConfig
import views.ViewFinder

class IdentityNumberVerifyFragment : TextTitleBarFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_identity_number_verify
    }

    override fun initData() {
        val view = getContentView()

        // Same error as a generated view binding when a required child view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val commitBt = ViewFinder.findChildViewById(R.id.commit_bt, view) as LabTextView?
            ?: throw missingView(R.id.commit_bt)
        // These views are only checked for presence; a missing one throws the same
        // NullPointerException as the views that are kept.
        ViewFinder.findChildViewById(R.id.identity_text, view) as TextView?
            ?: throw missingView(R.id.identity_text)
        ViewFinder.findChildViewById(R.id.input_container, view) as ConstraintLayout?
            ?: throw missingView(R.id.input_container)
        val inputEditIdentity = ViewFinder.findChildViewById(R.id.input_edit_identity, view) as EditText?
            ?: throw missingView(R.id.input_edit_identity)
        // Typed as TextView but cast as EditText, so a different view type fails the cast here.
        val inputEditName: TextView = ViewFinder.findChildViewById(R.id.input_edit_name, view) as EditText?
            ?: throw missingView(R.id.input_edit_name)
        val lineView = ViewFinder.findChildViewById(R.id.line_view, view)
            ?: throw missingView(R.id.line_view)
        ViewFinder.findChildViewById(R.id.name_text, view) as TextView?
            ?: throw missingView(R.id.name_text)
        ViewFinder.findChildViewById(R.id.note_text, view) as TextView?
            ?: throw missingView(R.id.note_text)
        ViewFinder.findChildViewById(R.id.tips_desc, view) as TextView?
            ?: throw missingView(R.id.tips_desc)
        view as ConstraintLayout
        // The binding holds the submit button, both input fields and the divider view, and is
        // passed with this fragment to the submit click handler.
        val vh = FragmentIdentityNumberVerifyBinding(commitBt, inputEditIdentity, inputEditName, lineView)
        // EmptyTextWatcherConfig configures the watcher before it is attached.
        inputEditName.addTextChangedListener(TextWatcherAdapter().also { EmptyTextWatcherConfig.invoke(it) })
        commitBt.setDebouncedClick(UiActionHandler(17, vh, this))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.setTitleRes(R.string.identity_verify)
    }
}
