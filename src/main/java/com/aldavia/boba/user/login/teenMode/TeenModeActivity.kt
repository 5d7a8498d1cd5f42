/*
 * Shows the teen-mode screen in one of two layouts, chosen by the IS_BE_FORCED extra, after
 * leaving any current channel. The not-forced layout shows an open-teen-mode row wired to listener
 * code 1. The forced layout shows the icon and text, with the text wired to code 0. Back sends the
 * whole task to the background instead of closing the screen.
 */
package com.aldavia.boba.user.login.teenMode

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.boba.dispatch.DispatchLambda
import databinding.ActivityTeenModeBinding
import app.boba.dispatch.TeenModeActivityClickListener
import app.util.AppUtils
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.Models

class TeenModeActivity : AppCompatActivity() {


    /**
     * Defaults to false when the extra is absent, so the not-forced layout is the fallback.
     */
    var isBeForced = false

    /**
     * Held as a Lazy and read through value, so the binding is built on first use inside onCreate
     * rather than when the activity is constructed.
     */
    val binding =
        lazy { DispatchLambda(this, 0).invoke() as ActivityTeenModeBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setLightStatusBar(this)
        AppUtils.applyScreenAdaptation(this@TeenModeActivity, this.application)
        // Content is laid out under the status bar, which is then made transparent.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        // Any active channel is quit before the content is set.
        Models.channelModel.currentChannel?.let {
            val id = it.channelId
            val type = it.channelType.name
            val name = it.gameName
            Models.channelModel.quitChannel()
        }
        setContentView(binding.value.rootView)
        isBeForced = this.intent.getBooleanExtra("IS_BE_FORCED",isBeForced)

        if (!isBeForced){
            binding.value.rlOpenTeenmode.visibility = View.VISIBLE
            binding.value.ivTeenmode.visibility = View.GONE
            binding.value.tvTeenmodeText.visibility = View.GONE
            binding.value.tvTeenmodeTitle.text = getString(R.string.teenmode_not_forced)
        }else{
            binding.value.rlOpenTeenmode.visibility = View.GONE
            binding.value.ivTeenmode.visibility = View.VISIBLE
            binding.value.tvTeenmodeText.visibility = View.VISIBLE
            binding.value.tvTeenmodeTitle.text = getString(R.string.teenmode_be_forced)
        }

        if (!isBeForced)
            binding.value.rlOpenTeenmode.setOnClickListener(
                TeenModeActivityClickListener(
                    this,
                    1
                )
            )
        else
            binding.value.tvTeenmodeText.setOnClickListener(
                TeenModeActivityClickListener(
                    this,
                    0
                )
            )

    }

    companion object {
        const val NO_FLAGS: Int = 0
    }

    /**
     * Back is consumed by moving the task to the background rather than finishing, so this screen
     * cannot be dismissed that way; other keys get default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 拦截 Back 键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
