package com.aldavia.boba.app

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.util.AppUtils
import database.DatabaseProxy
import messagecard.MessageCardHost
import com.aldavia.boba.home.chat.card.MessageCardController

abstract class BobaBaseActivity : InjectActivity(), MessageCardHost {

    @JvmField
    var messageCardController: MessageCardController? = null

    val tag: String = javaClass.simpleName

    /**
     * Keeps the requested uiMode and takes the rest from the base context's configuration.
     */
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let { configuration ->
            val uiMode = configuration.uiMode
            // setTo() overwrites every field, so uiMode is saved first and restored afterwards.
            configuration.setTo(baseContext.resources.configuration)
            configuration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Content draws behind the status bar, which becomes transparent with dark icons.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.statusBarColor = Color.TRANSPARENT
    }

    final override fun onNewIntent(intent: Intent) {
        // After this, getIntent() returns the newest intent, not the launching one.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        val config = application
        // Screen adaptation runs before super.onResume().
        AppUtils.applyScreenAdaptation(this, config)
        super.onResume()
        // A new controller is created and registered on each resume; one left from a pause without
        // a stop is removed first, from the lifecycle and from the message listeners.
        messageCardController?.let {
            lifecycle.removeObserver(it)
            DatabaseProxy.listeners.remove(it)
        }
        messageCardController = MessageCardController(this, this, null)
        lifecycle.addObserver(messageCardController!!)
    }

    final override fun onStop() {
        super.onStop()
        messageCardController?.let {
            lifecycle.removeObserver(it)
        }
    }

    final override fun onCardEnabled() = true
}
