/*
 * Builds the check-in screen: content is laid under a transparent status bar, the progress bar
 * starts its loading animation, the daily grid and the total-reward grid get their adapters, and
 * then Models.userModel is asked for the sign-in detail. The request is started last, after both
 * adapters are attached, with CheckInDetailCallback(this) for the result and ShowMessageLambda for
 * messages.
 */
package com.aldavia.boba.home.mine.checkin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.checkin.CheckInAdapter
import app.checkin.CheckInDetailCallback
import app.checkin.CheckInRewardAdapter
import app.checkin.ShowMessageLambda
import com.aldavia.boba.R
import com.garlerix.model.Models
import app.adapter.CheckInBinding
import app.checkin.CheckInActivityLambda
import screen.applyScreenAdaptation
import app.download.CheckInScrollListener
import statusbar.setLightStatusBar
import views.setOnDebouncedClickListener

class CheckInActivity : AppCompatActivity() {
    /**
     * Created on first access, which is setContentView in onCreate, by invoking
     * CheckInActivityLambda(this, 0) and casting; a result of another type throws
     * ClassCastException.
     */
    val binding by lazy { CheckInActivityLambda(this, 0).invoke() as CheckInBinding }
    lateinit var signInAdapter: CheckInAdapter
    lateinit var rewardAdapter: CheckInRewardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        applyScreenAdaptation(application)
        // Lets the layout extend under the status bar with dark icons, so with the transparent
        // color set next the screen content shows through it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        binding.scrollView.scrollViewListener = CheckInScrollListener(this)
        val animation = AnimationUtils.loadAnimation(this, R.anim.loading)
        binding.progressBar.startAnimation(animation)
        // 拦截加载层的点击
        binding.progressbarLayout.setOnClickListener { }
        binding.back.setOnDebouncedClickListener { finish() }

        binding.checkInList.layoutManager = GridLayoutManager(this, 7)
        signInAdapter = CheckInAdapter()
        binding.checkInList.adapter = signInAdapter
        binding.totalRewardRv.layoutManager = GridLayoutManager(this, 2)
        rewardAdapter = CheckInRewardAdapter()
        binding.totalRewardRv.adapter = rewardAdapter
        Models.userModel.loadMySignInDetail(CheckInDetailCallback(this), ShowMessageLambda)
    }
}
