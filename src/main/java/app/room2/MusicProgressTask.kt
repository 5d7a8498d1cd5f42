/*
 * Runs once a second from MusicPlayer's timer. It reads the mixing position and duration in
 * seconds, reports the percent and an mm:ss label, and detects the end of the track. The three
 * IntRefs hold state across the ticks of one timer: the last position, how many ticks it stayed
 * unchanged, and the last percent acted on.
 */
package app.room2

import com.garlerix.model.Models
import java.util.TimerTask
import kotlin.jvm.internal.Ref

internal class MusicProgressTask(private val musicPlayer: MusicPlayer, private val lastPos: Ref.IntRef, private val stableCount: Ref.IntRef, private val finished: Ref.IntRef) : TimerTask() {
    override fun run() {
        var percent = 0
        // Milliseconds are cut to whole seconds. For example, 125400 ms gives 125, which is shown
        // as 02:05; minutes are not capped, so 3725 s shows as 62:05.
        val currentPos = Models.channelMedia.audioMixingCurrentPosition / 1000
        val dura = Models.channelMedia.audioMixingDuration / 1000

        val current: String = if (currentPos >= 60) {
            "${String.format("%02d", (currentPos / 60))}:${String.format("%02d", (currentPos % 60))}"
        } else "00:${String.format("%02d", (currentPos))}"
        val duration: String =
            if (dura >= 60) "${String.format("%02d", (dura / 60))}:${String.format("%02d", (dura % 60))}" else "00:${String.format("%02d", (dura))}"

        // A zero duration skips the progress report and its division, and percent stays 0 unless
        // the checks below set it to 100.
        if (dura != 0) {
            percent = (currentPos.toFloat() / dura.toFloat() * 100).toInt()
            musicPlayer.callback?.onPlayProgress((currentPos.toFloat() / dura.toFloat() * 100).toInt(),"$current/$duration")
        }

        // The counter only grows while the player is active. A position unchanged for ten ticks
        // (about ten seconds) counts as finished even if it never reaches the duration.
        if ((lastPos.element == currentPos && musicPlayer.active)) {
            stableCount.element++
        } else {
            lastPos.element = currentPos
            stableCount.element = 0
        }

        if((Models.channelMedia.audioMixingCurrentPosition > Models.channelMedia.audioMixingDuration) || stableCount.element>=10){
            percent = 100
        }

        if (percent == 100) {
            // This guard acts only once per timer. After finished becomes 100, later ticks do
            // nothing until play schedules a new task with a fresh IntRef.
            if (percent!=finished.element) {
                val task = MusicPlayer.instance
                if(percent==100){
                    // Mode 0 stops, 1 replays the current path, 2 advances and wraps to index 0
                    // after the last entry, and 3 picks a random entry. Any other mode does
                    // nothing.
                    when (task.playMode) {
                        0 -> {
                            task.playing = false
                            task.callback?.onPlayFinished()
                        }
                        1 -> {
                            if (task.currentPath != "") {
                                task.play(task.currentIndex, task.currentPath, task.currentName)
                            }
                        }
                        2 -> {
                            if (task.playlist.size > 0) {
                                if (task.currentIndex + 1 < task.playlist.size) {
                                    task.play(task.currentIndex + 1, task.playlist[task.currentIndex + 1].path, task.playlist[task.currentIndex + 1].musicName)
                                } else {
                                    task.play(0, task.playlist[0].path, task.playlist[0].musicName)
                                }
                            } else {
                                task.playing = false
                                task.callback?.onPlayFinished()
                            }

                        }
                        3 -> {
                            if (task.playlist.size > 0) {
                                // Math.random is below 1, so the product stays below size; for
                                // example, size 4 and 0.99 give 3.96, which truncates to 3. The
                                // decrement below only guards that bound.
                                var randomIndex = (task.playlist.size * Math.random()).toInt()
                                if (randomIndex == task.playlist.size) {
                                    randomIndex--
                                }
                                task.play(randomIndex, task.playlist[randomIndex].path, task.playlist[randomIndex].musicName)
                            }
                        }
                    }
                }
            }
            finished.element = percent
        }
    }
}
