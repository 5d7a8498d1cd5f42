/*
 * Shows the verified name and number from the user model's identity info.
 */
package com.aldavia.boba.home.mine.verify

import android.widget.TextView
import androidx.core.view.ViewCompat
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.garlerix.model.Models
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle

class IdentityVerifyFinishFragment : TextTitleBarFragment() {
    override fun initView() {
        val identityInfo = Models.userModel.identityInfo
        // With no identity info the two text views keep their layout text. requireViewById throws
        // if either view is absent.
        if (identityInfo != null) {
            ViewCompat.requireViewById<TextView>(requireView(), R.id.identity_name).text =
                identityInfo.displayName
            ViewCompat.requireViewById<TextView>(requireView(), R.id.identity_number).text =
                identityInfo.displayNumber
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_identity_finish
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.setTitleRes(R.string.identity_verify)
    }
}
