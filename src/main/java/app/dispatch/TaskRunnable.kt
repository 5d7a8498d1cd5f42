package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.iterator
import androidx.lifecycle.DispatchQueue
import app.callback.ValueCallback
import app.click.UiActionHandler
import app.common.GiftPool
import app.common.LogUtil
import app.insets.CompositeTimeline
import app.insets.PlaybackHolder
import app.insets.PlayerException
import app.insets.PlayerImpl
import app.insets.PlayerUpdate
import app.insets.SeatConstants
import rocket.SmallRocketDataBean
import app.support.AsyncHandlers
import app.support.Outlines
import app.support.StartupTask
import app.svga.ImageLoader
import app.svga.SvgaCache
import app.ui2.UploadCallbackInvoker
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.aldavia.boba.R
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.Models
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Random
import java.util.TimerTask
import java.util.concurrent.ScheduledFuture
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Dispatches on kind. The target and payload are cast to the types that kind expects, so a
 * mismatched pair throws ClassCastException when run() is called, not when the object is built.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Builds kind 6, so a SeatView and its callback always go together.
     */
    constructor(target: SeatView, callback: Function0<Unit>) : this(
        kind = 6,
        target = target,
        payload = callback
    )

    override fun run() {
        when (kind) {
            0 -> {
                val target = target as GiftViewHolder
                val payload = payload as Typeface?
                target.onFontRetrieved(payload)
            }
            1 -> {
                val payload = payload as SVGAImageView
                SVGAImageView.applyImageLoader(target as ImageLoader?, payload)
            }
            2 -> {
                val cacheKey = target as String
                val byteArray = payload as ByteArray
                val file = SvgaCache.cacheFile(cacheKey)
                var downloadFile: File? = null
                try {
                    // createNewFile runs only when the cache file is missing. FileOutputStream
                    // truncates an existing file.
                    if (!file.exists()) {
                        downloadFile = file
                    }
                    downloadFile?.createNewFile()
                    val output = FileOutputStream(file)
                    output.use { it.write(byteArray) }
                } catch (e: Exception) {
                    // Any failure removes the file, so a partly written file is not left at the
                    // cache path.
                    file.delete()
                }
            }
            3 -> {
                val target = target as View
                val payload = payload as MetadataViewObserver
                MetadataViewObserver.a(target, payload)
            }
            4 -> {
                val this_ = target as SmallRocketViewGroup
                val bean = payload as SmallRocketDataBean
                var delete = false
                // Every child whose tag has this userId and whose countdown is above 1 is rebound,
                // not just the first. A new view is added only if none matched.
                for (view in this_) {
                    val rocketView = view as SmallRocketView
                    val userId = (rocketView.tag as? SmallRocketDataBean)?.userId
                    if (userId == bean.userId && rocketView.getCountDownTime() > 1) {
                        rocketView.bind(bean)
                        delete = true
                    }
                }
                if (!delete) {
                    val context = this_.getContext()
                    val itemView = SmallRocketView(context)
                    itemView.setListener(this_)
                    val childrenList = this_.visibleViews
                    val isEmpty = childrenList.isEmpty()
                    val paddingY = this_.spacing
                    val width = this_.itemWidth
                    val height = this_.maxWidth
                    var y: Float
                    var x: Float
                    if (isEmpty) {
                        // The first rocket sits at the right edge and bottom. For example, with
                        // spareCount3=500 and width=80, x=420. With spareCount1=1000, height=100
                        // and spacing=10, y=890.
                        x = this_.spareCount3.toFloat() - width
                        y = this_.spareCount1.toFloat() - height - paddingY
                    } else {
                        val thresholdY = this_.spareCount2
                        val lastView = Outlines.itemFromEnd(1, childrenList) as SmallRocketView
                        val currentX = lastView.getOriginX()
                        // Each later rocket stacks one height above the last visible one, so 890
                        // is followed by 780.
                        var nextY = lastView.getOriginY() - height
                        val targetMaxY: Int
                        var nextX: Float
                        val lastRight = this_.spareCount3.toFloat()
                        // A last view in the rightmost column may climb up to spareCount2. Any
                        // column further left is capped at spareCount1 minus two heights.
                        if (currentX >= lastRight - width) {
                            targetMaxY = thresholdY
                            nextX = currentX
                        } else {
                            nextX = currentX
                            targetMaxY = this_.spareCount1 - height * 2
                        }
                        // 防止超出上限
                        if (nextY + paddingY < targetMaxY) {
                            // When the next slot would pass the cap, a new column starts one width
                            // to the left and back at the bottom row.
                            nextX = currentX - width
                            nextY = this_.spareCount1.toFloat() - height
                        }
                        y = nextY - paddingY
                        x = nextX
                    }
                    itemView.setOriginX(x)
                    itemView.setOriginY(y)
                    childrenList.add(itemView)
                    // -2 is WRAP_CONTENT for both dimensions. Placement comes only from the origin
                    // values set above.
                    this_.addView(itemView, FrameLayout.LayoutParams(-2, -2))
                    itemView.bind(bean)
                } // end if
            }
            5 -> {
                val this_ = target as SmallSocketCardPopWindow
                val targetView = payload as View
                this_.showAt(targetView)
            }
            6 -> {
                val this_ = target as SeatView
                val gifView = this_.gifView
                gifView?.setImageDrawable(null)
                val svgaView = this_.lottieView
                svgaView?.setImageDrawable(null)
                val gifContainer = this_.gifContainer
                gifContainer?.visibility = View.GONE
                // The drawables are cleared and the container hidden before the callback runs.
                val byeWave = payload as Function0<Unit?>
                byeWave.invoke()
            }
            7 -> {
                var mainHandler: Handler? = null
                // On API 28 and later the handler comes from AsyncHandlers. Older versions use a
                // plain main-looper Handler.
                mainHandler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                mainHandler?.postDelayed(
                    StartupTask(payload as Context, 0),
                    5000.toLong() + Random().nextInt(maxOf(1000, 1))
                )
            }
            8 -> {
                val applicationContext = (target as GiftPool).currentValue()
                val callback = payload as ValueCallback
                callback.onValue(applicationContext)
            }
            9 -> {
                // Both casts accept null, and null is forwarded unchanged.
                val dispatchQueue = target as DispatchQueue?
                val runnable = payload as Runnable?
                DispatchQueue.a(dispatchQueue, runnable)
            }
            10 -> {
                val disposer = target as UiActionHandler
                val suppress = payload as UiActionHandler
                val ref = Ref.ObjectRef<String>().apply { element = "" }
                var connection: HttpURLConnection? = null
                try {
                    // Blocking network I/O. Run this off the main thread, because
                    // HttpURLConnection there throws NetworkOnMainThreadException.
                    val url =
                        URL("http://pv.sohu.com/cityjson?ie=utf-8")
                    connection = url.openConnection() as HttpURLConnection
                    connection.setConnectTimeout(5000)
                    connection.setRequestMethod("GET")
                    if (connection.getResponseCode() === HttpURLConnection.HTTP_OK) {
                        val ip = connection.getInputStream()
                        val sb = BufferedReader(InputStreamReader(ip))
                        var line: String? = null
                        while (sb.readLine().also { line = it } != null) {
                            ref.element += line
                        }
                        // The whole body is URL-decoded before searching for JSON in it.
                        ref.element = URLDecoder.decode(ref.element, "UTF-8")
                        ip.close()
                    } else {
                        ref.element =
                            Models.context.getResources().getString(R.string.boba_positioning_failed)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ref.element =
                        Models.context.getResources().getString(R.string.boba_positioning_failed)
                } finally {
                    connection!!.disconnect()
                }
                // The localized failure string doubles as the failure marker. Any step that fails
                // sets ref to it, and both checks below compare against it.
                if (ref.element !=
                    Models.context.getResources().getString(R.string.boba_positioning_failed)
                ) {
                    try {
                        // The lazy match takes each shortest {...} span. If there are several, the
                        // last match's "cname" wins. Without a "cname" key, or with invalid JSON,
                        // the result becomes the failure marker.
                        val p = Pattern.compile("(\\{.+?\\})")
                        val m = p.matcher(ref.element)
                        while (m.find()) {
                            // Extract the JSON substring
                            val province = JSONObject(m.group(0)).getString("cname")
                            ref.element = province
                        }
                    } catch (e: Exception) {
                        ref.element =
                            Models.context.getResources().getString(R.string.boba_positioning_failed)
                    }
                }
                if (ref.element !=
                    Models.context.getResources().getString(R.string.boba_positioning_failed)
                ) {
                    // Success goes to disposer with mode 0, and failure goes to suppress with mode
                    // 1. Both receive the same ref holding the final text.
                    Models.post(
                        UploadCallbackInvoker(
                            disposer,
                            ref,
                            0
                        )
                    )
                } else {
                    Models.post(
                        UploadCallbackInvoker(
                            suppress,
                            ref,
                            1
                        )
                    )
                }
            }
            11 -> {
                val access = (target as AccessTokenManager)
                val receiver = payload as AccessToken.AccessTokenRefreshCallback
                AccessTokenManager.b(access, receiver)
            }
            12 -> {
                val applicationContext = (target as Context)
                val cachedAppSettingsKey = payload as String
                FacebookSdk.i(applicationContext, cachedAppSettingsKey)
            }
            13 -> {
                val requests = target as ArrayList<GraphRequest>
                val executor = payload as GraphRequestBatch
                GraphRequest.b(requests, executor)
            }
            14 -> {
                val executor = target as GraphRequestBatch.OnProgressCallback
                var callback: ProgressOutputStream?  = payload as ProgressOutputStream
                ProgressOutputStream.b(executor, callback)
            }
            15 -> {
                val event = payload as AppEvent
                val persistedEvents = target as AccessTokenAppIdPair
                AppEventQueue.b(persistedEvents, event)
            }
            16 -> {
                val eventsToPersist = target as AccessTokenAppIdPair
                val appEvents = payload as SessionEventsState?
                AppEventQueue.d(eventsToPersist, appEvents)
            }
            17 -> {
                val context = target as Context
                val configuredListeners = payload as AppEventsLoggerImpl?
                AppEventsLoggerImpl.a(context, configuredListeners)
            }
            18 -> {
                // The payload goes first and the target second in this call.
                val useCase = target as String?
                val suppressions = payload as Bundle?
                CodelessLoggingEventListener.a(suppressions, useCase)
            }
            19 -> {
                val this_ = target as ViewIndexer?
                val quote = payload as TimerTask
                ViewIndexer.b(this_, quote)
            }
            20 -> {
                val content = target as String
                val shortenWeight = payload as ViewIndexer?
                ViewIndexer.a(content, shortenWeight)
            }
            21 -> {
                val billingClientWrapper = payload as Runnable
                val executor = target as InAppPurchaseBillingClientWrapper
                InAppPurchaseBillingClientWrapper.a(executor, billingClientWrapper)
            }
            22 -> {
                val device = target as String
                val callback = payload as AppEvent
                OnDeviceProcessingManager.a(device, callback)
            }
            23 -> {
                val this_ = target as ScheduledFuture<*>
                val completionSource = payload as TaskCompletionSource?
                Task.f(this_, completionSource)
            }
            24 -> {
                val this_ = target as LoginButton
                val settings = payload as FetchedAppSettings?
                LoginButton.b(this_, settings)
            }
            25 -> {
                val isChecked = target as String

                val callback = payload as LoginButton

                LoginButton.d(isChecked, callback)
            }
            26 -> {
                val this_ = target as JobInfoSchedulerService
                val defibrillator = payload as JobParameters
                JobInfoSchedulerService.a(this_, defibrillator)
            }
            27 -> {
                val listener = target as RemovalListener<Any,Any>
                val notification = payload as RemovalNotification<Any, Any>
                RemovalListeners.a(listener, notification)
            }
            28 -> {
                val payload = payload as PlayerUpdate
                val lastView = target as PlayerImpl

                // Each update carries some acks. The update is applied only when the pending count
                // drops to exactly 0. Until then, the discontinuity flag and both reasons stay in
                // the pending fields, and later updates overwrite them.
                lastView.pendingOperationAcks = lastView.pendingOperationAcks - payload.operationAcks
                val positionDiscontinuity = lastView.pendingOperationAcks == 0
                if (payload.hasDiscontinuity) {
                    lastView.pendingDiscontinuityReason = payload.discontinuityReason
                    lastView.pendingDiscontinuity = true
                }
                if (payload.hasPlayWhenReadyChange) {
                    lastView.pendingPlayWhenReadyChangeReason = payload.playWhenReadyChangeReason
                }
                if (positionDiscontinuity) {
                    val timeline = payload.playbackState.timeline
                    // the current timeline was not empty but the new one is: reset the masking values
                    if (!lastView.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        lastView.maskingPositionMs = 0L
                        lastView.maskingWindowIndex = -1
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a CompositeTimeline with one child per
                        // holder. checkState enforces the count, and child i goes to holder i.
                        val timelines = (timeline as CompositeTimeline).timelines
                        LogUtil.checkState(timelines.size == lastView.holders.size)
                        for (i in timelines.indices) {
                            val holder = lastView.holders.get(i) as PlaybackHolder
                            holder.timeline = timelines[i]
                        }
                    }
                    // Keeps this initial value unless a real discontinuity is found below.
                    var positionDiscontinuityReason = -9223372036854775807L
                    var hasRealPositionDiscontinuity = false
                    if (lastView.pendingDiscontinuity) {
                        // A real discontinuity needs a pending one and either a different period
                        // or a requested position that differs from the current position.
                        hasRealPositionDiscontinuity = payload.playbackState.periodId != lastView.playbackState.periodId
                                || payload.playbackState.requestedPositionUs != lastView.playbackState.positionUs
                        if (hasRealPositionDiscontinuity) {
                            if (timeline.isEmpty() || payload.playbackState.periodId.isAd()) {
                                // Ads and empty timelines use the requested period position
                                // directly.
                                positionDiscontinuityReason = payload.playbackState.requestedPositionUs
                            } else {
                                val mediaPeriodId = payload.playbackState.periodId
                                val mediaPeriodPositionUs = payload.playbackState.requestedPositionUs
                                timeline.getPeriodByUid(mediaPeriodId.periodUid, lastView.period)
                                // Adds the period's offset in its window. For example, requested
                                // 2_000_000 us plus positionInWindowUs 500_000 gives 2_500_000.
                                positionDiscontinuityReason =
                                    mediaPeriodPositionUs + lastView.period.positionInWindowUs
                            }
                        }
                    }
                    // Cleared only after the pending ack count reaches zero, so a flag set by an
                    // earlier update can still reach this point.
                    lastView.pendingDiscontinuity = false
                    lastView.updatePlaybackState(
                        payload.playbackState,
                        1,
                        lastView.pendingPlayWhenReadyChangeReason,
                        hasRealPositionDiscontinuity,
                        lastView.pendingDiscontinuityReason,
                        positionDiscontinuityReason,
                        -1,
                        false
                    )
                } // end if

            }
            else -> {
                val message = payload as SeatConstants
                try {
                    // takes the message's lock before delivering it
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // Marked as processed even when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
        }
    } // end run
}
