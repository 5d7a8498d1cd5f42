package app.room.dialog

import android.util.Pair
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The kinds 1 and up that stood in DispatchRunnable.run, moved here: they forward to a media
 * library's internals (receivers, listener sets, playback updates, regions) that nothing in the
 * program takes up and whose types are not in it, so this file stays out of the build.
 */
internal class DispatchRunnableLibraryRoles(
    private val _kind: Int,
    private val _value: Int,
    private val _target: Any,
    private val _extra: Any,
) : Runnable {
    override fun run() {
        when (_kind) {
            1 -> { val receiver = (_target as X0.a_2).c as X0.e_2; receiver.b(_value, _extra as Serializable); return }
            // A snapshot of the CopyOnWriteArraySet is iterated, so changes made during the loop
            // do not throw. Entries with d set are skipped, and -1 skips only the a call.
            2 -> { for (info in _target as CopyOnWriteArraySet<a0.k_2>) { if (!info.d) { if (_value != -1) info.b.a(_value); info.c = true; (_extra as a0.i_2).invoke(info.a) } }; return }
            3 -> { val updates = ((_target as com.bumptech.glide.h_2).c as app.insets.W).h; val pair = _extra as Pair<*, *>; updates.F(pair.first as Int?, pair.second as m0.w_2, _value); return }
            else -> { val region = _target as h0.k_2; val index = region.a; (_extra as h0.l_2).F(index, region.b, _value) }
        }
    }
}
