package com.aldavia.boba.home.mine.verify

import androidx.fragment.app.Fragment
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import fragments.StringBuilderUtil
import app.util.toast.CommonUtils

class IdentityVerifyActivity : BaseActivity() {
    /**
     * The shown step follows the stored verify status. A null identityInfo or an unlisted status
     * finishes the activity with no fragment.
     */
    override fun createFragment(): Fragment? {
        val status = Models.userModel.identityInfo?.verifyStatus
        val fragment =
            when (status) {
                UserModel.VerifyStatus.FIZZ_IDENTIFY_UNVERIFY -> {
                    IdentityNumberVerifyFragment()
                }

                UserModel.VerifyStatus.FIZZ_IDENTIFY_CARD -> {
                    IdentityCardVerifyFragment()
                }

                UserModel.VerifyStatus.FIZZ_IDENTIFY_VERIFY_DONE -> {
                    IdentityVerifyFinishFragment()
                }

                // The upgrade tip is shown before finishing, so it outlives the activity.
                UserModel.VerifyStatus.FIZZ_IDENTIFY_TOLOW -> {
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

    fun switchFragment(fragment: TextTitleBarFragment) {
        val transaction = StringBuilderUtil.beginTransaction(supportFragmentManager, supportFragmentManager)
        // The fragment is tagged with its simple class name, so each step can be found by that
        // name.
        val tag = fragment.javaClass.simpleName
        transaction.e(containerId, fragment, tag)
        transaction.g(true)
    }
}
