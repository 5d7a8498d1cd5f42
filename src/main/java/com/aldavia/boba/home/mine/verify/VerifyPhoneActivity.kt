/*
 * Hosts the phone binding and phone change pages in one frame. onCreate reads the VERIFIED extra
 * and shows the binding page at once to an unverified user. The back key is handled by hand. A
 * verified user who is not yet on the change page is sent to a new change page, and every other
 * back press closes the activity.
 */
package com.aldavia.boba.home.mine.verify

import app.adapter.ContainerBinding
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import app.text.StringBuilderUtil
import ranking.NavigationClickListener
import app.titlebar.ToolbarTitle
import app.webbridge.FamilyInfoClickListener

class VerifyPhoneActivity : TextTitleBarActivity() {
    companion object {
        const val STATE_NONE = 0

        @JvmStatic
        fun maskPhone(number: String): String {
            if (number.isEmpty() || number.length <= 7) {
                return number
            }

            return StringBuffer(number).replace(3, 7, "****").toString()
        }
    }

    val verifyText = ""
    val phone = ""
    /**
     * Built on first access, which is the setContentView call in onCreate.
     */
    val binding: ContainerBinding by lazy(FamilyInfoClickListener(this, 6))

    var verified = false

    var bindingFragment: VerifyPhoneBindingFragment? = null
    var changeFragment: VerifyPhoneChangeFragment? = null
    var reCertifyFragment: VerifyPhoneReCertifyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.container.setOnClickListener(NavigationClickListener(7))
        binding.container.visibility = View.GONE

        // Defaults to false, so a missing extra opens the binding page.
        verified = intent.getBooleanExtra("VERIFIED", false)

        if (!verified) {
            // 开启未绑定手机的输入页
            bindingFragment = VerifyPhoneBindingFragment()
            val transaction = StringBuilderUtil.beginTransaction(supportFragmentManager, supportFragmentManager)
            val containerId = binding.frame.id
            val fragment = bindingFragment!!
            val tag = "VerifyPhoneBindingFragment"
            transaction.replace(containerId, fragment, tag)
            transaction.commit()
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // 捕获返回键
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (verified) {
                // 判断当前展示的界面 上一个界面直接退出该界面 如果不是上一个界面则是修改界面 直接回退到上一个界面
                if (supportFragmentManager.findFragmentById(binding.frame.id) is VerifyPhoneChangeFragment) {
                    finish()
                } else {
                    changeFragment =
                        VerifyPhoneChangeFragment()
                    val bundle = Bundle()
                    bundle.putString("PHONE", this.phone)
                    bundle.putString("VERIFY_TEXT", this.verifyText)
                    changeFragment!!.arguments = bundle
                    // refreshContent is called before the commit, while the new fragment holds
                    // only its arguments and is not yet attached.
                    changeFragment!!.refreshContent()
                    val transaction = StringBuilderUtil.beginTransaction(supportFragmentManager, supportFragmentManager)
                    val containerId = binding.frame.id
                    val fragment = changeFragment!!
                    val tag = "VerifyPhoneChangeFragment"
                    transaction.replace(containerId, fragment, tag)
                    transaction.commit()
                }
            } else {
                finish()
            }
            // Returns false for every back press without calling super, so the default back
            // handling never runs.
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun setupTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle("绑定手机")
    }
}
