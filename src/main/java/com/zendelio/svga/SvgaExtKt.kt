/*
 * Plays animations on SVGAImageView instances, decoding them from the network or from assets
 * through one shared parser built lazily. `start` stores a started flag in the view's tag,
 * installs a finish callback and begins the decode. For FragmentActivity hosts it also registers a
 * destroy observer, kept in a weak map keyed by view. When decoding succeeds, the drawable is set
 * only if the context is still alive and the flag is still set. A `stop` call in between clears
 * the flag, so a late decode never shows.
 */
package com.zendelio.svga

import activity.ActivityUtils
import android.content.Context
import android.text.StaticLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animation.AnimationCallback
import animation.VideoDrawable
import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGAImageView
import com.aldavia.svgaplayer.c_2
import com.aldavia.svgaplayer.e_2
import imageloader.ImageCacheType
import imageloader.ImageLoader
import logging.Logger
import scheduler.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import java.util.WeakHashMap

private const val TAG = "tag_svga"

/**
 * Built the first time `getParser` is called, then shared by every later call; the image-loading
 * scheduler is handed to it once, while it is being built.
 */
private val parser: Lazy<c_2> = lazy {
    c_2.e.d()
        .apply {
            E(Schedulers.imageLoading())
        }
}

internal fun getParser(): c_2 = parser.value

/**
 * The destroy observer currently registered for each view, so a new start replaces it.
 */
private val lifecycleObservers = WeakHashMap<SVGAImageView, LifecycleEventObserver>()

/**
 * Returns false when the resolved activity is destroyed or finishing, or when it is a
 * FragmentActivity whose lifecycle is DESTROYED; a context with no resolvable activity counts as
 * alive.
 */
private fun Context.isAlive(): Boolean {
    val activity = ActivityUtils.findActivity(this)
    if (activity != null) {
        if (activity.isDestroyed || activity.isFinishing) {
            return false
        }
    }
    if (activity is FragmentActivity) {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
    }
    return true
}

/**
 * An unset or non-Boolean tag counts as not started.
 */
fun SVGAImageView.isStarted(): Boolean {
    return getTag(R.id.key_svga_view_started) as? Boolean ?: false
}

fun SVGAImageView.setStarted(started: Boolean) {
    setTag(R.id.key_svga_view_started, started)
}

/**
 * Decodes [url] (from the network when it starts with "http", else from assets) and shows it
 * on this view, as long as the view is still started and its context is alive.
 */
