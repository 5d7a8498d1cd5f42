package com.zendelio.svga

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.aldavia.svgaplayer.SVGAImageView
import svga.load.applyState

/**
 * Watches the activity that an SVGA view plays in: when it is destroyed, the observer removes
 * itself and stops the view (as applyState(null) does), so each start stops its view once.
 */
class SvgaStopObserver(private val view: SVGAImageView) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            view.applyState(null)
        }
    }
}
