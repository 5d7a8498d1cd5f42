package com.aldavia.boba.view

import X.H_2
import X.a0_2
import a0.y_2
import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.player.ActionRunnable
import app.insets.D_2
import app.insets.o_2
import tv.danmaku.android.log.BLog
import java.util.concurrent.CopyOnWriteArrayList

class ExoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    private val tag = "ExoVideoView"

    /**
     * The player is created on first read of mediaPlayer, not when the view is built.
     */
    private val mediaPlayerLazy = lazy(ActionRunnable(context, 0))
    val mediaPlayer: o_2
        get() = mediaPlayerLazy.value as o_2

    init {

        // 4 = zoom
        resizeMode = 4
        useController = false

        // Lifecycle handling is attached only when the context is a ComponentActivity; in any
        // other context the player is never released or paused here.
        val activity = context as? ComponentActivity
        activity?.lifecycle
            ?.addObserver(object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // Release the player and everything it holds
                    val player = mediaPlayer as D_2
                    // Builds one log line with the player's identity hash and the module list
                    // before the player is torn down.
                    val message = StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(player)))
                        .append(" [AndroidXMedia3/1.1.0] [").append(y_2.e).append("] [")
                    // H_2.b is read while holding the lock on the H_2 class.
                    val modules = synchronized(H_2::class.java) {
                        H_2.b
                    }
                    a0.b_2.t("ExoPlayerImpl", message.append(modules).append("]").toString())
                    player.p0()
                    // The track in P is released only when y_2.a is below 21, and then cleared so
                    // it is not released twice.
                    if (y_2.a < 21) {
                        val track = player.P
                        if (track != null) {
                            track.release()
                            player.P = null
                        }
                    }
                    player.A.f()
                    val audioFocus = player.B
                    audioFocus.c = null
                    audioFocus.a()
                    if (!player.l.x()) {
                        player.m.e(10, a0_2(26))
                    }
                    player.m.d()
                    player.j.a.removeCallbacksAndMessages(null)
                    val analytics = player.s
                    // The list is a CopyOnWriteArrayList, so removing while iterating is allowed;
                    // the loop walks a snapshot.
                    val listeners = (player.u as p0.g).b.b as CopyOnWriteArrayList<p0.c_2>
                    for (entry in listeners) {
                        if (entry.b === analytics) {
                            // Each matching entry is flagged through c before it leaves the list.
                            entry.c = true
                            listeners.remove(entry)
                        }
                    }
                    val info = player.T0
                    if (info.o) {
                        player.T0 = info.a()
                    }
                    // T0 is replaced step by step, and each step builds on the value the previous
                    // step stored.
                    val idleInfo = player.T0.g(1)
                    player.T0 = idleInfo
                    val resetInfo = idleInfo.b(idleInfo.b)
                    player.T0 = resetInfo
                    resetInfo.p = resetInfo.r
                    player.T0.q = 0L
                    val collector = player.s
                    val handler = collector.h
                    a0.b_2.k(handler)
                    handler.c(f0.d_2(collector, 0))
                    player.i.a()
                    player.e0()
                    // The surface is released and cleared, so a second pass through this code
                    // skips it.
                    val surface = player.R
                    if (surface != null) {
                        surface.release()
                        player.R = null
                    }
                    player.O0 = Z.c_2.b
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    BLog.i(tag, "pause")
                    // Pausing happens only while the player is playing.
                    if ((mediaPlayer as androidx.media3.common.Player).isPlaying) {
                        val player = mediaPlayer as D_2
                        player.p0()
                        val state = player.V()
                        player.m0(player.B.c(state, false), 1, false)
                    }
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    BLog.i(tag, "resume")
                    // 2 = buffering, 3 = ready
                    if ((mediaPlayer as D_2).V() == 2
                        || (mediaPlayer as D_2).V() == 3
                    ) {
                        val player = mediaPlayer as D_2
                        player.p0()
                        val state = player.V()
                        val command = player.B.c(state, true)
                        // A command of 1 is passed on with 1; any other command is passed on with
                        // 2.
                        player.m0(command, if (command == 1) 1 else 2, true)
                    }
                }
            })
    }
}
