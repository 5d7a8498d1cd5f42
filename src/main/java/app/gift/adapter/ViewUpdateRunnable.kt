package app.gift.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.aldavia.boba.room.gift.panel.VipStepView
import com.aldavia.boba.room.template.PKRoomTemplateFragment
import kotlin.jvm.internal.Ref

// One runnable for three deferred tasks, picked by _flag_flag.
internal class ViewUpdateRunnable private constructor(
    private val _flag_flag:        Int,
    private val value:  Int,
    private val first:  Any,
    private val second:          Any,
    private val third:          Any
) : Runnable {

    /**
     * Flag 1: shows frame value of the IntArray in the ImageView.
     */
    constructor(value: Int, first: IntArray, second: ImageView, third: PKRoomTemplateFragment) :
        this(1, value, first, second, third)

    /**
     * Flag 0: positions the label over the progress bar; value is the full range.
     */
    constructor(first: TextView, second: ProgressBar, third: Ref.IntRef, value: Int) :
        this(0, value, first, second, third)

    /**
     * Flag 2: the uploader's deferred upload: logs and updates the state of that transport context
     * for the attempt, then runs the callback.
     */
    constructor(first: Uploader, second: TransportContext, value: Int, third: Runnable) :
        this(2, value, first, second, third)

    override fun run() {
        when (_flag_flag) {
             0 -> {
                    @Suppress("UNUSED_VARIABLE") val stepDefault = VipStepView.defaultValue
                    val w = (first as TextView).width
                    val pb = second as ProgressBar
                    val pbw = pb.width
                    // Keeps the label centred over the progress position without leaving the bar.
                    val ox = ((third as Ref.IntRef).element * 1f / value * pbw).toInt()
                    val center = w / 2
                    // Example: element=30, value=100, bar 200 wide gives ox=60; label 40 wide gives
                    // center=20, so offset=40. An ox below 20 pins it to 0, above 180 pins it to
                    // 160.
                    val offset = if (ox < center) 0
                        else if (ox > pbw - center) pbw - w else ox - center
                    first.translationX = offset.toFloat()
             }
             1 -> {
                    val iv = second as ImageView
                    val owner = (third as PKRoomTemplateFragment)
                    val index = value
                    val res = first as IntArray
                    // An index past the array ends the sequence without touching the image.
                    if (index < res.size) {
                        iv.setImageResource(res[index])
                        // Each frame schedules the next, stopping after index 59, so at most 60
                        // frames are shown.
                        if (index < 59) {
                            owner.startVsAnimation(iv, index + 1)
                        }
                    }
             }
        else -> {
            try {
                (first as Uploader).logAndUpdateState(second as TransportContext, value)
            } finally {
                (third as Runnable).run()
            }
        }
        }
    }
}
