/*
 * Shows the delete-account page. It inflates the layout and checks that the guidelines text and
 * the confirm text are both present. It then sets the content and gives each view a
 * DeleteAccountClickListener: mode 0 for the confirm text and mode 1 for the guidelines. A missing
 * view raises an error naming it, and the title bar gets a back icon and a title.
 */
package com.aldavia.boba.home.mine

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.boba.callbacks.DeleteAccountClickListener
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import app.titlebar.ToolbarTitle
import views.ViewFinder

class DeleteAccountActivity : TextTitleBarActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutView = this.layoutInflater.inflate(R.layout.activity_delete_account, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.delete_guidelines
        val deleteGuidelines = ViewFinder.findChildViewById(viewId, layoutView) as TextView?
        if (deleteGuidelines != null) {
            // Reassigned before the second lookup, so if that view is missing the error names
            // sure_delete_account, not delete_guidelines.
            viewId = R.id.sure_delete_account
            val sureDeleteAccount = ViewFinder.findChildViewById(viewId, layoutView) as TextView?
            if (sureDeleteAccount != null) {
                // The layout root must be a LinearLayout, or the cast throws.
                val content = layoutView as LinearLayout
                setContentView(content)

                val clickListener = DeleteAccountClickListener(this, 0)
                sureDeleteAccount.setOnClickListener(clickListener)

                val eventListener = DeleteAccountClickListener(this, 1)
                deleteGuidelines.setOnClickListener(eventListener)
                return
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id held in viewId
        // into its full resource name for the message.
        val missingId = layoutView.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun initTitleBar(titleBar: ToolbarTitle) {
        titleBar.setNavigationIcon(R.drawable.left_back)
        val pageTitle = this.getString(R.string.boba_logout1)
        setTitle(pageTitle)
    }

    public companion object {
        const val defaultValue: Int = 0
    }
}
