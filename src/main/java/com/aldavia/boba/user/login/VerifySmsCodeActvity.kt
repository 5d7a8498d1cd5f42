/*
 * Shows the phone number and country code passed as intent extras and listens to a code input.
 * Screen adaptation runs before setContentView, and setContentView is the first access to the lazy
 * binding, so the adaptation happens before inflation. The title bar, the code input and an idle
 * task on the main looper are each handed to a callback built on this activity.
 */
package com.aldavia.boba.user.login

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ScreenInputListener
import com.android.billingclient.api.ListenerOrObsLogger
import com.aldavia.boba.app.InjectActivity
import androidx.core.view.ViewCompat
import app.adapter.VerifyCodeBinding
import app.payment.ui.LoadingDialog
import app.home.actions.IdleHandlerTask
import insets.TitleBarInsetsListener
import app.util.AppUtils

class VerifySmsCodeActvity : InjectActivity() {

    val binding: VerifyCodeBinding by lazy { VerifyCodeBinding.inflate(layoutInflater) }
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var phoneNumber: String? = ""
    @JvmField
    var countryCode: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.applyScreenAdaptation(this, application)
        setContentView(binding.root)

        val root = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(root, TitleBarInsetsListener(binding.titleBar, 21))
        ViewCompat.requestApplyInsets(root)

        phoneNumber = intent.getStringExtra("phoneNumber")
        countryCode = intent.getStringExtra("countryCode")

        // Formatted as (+code)number; for example, countryCode "86" and phoneNumber "12345" give
        // "(+86)12345".
        binding.hintText.setText("(+" + countryCode + ")" + phoneNumber)

        binding.titleBar.setOnTitleBarListener(ListenerOrObsLogger(this, 11))
        binding.codeInput.setOnInputTextListener(ScreenInputListener(this, 8))
        // IdleHandlerTask is queued to run when the main message queue goes idle.
        Looper.myQueue().addIdleHandler(IdleHandlerTask(this, 1))
    }

    /**
     * Hides the soft keyboard from the focused view's window before destroying; with no focused
     * view, super.onDestroy runs directly.
     */
    override fun onDestroy() {
        val focusedView = this.currentFocus
        if (focusedView != null) {
            val inputManager = focusedView.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            super.onDestroy()
        } else {
            super.onDestroy()
        }
    }
}
