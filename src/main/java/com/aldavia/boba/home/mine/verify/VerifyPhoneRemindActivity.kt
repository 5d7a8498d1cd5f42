/*
 * Shows the phone-verification reminder layout and makes two of its views clickable. button
 * confirms through RemindConfirmHandler, and remind_layout fires a UiActionLambda. requireViewById
 * throws if either view is missing.
 */
package com.aldavia.boba.home.mine.verify

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.boba.callbacks.UiActionLambda
import app.util.recycler.setDebouncedClick
import app.verify.RemindConfirmHandler
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity

class VerifyPhoneRemindActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remind_verify_phone)
        ActivityCompat.requireViewById<View>(this, R.id.button).setDebouncedClick(RemindConfirmHandler(this))
        ActivityCompat.requireViewById<View>(this, R.id.remind_layout).setDebouncedClick(UiActionLambda(this, 16))
    }
}
