/*
 * Runs one action on target, chosen by the kind fixed at construction: sending an event and
 * releasing listeners, releasing a session reference or session once, counting down pending codec
 * flushes under a lock, releasing a spherical view's surface objects, or restarting the target
 * activity. The activity restart calls recreate() directly on API 28 and above. Below that it uses
 * reflected framework members: it registers lifecycle callbacks, posts task 17 with the activity
 * token, then relaunches or recreates, and posts task 18 afterwards. Any missing member, null
 * value or thrown error ends in a plain recreate().
 */
package app.dispatch3

import android.app.Activity
import android.os.Build
import app.activity.RecreateLifecycleCallbacks
import app.activity.RecreateReflection
import app.handler.PostedTask
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.codec.CodecCallback
import app.player.SurfaceListener
import app.session.DefaultSession
import app.session.SessionReference
import com.zhpan.bannerview.BannerViewPager

/**
 * The kinds 0, 2, 3, 5, 11 and 14 that stood in DispatchRunnable.run, moved here: they forward to
 * library internals (a media player's analytics collector, DRM session references, a codec
 * callback's flush count, the spherical video surface, the banner pager's own runnable) and its
 * else branch (an activity recreate through the framework's hidden relaunch methods, as a support
 * library does it) whose types are not in the program; nothing makes a DispatchRunnable of these
 * kinds, so this file stays out of the build.
 */
class DispatchRunnableLibraryRoles(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Each instance always runs the same branch. A target that is not the type its kind
        // expects fails with ClassCastException at the cast.
        when (kind) {
            0 -> (target as OperateItemClickListener).run {
                val message = currentEventTime()
                sendEvent(message, 1028, CallbackAdapter(1))
                listeners.release()
            }
            2 -> (target as SessionReference).run {
                // The released flag makes this branch run only once per reference. A second run
                // neither releases the session again nor removes the reference from the manager's
                // list again.
                if (!released) {
                    session?.release(eventDispatcher)
                    manager.references.remove(this)
                    released = true
                }
            }
            3 -> (target as DefaultSession).run {
                release(null)
            }
            5 -> (target as CodecCallback).run {
                // The decrement and the checks run under lock, so no other code holding that lock
                // can see the count between them. After shutDown the run changes nothing.
                synchronized(lock) {
                    if (!shutDown) {
                        pendingFlushCount--

                        if (pendingFlushCount <= 0L) {
                            // Example: a count of 1 drops to 0 and flush() runs. A count of 0
                            // drops to -1, which means more runs than pending flushes, so an
                            // IllegalStateException is set as the error instead.
                            if (pendingFlushCount < 0L)
                                setError(IllegalStateException())
                            else
                                flush()
                        }
                    }
                }
            }
            11 -> (target as SphericalGLSurfaceView).run {
                val surface = h
                // The listeners' player outputs are cleared only when h was set. g and h are then
                // released and set to null, so a repeated run finds both null and releases
                // nothing.
                if (surface != null) {
                    a.forEach {
                        (it as SurfaceListener).player.setVideoOutput(null)
                    }
                }
                g?.release()
                surface?.release()
                g = null
                h = null
            }
            14 -> BannerViewPager.a(target as BannerViewPager)
            else -> (target as Activity).run {
                // A finishing activity is left alone, so it is never restarted.
                if (!isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        recreate()
                    } else {
                        // API 26 and 27 relaunch through the activity thread instead of a plain recreate()
                        val needsRelaunchCall = sdk == 26 || sdk == 27
                        val relaunchMethod = RecreateReflection.relaunchMethod
                        // The reflected path is taken only when the relaunch method exists
                        // wherever it is needed and at least one stop method was found. Example:
                        // on API 25 needsRelaunchCall is false, so a missing relaunch method does
                        // not matter and recreate() runs inside the reflected path.
                        if ((!needsRelaunchCall || relaunchMethod != null) &&
                            (RecreateReflection.performStopCompatMethod != null || RecreateReflection.performStopMethod != null)
                        ) {
                            try {
                                // A null token or activity thread skips the reflected path and
                                // reaches the plain recreate() at the end.
                                val token = RecreateReflection.tokenField.get(this)
                                if (token != null) {
                                    val activityThread = RecreateReflection.mainThreadField.get(this)
                                    if (activityThread != null) {
                                        val app = application
                                        val callbacks = RecreateLifecycleCallbacks(this)
                                        // The callbacks are registered before task 17 is posted,
                                        // so they are already in place when that task and the
                                        // relaunch run.
                                        app.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = RecreateReflection.mainHandler
                                        handler.post(PostedTask(17, callbacks, token))
                                        try {
                                            if (needsRelaunchCall) {
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false,
                                                )
                                            } else recreate()
                                        } finally {
                                            // Being in finally, task 18 is posted even when the
                                            // relaunch call throws. That throw then reaches the
                                            // catch below, and the activity falls back to
                                            // recreate().
                                            handler.post(PostedTask(18, app, callbacks))
                                        }
                                        // Returning here skips the fallback recreate(), so a
                                        // successful reflected restart does not recreate a second
                                        // time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate() below
                            }
                        }
                        recreate()
                    }
                }
            }
        }
    }
}
