/*
 * Singleton that plays local audio files through Models.channelMedia audio mixing and reports
 * progress to a DownloadStore callback. play starts mixing, restarts a one-second
 * MusicProgressTask timer, and posts the name and path to the owning RoomMusicBoxDialog on the
 * main thread. The task then picks the next track from playMode and playlist. stop cancels the
 * timer and resets the flags.
 */
package app.room2

import android.os.Handler
import android.os.Looper
import com.aldavia.boba.room.dialog.MusicViewModel.MyMusicBean
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.garlerix.model.Models
import app.room.dialog.DelayedTask
import app.room.dialog.RoomMusicTask
import app.download.DownloadStore
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref

class MusicPlayer {
    private var progressTimer: Timer? = null
    var callback: DownloadStore? = null
    var currentPath = ""
    var currentName = ""
    var currentIndex = 0
    /**
     * Assigning a list copies into the existing list only the entries whose path exists on disk.
     * Indices can therefore differ from the list passed in, and the list object itself is never
     * replaced.
     */
    var playlist = ArrayList<MyMusicBean>()
        set(value) {
            field.clear()
            for (i in value.indices) {
                if(!File(value[i].path).exists()){}else field.add(value[i])
            }
        }
    var playing = false
    var playMode = 0
    var active = false

    companion object {
        val instance: MusicPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicPlayer() }
    }
    fun stop(){
        try {
            progressTimer?.cancel()
            progressTimer = null
        }catch (e:Exception){}
        Models.channelMedia.stopAudioMixing()
        active = false
        playing = false
        currentPath = ""
        // Reports zero percent with a zeroed time label so listeners reset their display.
        callback?.onPlayProgress(0f.toInt(),"00:00/00:00")
    }


    fun play( index: Int,  filepath: String,  name: String){
            // For a missing file, a DelayedTask(0) is posted to the main thread when a callback is
            // set, and the current track state is left untouched.
            if(!File(filepath).exists()){
                callback?.let {
                    Handler(Looper.getMainLooper()).post(
                        DelayedTask(
                            0
                        )
                    ) }
                return
            }
            currentPath = filepath
            currentIndex = index
            currentName = name
            active = true
            playing = true
            // finished starts at 0 for each new timer, so the new task can run its end-of-track
            // handling once.
            val finished = Ref.IntRef()
            Models.channelMedia.startAudioMixing(filepath)
            // Cancelling the previous timer first keeps only one progress task ticking.
            progressTimer?.cancel()
            progressTimer = Timer()
            progressTimer!!.schedule(MusicProgressTask(this, Ref.IntRef(), Ref.IntRef(), finished), 0L, 1000L)
            currentPath = filepath
            currentIndex = index
        // The callback's owner is cast to RoomMusicBoxDialog, and any other owner fails here.
        callback?.let { Handler(Looper.getMainLooper()).post(
            RoomMusicTask(
                it.owner as RoomMusicBoxDialog, name,0
            )
        ) }
        callback?.let { Handler(Looper.getMainLooper()).post(
            RoomMusicTask(
                it.owner as RoomMusicBoxDialog, filepath,1
            )
        ) }
        callback?.onPlayFinished()
    }

}