fun SVGAImageView.start(
    url: String?,
    images: Map<String, StaticLayout>? = null,
    imageCache: ImageCacheType = ImageCacheType.Gift,
    autoPlay: Boolean = true,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
) {
    // Inside the layout editor nothing is loaded and no callback runs.
    if (isInEditMode) {
        return
    }

    // A null, empty or whitespace-only URL and a dead context are handled the same way: the flag
    // is cleared and `onFinish` runs at once, so callers always get a finish even when no decode
    // starts.
    if (url.isNullOrBlank()) {
        setStarted(false)
        onFinish?.invoke()
        return
    }

    if (!context.isAlive()) {
        setStarted(false)
        onFinish?.invoke()
        return
    }

    Logger.info(TAG, "start: url=$url, autoPlay=$autoPlay")

    setStarted(true)

    // `onFinished` reports finish only while the context is alive; step, repeat and pause events
    // are ignored.
    setCallback(object : AnimationCallback {
        override fun onStep(frame: Int, percentage: Double) {}

        override fun onRepeat() {}

        override fun onFinished() {
            Logger.info(TAG, "onFinished: url=$url")
            if (context.isAlive()) {
                onFinish?.invoke()
            }
        }

        override fun onPause() {}
    })

    // `url2` holds the same non-null string and is used inside the callbacks below.
    val url2 = url
    // The match is a plain prefix test, so both http and https addresses take the network path,
    // and every other string is treated as an asset name.
    if (url.startsWith("http")) {
        getParser().z(
            URL(url2),
            object : c_2.d_2 {
                // `onStart` runs on every successful decode, even when the view was stopped or its
                // context died; in those cases only the drawable update is skipped.
                override fun a(videoItem: e_2) {
                    Logger.info(TAG, "decodeFromURL success: url=$url2, autoPlay=$autoPlay")
                    onStart?.invoke()
                    if (context.isAlive()) {
                        if (isStarted()) {
                            val dynamicItem = com.aldavia.svgaplayer.b_2()
                            // Each entry in `images` is registered on the dynamic item with its
                            // text layout and its key.
                            images?.entries?.forEach {
                                dynamicItem.E(it.value, it.key)
                            }
                            this@start.setImageDrawable(VideoDrawable(videoItem, dynamicItem))
                            if (autoPlay) {
                                this@start.r()
                            } else {
                                this@start.y()
                            }
                        }
                    }
                }

                // A failure is logged and reported only while the context is alive.
                override fun onError() {
                    if (context.isAlive()) {
                        Logger.error(TAG, "decodeFromURL fail: url=$url2, autoPlay=$autoPlay")
                        onFinish?.invoke()
                    }
                }
            },
            object : c_2.c_3 {
                override fun a(
                    imageUrl: URL,
                    complete: (InputStream) -> Unit,
                    failure: (Exception) -> Unit,
                ): () -> Unit {
                    // The image file is fetched through ImageLoader using the chosen cache type.
                    // On success the file is opened as a stream for `complete`; on any failure a
                    // generic Exception is passed to `failure`.
                    ImageLoader.loadFile(
                        imageUrl.toString(),
                        imageCache,
                        onSuccess = { file: File ->
                            complete.invoke(FileInputStream(file))
                        },
                        onFailure = {
                            failure.invoke(Exception("loadImageFile fail"))
                        },
                    )
                    return {}
                }
            },
        )
    } else {
        getParser().o(url, object : c_2.d_2 {
            override fun a(videoItem: e_2) {
                Logger.info(TAG, "decodeFromAssets success: url=$url2, autoPlay=$autoPlay")
                onStart?.invoke()
                if (context.isAlive()) {
                    if (isStarted()) {
                        val dynamicItem = com.aldavia.svgaplayer.b_2()
                        images?.entries?.forEach {
                            dynamicItem.E(it.value, it.key)
                        }
                        this@start.setImageDrawable(VideoDrawable(videoItem, dynamicItem))
                        if (autoPlay) {
                            this@start.r()
                        } else {
                            this@start.y()
                        }
                    }
                }
            }

            // Unlike the network path, an asset failure is logged even when the context is dead,
            // but `onFinish` still requires a live context.
            override fun onError() {
                Logger.warn(TAG, "decodeFromAssets fail: url=$url2, autoPlay=$autoPlay")
                if (context.isAlive()) {
                    onFinish?.invoke()
                }
            }
        })
    }


    // Only a FragmentActivity gets an automatic stop on destroy, and each call to start replaces
    // this view's previous observer.
    val activity = ActivityUtils.findActivity(context)
    (if (activity is FragmentActivity) {
        activity
    } else {
        null
    })?.lifecycle?.let { lifecycle ->
        lifecycleObservers.remove(this)?.let { lifecycle.removeObserver(it) }
        // On ON_DESTROY the observer detaches itself, drops the view's map entry and calls `stop`.
        // A decode that completes after the activity is destroyed then finds the flag cleared.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    lifecycleObservers.remove(this@start)
                    stop()
                }
            }
        }
        lifecycleObservers[this] = observer
        lifecycle.addObserver(observer)
    }
}

/**
 * Marks this view as not started, so a decode still in progress no longer sets its drawable.
 */
fun SVGAImageView.stop(reset: Boolean? = null) {
    setStarted(false)
    // A null `reset` calls `y()` with no argument; any given value, true or false, is passed to
    // `z`.
    if (reset != null) {
        z(reset)
    } else {
        y()
    }
}
