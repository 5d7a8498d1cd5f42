/*
 * Provides extension functions that load and start SVGA animations on an SVGAImageView. loadUrl
 * fetches the file through Glide into a SvgaUrlTarget. start checks the url and whether the host
 * is still alive, then records the started flag and finish handler and installs a
 * SvgaPlayCallback. It sends http urls to the loader's loadUrl with a DownloadStore and all other
 * urls to loadPath, then attaches a SvgaStopObserver to the hosting FragmentActivity's lifecycle.
 * The shared loader is created lazily by LoaderInitializer.
 */
package svga.load

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.coroutine3.CacheScope
import app.download.DownloadStore
import cache.CacheStrategy
import app.player.OperateItemClickListener
import com.bumptech.glide.Glide
import com.zendelio.svga.SvgaStopObserver
import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGAImageView
import tv.danmaku.android.log.BLog
import java.net.URL
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The first read of loader.value runs LoaderInitializer once, which sets the application context
 * and calls SvgaSetup.init. Later reads reuse the same instance.
 */
val loader = lazy(LoaderInitializer)

/**
 * The weak keys let views be garbage collected. Each view keeps at most one entry, and start
 * replaces that entry on every call.
 */
private val stopObservers = WeakHashMap<SVGAImageView, WeakReference<SvgaStopObserver>>()


/**
 * Check if context is alive (not destroyed).
 */
fun isContextAlive(context: Context?): Boolean {
    // Walks the ContextWrapper chain through baseContext until it finds an Activity. For example,
    // a ContextThemeWrapper around an Activity resolves to that Activity, while an application
    // context ends as null.
    val activity = context as? Activity ?: context?.let {
        var ctx: Context? = it
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return@let ctx
            ctx = ctx.baseContext
        }
        null
    }

    // Check if Activity is destroyed or finishing
    if (activity != null) {
        if (activity.isDestroyed || activity.isFinishing) {
            return false
        }
        // For FragmentActivity, also check lifecycle
        if (activity is FragmentActivity) {
            // A FragmentActivity also counts as dead when its lifecycle state is DESTROYED.
            return activity.lifecycle.currentState != Lifecycle.State.DESTROYED
        }
    }
    // When no Activity is found, such as with a null or application context, the context is
    // treated as alive.
    return true
}

fun SVGAImageView.loadUrl(url: String?, cancelCallback: (() -> Unit)? = null, failedCallback: (() -> Unit)? = null,
    loadedCallback: (() -> Unit)? = null) {
    // Skip loading when the hosting Activity is destroyed or finishing
    val activity = context as? Activity
    // Only a context that is itself an Activity is checked here. A wrapped Activity context skips
    // this check, unlike in start.
    if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
        BLog.e("SVGAImageView.load", "Glide onLoadFailed activity is destroyed")
        failedCallback?.invoke()
        return
    }

    if (url.isNullOrBlank()) {
        BLog.e("SVGAImageView.load", "Glide onLoadFailed url is empty")
        failedCallback?.invoke()
        return
    }

    // The params and config arguments are passed as null, so URL loads started here carry neither.
    Glide.with(this).asFile().diskCacheStrategy(CacheStrategy.svgaCache).load(url)
        .into(
            SvgaUrlTarget(
                this, loadedCallback, url, failedCallback, null, null, cancelCallback
            )
        )
}

fun SVGAImageView.setStarted(isStarted: Boolean) {
    setTag(R.id.key_svga_view_started, isStarted)
}

fun SVGAImageView.start(
    url: String?, params: Map<*, *>? = null, imageCache: CacheScope = CacheScope.Gift, autoPlay: Boolean = true,
    clickListener: OperateItemClickListener? = null, onFailed: (() -> Unit)? = null, onFinish: (() -> Unit)? = null
) {
    // In the layout editor preview, nothing is loaded and no callback runs.
    if (isInEditMode) {
        return
    }

    // A null or blank url clears the started flag and reports failure before any loading begins.
    if (url.isNullOrBlank()) {
        setStarted(false)
        onFailed?.invoke()
        return
    }

    // Check if context is alive (Activity not destroyed)
    if (!isContextAlive(context)) {
        setStarted(false)
        onFailed?.invoke()
        return
    }

    BLog.i("tag_svga", "start: url=$url, autoPlay=$autoPlay")
    setStarted(true)
    // onFinish becomes the view's finish handler, which SvgaPlayCallback runs when the play ends.
    if (onFinish != null) {
        // The handler is set only when onFinish is given. If a later start omits it, the handler
        // from an earlier start stays on the view.
        setTag(R.id.key_svga_finish_handler, onFinish)
    }
    callback = SvgaPlayCallback(this, url, onFailed)
    // The prefix check also matches https. Anything else, such as a local path, goes to loadPath.
    if (url.startsWith("http")) {
        loader.value.loadUrl(URL(url), SvgaLoadCallback(url, autoPlay, clickListener, this, params, onFailed, 0),
            DownloadStore(imageCache, 2))
    } else {
        loader.value.loadPath(url, SvgaLoadCallback(url, autoPlay, clickListener, this, params, onFailed, 1))
    }

    // Observe the lifecycle of the hosting activity
    var ctx: Context? = context
    var host: Activity? = null
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            host = ctx
            break
        }
        ctx = ctx.baseContext
    }
    (host as? FragmentActivity)?.lifecycle?.let { lifecycle ->
        stopObservers[this]?.get()?.let { lifecycle.removeObserver(it) }
        val observer = SvgaStopObserver(this)
        stopObservers[this] = WeakReference(observer)
        lifecycle.addObserver(observer)
    }
}

/**
 * Clears the started flag. When isStop is null, setWillPlay falls back to defaultStop.
 */
fun SVGAImageView.applyState(isStop: Boolean?) {
    setStarted(false)
    if (isStop != null) {
        setWillPlay(isStop)
    } else {
        setWillPlay(defaultStop)
    }
}
