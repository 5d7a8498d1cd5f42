/*
 * Shows how far the user is from channel VIP: the current and target values from the arguments
 * drive a percentage bar and a cursor inside a VipStepView, the target label and a condition text
 * with the remaining amount.
 */
package com.aldavia.boba.room.gift.panel

import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import app.listener.DelegatingClickListener
import vipstep.SsltConfirmListener

class ChannelVipDistanceDialog() : BaseDialogFragment() {

    // The values are kept in the arguments, so the dialog that the fragment manager makes again
    // (rotation, restore) by the no-argument constructor shows the same distance.
    constructor(current: Int, target: Int) : this() {
        arguments = bundleOf("current" to current, "target" to target)
    }

    val current: Int
        get() = requireArguments().getInt("current")

    val target: Int
        get() = requireArguments().getInt("target")

    override fun getLayoutId(): Int {
        return R.layout.dialog_channel_vip_distance
    }

    override fun initView() {
        val pbCurrent = ViewCompat.requireViewById<VipStepView>(requireView(), R.id.pbCurrent)
        val tvNextTotalStep = ViewCompat.requireViewById<TextView>(requireView(), R.id.tvNextStepTotal)
        val tvCondition = ViewCompat.requireViewById<TextView>(requireView(), R.id.tvCondition)
        // Clamped to target so the bar never passes 100: current 150 with target 120 gives 120.
        val curValue = if (current > target) target else current
        val pb = ViewCompat.requireViewById<ProgressBar>(pbCurrent, R.id.pb)
        val tvCursor = ViewCompat.requireViewById<TextView>(pbCurrent, R.id.tvCursor)
        // Percentage of target, cut down to a whole number: 30 of 120 gives 25.
        pb.progress = (curValue / target.toFloat() * 100).toInt()
        pb.max = 100
        tvCursor.text = curValue.toString()
        // Posted to the view's message queue, so SsltConfirmListener runs later on the UI thread,
        // after initView has returned.
        tvCursor.post(
            SsltConfirmListener(tvCursor, pb, curValue, target)
        )
        tvNextTotalStep.text = target.toString()
        // Remaining amount: current 30 with target 120 formats 90 into the string.
        tvCondition.text = getString(R.string.become_vip_conditions, target - current)

        requireView().setOnClickListener(DelegatingClickListener(this, 18))

    }

}
