package com.aldavia.boba.user.login

import android.graphics.Point
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garlerix.model.Models
import app.core.AppNavigator
import app.core.createWhenActive
import app.adapter.IconRowBinding
import app.invite.GenericClickListener
import app.login2.BannedFinishFunction
import ranking.NavigationClickListener
import app.util.toast.CommonUtils

class BannedActivity: AppCompatActivity() {

    val bindingLazy = lazy { IconRowBinding.inflate(layoutInflater) }
    private val binding: IconRowBinding by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setLightStatusBar(this)
        setContentView(binding.root)
        binding.also { it ->
            it.icon.setOnClickListener(GenericClickListener(this, 9))
            it.rightContainer.setOnClickListener(NavigationClickListener(9))

            // Stretch the container to the full screen size
            val params = it.rightContainer.layoutParams
            val size = Point()
            // Fills size with the default display's width and height in pixels before they are
            // copied into the container's layout params.
            windowManager.defaultDisplay.getSize(size)
            params.width = size.x
            params.height = size.y
            it.rightContainer.layoutParams = params
        }

        // After 5000 ms, BannedFinishFunction runs through createWhenActive with this activity,
        // not as a bare callback.
        Models.post(
            5000L,
            createWhenActive(this, BannedFinishFunction)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every final destroy, whether the delayed task or the user ended the screen, and
        // sends the app back to the splash as a guest; a configuration change skips it.
        if (!isChangingConfigurations) {
            AppNavigator.startSplashWithGuest(null)
        }
    }

}
