/*
 * Runs one job picked by kind each time run() is called, with target and payload as that job's two
 * inputs, each cast to the type its branch expects, so a mismatched pair throws ClassCastException
 * at the cast. Most branches hand the pair straight to a library call. Kind 2 writes bytes into an
 * SVGA cache file. Kind 7 schedules a startup task on the main thread. Kind 28 folds a player's
 * playback update into the player's pending fields before publishing it. Every other kind number
 * reaches the final branch, which delivers payload as a message.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DispatchQueue
import app.callback.ValueCallback
import app.common.GiftPool
import app.common.LogUtil
import app.insets.CompositeTimeline
import app.insets.PlaybackHolder
import app.insets.PlayerException
import app.insets.PlayerImpl
import app.insets.PlayerUpdate
import app.insets.SeatConstants
import app.support.AsyncHandlers
import app.support.StartupTask
import app.svga.ImageLoader
import app.svga.SvgaCache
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
import com.aldavia.svgaplayer.SVGAImageView
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import java.util.TimerTask
import java.util.concurrent.ScheduledFuture

/**
 * The kinds that stood in TaskRunnable.run other than 4, 5, 6 and 10 (its else branch too), moved
 * here: they forward to libraries' internals (font request callbacks, the SVGA player's loader and
 * cache, analytics and sign-in SDK queues, a profile installer's delayed write, lifecycle dispatch
 * queues, a job scheduler, cache removal listeners, a media player's playback updates and message
 * delivery) whose types are not in the program, and nothing makes a TaskRunnable of these kinds,
 * so this file stays out of the build.
 */
class TaskRunnableLibraryRoles(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        // kind is fixed when the object is built, so every run of one instance takes the same
        // branch.
        when (kind) {
            0 -> {
                val target = target as GiftViewHolder
                // A null payload reaches onFontRetrieved as null; only a payload of another type
                // throws here.
                val payload = payload as Typeface?
                target.onFontRetrieved(payload)
            }
            1 -> {
                val payload = payload as SVGAImageView
                // target may be null, and the null is passed on to applyImageLoader.
                SVGAImageView.applyImageLoader(target as ImageLoader?, payload)
            }
            2 -> {
                val cacheKey = target as String
                val byteArray = payload as ByteArray
                // cacheKey picks the file through SvgaCache.cacheFile, and byteArray becomes its
                // whole content.
                val file = SvgaCache.cacheFile(cacheKey)
                var downloadFile: File? = null
                try {
                    // createNewFile is called only when the file is not there yet; an existing
                    // file is overwritten by the stream below.
                    if (!file.exists()) {
                        downloadFile = file
                    }
                    downloadFile?.createNewFile()
                    val output = FileOutputStream(file)
                    // use closes the stream even when write throws, before the catch runs.
                    output.use { it.write(byteArray) }
                } catch (e: Exception) {
                    // Any failure while creating or writing deletes the file, so a half-written
                    // file does not stay under this key.
                    file.delete()
                }
            }
            3 -> {
                val target = target as View
                val payload = payload as MetadataViewObserver
                MetadataViewObserver.a(target, payload)
            }
            7 -> {
                var mainHandler: Handler? = null
                // From API 28 the main-thread handler comes from AsyncHandlers.create; on older
                // versions a plain Handler on the main looper is used.
                mainHandler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The delay is 5000 ms plus Random.nextInt(1000), since maxOf(1000, 1) is 1000, so
                // it falls between 5000 and 5999 ms; for example, a draw of 250 gives 5250 ms.
                mainHandler?.postDelayed(
                    StartupTask(payload as Context, 0),
                    5000.toLong() + Random().nextInt(maxOf(1000, 1))
                )
            }
            8 -> {
                // currentValue() is read when this runs, so the callback gets the pool's value at
                // run time, not at construction.
                val applicationContext = (target as GiftPool).currentValue()
                val callback = payload as ValueCallback
                callback.onValue(applicationContext)
            }
            9 -> {
                // Both the queue and the runnable may be null; the nulls go on to DispatchQueue.a
                // unchanged.
                val dispatchQueue = target as DispatchQueue?
                val runnable = payload as Runnable?
                DispatchQueue.a(dispatchQueue, runnable)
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
                // Generic types are erased, so this cast checks only for an ArrayList and does not
                // check the element types.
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
                // As with the request list, these casts check only the raw listener and
                // notification classes, not their type arguments.
                val listener = target as RemovalListener<Any,Any>
                val notification = payload as RemovalNotification<Any, Any>
                RemovalListeners.a(listener, notification)
            }
            28 -> {
                val payload = payload as PlayerUpdate
                val lastView = target as PlayerImpl

                // Acks count down, and the state is applied only when the count reaches 0. For
                // example, 3 pending minus 2 acked leaves 1 and skips the update, and a later ack
                // of 1 reaches 0 and applies it.
                lastView.pendingOperationAcks = lastView.pendingOperationAcks - payload.operationAcks
                val positionDiscontinuity = lastView.pendingOperationAcks == 0
                // The discontinuity flag and reason are stored even while acks are still pending,
                // so they carry over to the update that finally applies.
                if (payload.hasDiscontinuity) {
                    lastView.pendingDiscontinuityReason = payload.discontinuityReason
                    lastView.pendingDiscontinuity = true
                }
                // The play-when-ready reason is kept the same way, across updates that do not yet
                // publish.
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
                    // The cast to CompositeTimeline throws for any other kind of non-empty
                    // timeline. checkState requires as many child timelines as holders before the
                    // loop indexes holders.
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as CompositeTimeline).timelines
                        LogUtil.checkState(timelines.size == lastView.holders.size)
                        for (i in timelines.indices) {
                            val holder = lastView.holders.get(i) as PlaybackHolder
                            holder.timeline = timelines[i]
                        }
                    }
                    // This starting value stays unless a real discontinuity is found below. The
                    // variable ends up holding a position in microseconds, not a reason.
                    var positionDiscontinuityReason = -9223372036854775807L
                    var hasRealPositionDiscontinuity = false
                    if (lastView.pendingDiscontinuity) {
                        // A stored discontinuity counts as real only when the period changed or
                        // the requested position differs from the current position.
                        hasRealPositionDiscontinuity = payload.playbackState.periodId != lastView.playbackState.periodId
                                || payload.playbackState.requestedPositionUs != lastView.playbackState.positionUs
                        if (hasRealPositionDiscontinuity) {
                            // For an empty timeline or an ad period, the requested position is
                            // used as it is. Otherwise the period's offset in its window is added
                            // to it.
                            if (timeline.isEmpty() || payload.playbackState.periodId.isAd()) {
                                positionDiscontinuityReason = payload.playbackState.requestedPositionUs
                            } else {
                                val mediaPeriodId = payload.playbackState.periodId
                                val mediaPeriodPositionUs = payload.playbackState.requestedPositionUs
                                // getPeriodByUid fills lastView.period, which supplies the offset.
                                // For example, a requested 2,000,000 µs in a period 500,000 µs
                                // into its window gives 2,500,000.
                                timeline.getPeriodByUid(mediaPeriodId.periodUid, lastView.period)
                                positionDiscontinuityReason =
                                    mediaPeriodPositionUs + lastView.period.positionInWindowUs
                            }
                        }
                    }
                    // The flag is cleared before publishing, so the next round of acks does not
                    // reuse it.
                    lastView.pendingDiscontinuity = false
                    // The reasons come from the player's pending fields, so reasons stored by
                    // earlier unpublished updates are the ones passed.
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
                        // The message's own target receives its type and payload.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // finally marks the message processed even when handleMessage throws.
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
