/*
 * Opens the identity verification step that matches the user's stored verification status, and can
 * replace that step later through switchFragment.
 */
package com.aldavia.boba.home.mine.verify

import androidx.fragment.app.Fragment
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.text.StringBuilderUtil
import app.util.toast.CommonUtils

class IdentityVerifyActivity : BaseActivity() {
    /**
     * Maps the status to a step: Not opens the number form, IdNumber the card upload and Verified
     * the finished view. Unknown shows an upgrade toast and closes. A null identityInfo gives a
     * null status, which falls to else and closes without a fragment.
     */
    override fun createFragment(): Fragment? {
        val status = Models.userModel.identityInfo?.verifyStatus
        val fragment =
            when (status) {
                UserModel.VerifyStatus.Not -> {
                    IdentityNumberVerifyFragment()
                }

                UserModel.VerifyStatus.IdNumber -> {
                    IdentityCardVerifyFragment()
                }

                UserModel.VerifyStatus.Verified -> {
                    IdentityVerifyFinishFragment()
                }

                UserModel.VerifyStatus.Unknown -> {
                    CommonUtils.showCommonToast(getString(R.string.identify_verify_upgrade_tips))

                    finish()
                    null
                }

                else -> {
                    finish()
                    null
                }
            }
        return fragment
    }

    /**
     * Replaces whatever is in the container and tags the fragment with its class's simple name.
     * commitAllowingStateLoss lets this run after the activity's state is saved without throwing.
     */
    fun switchFragment(fragment: TextTitleBarFragment) {
        val transaction = StringBuilderUtil.beginTransaction(supportFragmentManager, supportFragmentManager)
        val tag = fragment.javaClass.simpleName
        transaction.replace(R.id.container, fragment, tag)
        transaction.commitAllowingStateLoss()
    }
}
