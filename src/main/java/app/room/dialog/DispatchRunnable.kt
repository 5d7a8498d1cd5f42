/*
 * For kind 0, writes one time string into two text views of a RoomMusicBoxDialog and sets its
 * progress bar. Any other kind does nothing.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

// 按 kind 分发的 Runnable：0 刷新音乐盒的时间与进度。Its other kinds (library roles nothing takes up) moved to
// DispatchRunnableLibraryRoles.
class DispatchRunnable : java.lang.Runnable {
    private val _kind: Int
    private val _value: Int
    private val _target: Any
    private val _extra: Any

    constructor(target: Any, value: Int, extra: Any, outerKind: Int) { _target = target; _value = value; _extra = extra; _kind = outerKind }
    /**
     * The two constructors differ only in whether value or extra comes second, so both argument
     * orders build the same object.
     */
    constructor(target: Any, extra: Any, value: Int, outerKind: Int) { _target = target; _extra = extra; _value = value; _kind = outerKind }

    override fun run() {
        when (_kind) {
            0 -> {
                val dlg = _target as RoomMusicBoxDialog; val s = _extra as String
                dlg.musicBoxTime.text = s; dlg.musicListSongTime.text = s; dlg.musicBoxProgressBar.progress = _value; return
            }
        }
    }
}
