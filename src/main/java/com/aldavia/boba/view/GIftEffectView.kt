/*
 * Plays a gift animation in one of three players stacked in this FrameLayout: an SVGA view, a VAP
 * AnimView and an ExoVideoView. The companion's load chooses the path. A null url reports false
 * through callback. An Assets source records url and loadTag, then goes to playVap, which prepares
 * the resource on the IO dispatcher and collects the result on Main. Any other source is fetched
 * through ImageCache and handed to GiftLoadListener, with DeferredTask as the failure action.
 * Detaching from the window stops both animation players, recycles the bitmaps in resources and
 * nulls the list.
 */
package com.aldavia.boba.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import views.ViewFinder
import app.coroutine3.CacheScope
import app.coroutine3.ImageCache
import app.download.CheckInScrollListener
import app.family.ui2.SwitchableClickAction
import app.files.EnumEntriesFactory
import app.player.GiftLoadListener
import app.player.VapAnimListener
import app.vap.VapPrepareBlock
import app.vap.VapResultBlock
import com.aldavia.boba.R
import com.aldavia.svgaplayer.SVGAImageView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.garlerix.model.EffectSourceType
import database.DeferredTask
import svga.load.applyState
import tv.danmaku.android.log.BLog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The constructor throws if the inflated layout lacks any of the three player views.
 */
class GIftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mTag = "GIftEffectView"

    /**
     * Set together with loadTag by load only on the Assets path; other paths leave both unchanged.
     */
    var url: String? = null
    var loadTag: String? = null

    var svgaView: SVGAImageView
    var vapView: AnimView
    var textureView: ExoVideoView
    /**
     * Wraps this view together with the video player; built in init once all three views are known
     * to exist.
     */
    private val textureController: CheckInScrollListener
    /**
     * Iterated and emptied in onDetachedFromWindow, then set to null, so any later ?. access on it
     * does nothing.
     */
    private var resources: CopyOnWriteArrayList<Resource>? = CopyOnWriteArrayList()

    init {
        View.inflate(context, R.layout.view_gift_effect, this)
        // All three players must be in the layout; the first missing one is reported.
        var missingId = R.id.svgaView
        // Stays null unless the first two lookups succeed, so the single null check below covers
        // all three views.
        var videoView: ExoVideoView? = null
        if ((ViewFinder.findChildViewById(missingId, this) as SVGAImageView?) != null) {
            missingId = R.id.vapView
            if ((ViewFinder.findChildViewById(missingId, this) as AnimView?) != null) {
                missingId = R.id.videoView
                videoView = ViewFinder.findChildViewById(missingId, this) as ExoVideoView?
            }
        }
        if (videoView == null) {
            // Example: if svgaView is found but vapView is not, missingId is still R.id.vapView
            // and that resource name goes into the message.
            throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(missingId))
        }
        textureController = CheckInScrollListener(this, videoView)
        svgaView = ViewFinder.findChildViewById(R.id.svgaView, this) as SVGAImageView
        vapView = ViewFinder.findChildViewById(R.id.vapView, this) as AnimView
        textureView = videoView
        // One loop, center-crop scaling, and a VapAnimListener that receives this view.
        vapView.setLoop(1)
        vapView.setScaleType(ScaleType.CENTER_CROP)
        vapView.setAnimListener(VapAnimListener(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only bitmaps not yet recycled are recycled below; after clear and null, this view holds
        // no Resource objects.
        svgaView.applyState(true)
        vapView.stopPlay()
        resources?.forEach { if (it.bitmap?.isRecycled == false) it.bitmap?.recycle() }
        resources?.clear()
        resources = null
    }

    /**
     * Invoked with false when load is given a null url.
     */
    var callback: ((playable: Boolean) -> Unit)? = null

    companion object {
        fun load(
            view: GIftEffectView,
            url: String?,
            loadTag: String? = null,
            sourceType: EffectSourceType,
            repeat: Boolean = true,
            extra: Map<String, Any?>? = null,
            bitmapPair: Pair<Bitmap, Bitmap>? = null,
            loop: Int? = null
        ) {
            BLog.i(
                view.mTag,
                "load start: url=$url, bitmapPair=$bitmapPair, loop=$loop"
            )
            if (url != null) {
                // For assets, url is passed both as the url and as the resource to prepare.
                if (sourceType == EffectSourceType.Assets) {
                    view.url = url
                    view.loadTag = loadTag
                    playVap(view, url, loadTag, url)
                } else {
                    // The lifecycle owner is the context only if it implements LifecycleOwner,
                    // otherwise null; on failure DeferredTask is built and run with the same url
                    // and bitmapPair.
                    ImageCache.loadImageFile(
                        url = url,
                        imageCache = CacheScope.Gift,
                        owner = view.context as? LifecycleOwner,
                        l = GiftLoadListener(view, url, bitmapPair, repeat, loop, extra),
                        failAction = { DeferredTask(view, url, bitmapPair)() }
                    )
                }
            } else {
                // A null url leaves url and loadTag untouched.
                view.callback?.invoke(false)
            }
        }

        private fun playVap(view: GIftEffectView, url: String, loadTag: String?, resource: String) {
            BLog.i(
                view.mTag,
                "playVap start: url=$url, resource=$resource"
            )
            val cacheDir = EnumEntriesFactory.storageDir().absolutePath
            val onResult = SwitchableClickAction(16, view, loadTag)
            // flowOn moves VapPrepareBlock's work for the single resource onto IO, while
            // collection below stays on Main.
            val source = flow(VapPrepareBlock(arrayOf(resource), cacheDir, null)).flowOn(Dispatchers.IO)
            CoroutineScope(Dispatchers.Main).launch {
                // VapResultBlock runs on the main thread and forwards to onResult, which carries
                // this view and loadTag.
                source.collect(VapResultBlock(onResult, null))
            }
        }
    }
}
