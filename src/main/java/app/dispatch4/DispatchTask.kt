/*
 * Runs one of several jobs chosen by kind, casting target to the type that job needs. Kind 0 steps
 * a WheelPicker animation frame by frame and reports the item it settles on, kind 2 registers a
 * TitleBar as its own layout-change listener, and any kind other than 0, 1 or 2 drains tasks from
 * a ChannelCallback until none remain.
 */
package app.dispatch4

import androidx.constraintlayout.helper.widget.Carousel

import app.util.BufferUtils

import com.hjq.bar.TitleBar
import com.ycuwq.datepicker.WheelPicker

import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import tasks.ChannelCallback
import tasks.Task

class DispatchTask constructor(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val picker = target as WheelPicker
                // While computeScrollOffset returns true, currY is copied into L, the view redraws
                // and this runnable posts itself again after 16 ms.
                if (picker.G.computeScrollOffset()) {
                    picker.L = picker.G.currY
                    picker.postInvalidate()
                    picker.U.postDelayed(this, 16)
                }
                if (picker.G.isFinished || (picker.G.finalX == picker.G.currX && picker.G.finalY == picker.G.currY)) {
                    // The check on u guards the division; with L = -300 and u = 100 the value
                    // passed to c is 3, and V is notified only when the result differs from v.
                    if (picker.u != 0) {
                        val position = picker.c(-picker.L / picker.u)
                        if (picker.v != position) {
                            picker.v = position
                            picker.V?.onItemSelected(picker.a[position])
                        }
                    }
                }
            }

            1 -> {
                val carousel = target as Carousel
                carousel.o.setProgress(0.0f)
                carousel.javaClass.also {
                    carousel.n
                }.also {
                    throw NullPointerException()
                }
            }

            2 -> {
                val titleBar = target as TitleBar
                titleBar.addOnLayoutChangeListener(titleBar)
            }

            else -> {
                val callback = target as ChannelCallback
                while (true) {
                    // The next task is taken under the callback's lock; null ends the loop and
                    // with it the runnable.
                    val task: Task = synchronized(callback) {
                        callback.nextTask()
                    } ?: return
                    val queue = task.queue!!

                    var startNs: Long = -1
                    // Timing is measured only when FINE logging is on; otherwise startNs stays -1
                    // and is never read.
                    val log = ChannelCallback.logger.isLoggable(Level.FINE)
                    if (log) {
                        startNs = System.nanoTime()
                        BufferUtils.log(task, queue, "starting")
                    }

                    var completedNormally = false
                    try {
                        ChannelCallback.runTask(callback, task)
                        completedNormally = true
                    } finally {
                        // On failure the exception still propagates after this block and ends this
                        // thread, and the cast requires the backend executor to be a
                        // ThreadPoolExecutor.
                        if (!completedNormally) {
                            // We do not want the task-runner to die, so give it a new thread.
                            try {
                                (callback.backend.executor as ThreadPoolExecutor).execute(this)
                            } finally {
                                if (log) {
                                    BufferUtils.log(task, queue, "failed a run in ${BufferUtils.formatDuration((System.nanoTime() - startNs))}")
                                }
                            }
                        }
                    }

                    // These traces run if the task finishes normally.
                    if (log) {
                        BufferUtils.log(
                            task, queue, "finished run in ${BufferUtils.formatDuration(System.nanoTime() - startNs)}"
                        )
                    }
                }
            }
        }
    }
}
