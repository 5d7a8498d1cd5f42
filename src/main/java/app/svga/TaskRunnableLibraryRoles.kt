/*
 * Runs one deferred job chosen by opcode, reading its arguments from the untyped fields first,
 * second and third, cast to what that opcode expects. Opcodes 0 and 1 load an animation asset and
 * hand the parsed result to a callback. Opcodes 3 to 5 pass their arguments on to task and login
 * helpers. The rest update a player's period queue or forward load data and errors to listeners. A
 * field of the wrong type fails only when run() casts it.
 */
package app.svga

import app.compat2.ComponentHolder
import app.compat2.MediaSourceRegistry
import app.compat2.PlayerEngine
import app.room.dialog.DispatchTaskLambda
import app.dispatch3.PeriodQueueTracker
import app.events.VideoSwitchMaps
import app.image5.ImageLoading
import app.insets.MediaLoadInfo
import app.insets.PlayerImpl
import app.insets.SourceEventListener
import app.key.ProgressListener
import app.key.ProgressState
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.collect.ImmutableList
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.user.login.BoBaProfileActivity
import java.util.concurrent.Callable

/**
 * The opcodes 0, 1, 3 to 9 and the else branch that stood in TaskRunnable.run, moved here with
 * the constructor of opcode 1: they forward to library internals (an animation parser's asset
 * load and parse-complete callback, a task library's continuation, a social SDK's login handlers, a
 * media player's period queue and load events) whose types are not in the program, and nothing
 * makes a TaskRunnable of these opcodes, so this file stays out of the build.
 */
class TaskRunnableLibraryRoles(
    private val third: Any?,
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    /**
     * Opcode 1 reads the name from first, the callback from second and the result from third, so
     * this constructor stores its arguments in that order.
     */
    constructor(callback: ParseCallback, result: ParseResult, name: String) : this(result, 1, name, callback)

    override fun run() {
        when (opcode) {
            0 -> {
                val callback = second as ParseCallback
                val parser = third as DefaultStates
                val name = first as String
                try {
                    // A null context or asset manager gives a null stream, so nothing loads and
                    // the callback is not called.
                    val stream = parser.context?.assets?.open(name)
                    if (stream != null) {
                        parser.load(stream, CacheKeys.build("file:///assets/$name"), callback, true, name)
                    }
                } catch (err: Exception) {
                    // Any exception from opening or loading goes to the same callback, with the
                    // asset name.
                    DefaultStates.error(err, callback, name)
                }
            }
            1 -> {
                val name = first as String
                val result = third as ParseResult
                "================ $name parser complete ================"
                (second as ParseCallback).done(result)
            }
            3 -> {
                val source = first as TaskCompletionSource<Any?>
                val callable = second as Callable<Task<Any?>>
                Task.d(third as CancellationToken, source, callable)
            }
            4 -> {
                val bundle = second as Bundle
                CustomTabLoginMethodHandler.a(third as CustomTabLoginMethodHandler, first as LoginClient.Request, bundle)
            }
            5 -> {
                val bundle = second as Bundle
                NativeAppLoginMethodHandler.a(third as NativeAppLoginMethodHandler, first as LoginClient.Request, bundle)
            }
            6 -> {
                val holder = third as ComponentHolder
                val queue = (first as ImmutableList.Builder<PlayerImpl>).build()
                val dispatcher = holder.eventDispatcher
                // The !! throws a NullPointerException when the dispatcher has no player.
                val player = dispatcher.player!!
                val tracker = dispatcher.queueTracker
                tracker.queue = ImmutableList.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their earlier values.
                // Otherwise the first queued period becomes the playing one and second becomes the
                // reading one.
                if (queue.isNotEmpty()) {
                    tracker.playingPeriod = queue[0]
                    tracker.readingPeriod = second as PlayerImpl
                }
                // The current period is computed only when none is set yet.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period)
                }
                // Timelines are refreshed last, once the queue and periods are in place. The
                // player must be a PlayerEngine or the cast throws.
                tracker.updateTimelines((player as PlayerEngine).currentTimeline())
            }
            7 -> {
                val dispatcher = ((third as com.bumptech.glide.h_2).c as MediaSourceRegistry).eventDispatcher
                // The pair carries the int index first and the period second.
                val pair = first as Pair<Int, PlayerImpl>
                dispatcher.onLoadDataEvent(pair.first, pair.second, second as MediaLoadInfo)
            }
            8 -> {
                val dispatcher = ((third as com.bumptech.glide.h_2).c as MediaSourceRegistry).eventDispatcher
                val pair = first as Pair<Int, PlayerImpl>
                // Same pair layout as opcode 7, but the exception in second is passed on as a
                // session error.
                dispatcher.onSessionError(pair.first, pair.second, second as Exception)
            }
            9 -> {
                val state = third as ProgressState
                val index = state.index
                val error = second as Exception
                (first as ProgressListener).onSessionError(index, state.periodId, error)
            }
            else -> {
                // The else branch serves opcode 2 and every opcode above 9.
                val source = third as VideoSwitchMaps
                val index = source.index
                val data = second as MediaLoadInfo
                (first as SourceEventListener).onLoadDataEvent(index, source.periodId as PlayerImpl, data)
            }
        }
    }
}
