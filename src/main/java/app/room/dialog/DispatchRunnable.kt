package app.room.dialog

import android.util.Pair
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

// 按 kind 分发的 Runnable：0 刷新音乐盒的时间与进度，其余把参数转发给对应的接收者。
class DispatchRunnable : java.lang.Runnable {
    private val _kind: Int
    private val _value: Int
    private val _target: Any
    private val _extra: Any

    /**
     * The two constructors differ only in argument order (Int before or after the extra), and both
     * fill the same fields.
     */
    constructor(target: Any, value: Int, extra: Any, outerKind: Int) { _target = target; _value = value; _extra = extra; _kind = outerKind }
    constructor(target: Any, extra: Any, value: Int, outerKind: Int) { _target = target; _extra = extra; _value = value; _kind = outerKind }

    override fun run() {
        when (_kind) {
            0 -> {
                val dlg = _target as RoomMusicBoxDialog; val s = _extra as String
                // Both time labels show the same string, and _value is used directly as the
                // progress bar position.
                dlg.musicBoxTime.text = s; dlg.musicListSongTime.text = s; dlg.musicBoxProgressBar.progress = _value; return
            }
            1 -> { val receiver = (_target as X0.a_2).c as X0.e_2; receiver.b(_value, _extra as Serializable); return }
            // A snapshot of the CopyOnWriteArraySet is iterated, so changes made during the loop
            // do not throw. Entries with d set are skipped, and -1 skips only the a call.
            2 -> { for (info in _target as CopyOnWriteArraySet<a0.k_2>) { if (!info.d) { if (_value != -1) info.b.a(_value); info.c = true; (_extra as a0.i_2).invoke(info.a) } }; return }
            3 -> { val updates = ((_target as com.bumptech.glide.h_2).c as app.insets.W).h; val pair = _extra as Pair<*, *>; updates.F(pair.first as Int?, pair.second as m0.w_2, _value); return }
            else -> { val region = _target as h0.k_2; val index = region.a; (_extra as h0.l_2).F(index, region.b, _value) }
        }
    }
}
