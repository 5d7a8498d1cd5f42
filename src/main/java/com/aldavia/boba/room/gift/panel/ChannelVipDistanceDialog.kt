package com.aldavia.boba.room.gift.panel

import android.widget.ProgressBar
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import app.listener.DelegatingClickListener
import vipstep.SsltConfirmListener

class ChannelVipDistanceDialog(
    val current: Int,
    val target: Int,
) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_channel_vip_distance
    }

    override fun initView() {
        val pbCurrent = requireView().requireViewById<VipStepView>(R.id.pbCurrent)
        val tvNextTotalStep = requireView().requireViewById<TextView>(R.id.tvNextStepTotal)
        val tvCondition = requireView().requireViewById<TextView>(R.id.tvCondition)
        // This is clamped so the bar never passes full. With current 30 and target 120 the bar
        // shows 25. With current 150 and target 100 it shows 100 at 100%.
        val curValue = if (current > target) target else current
        // pb and tvCursor live inside the layout that VipStepView inflates.
        val pb = pbCurrent.requireViewById<ProgressBar>(R.id.pb)
        val tvCursor = pbCurrent.requireViewById<TextView>(R.id.tvCursor)
        pb.progress = (curValue / target.toFloat() * 100).toInt()
        pb.max = 100
        tvCursor.text = curValue.toString()
        tvCursor.post(
            SsltConfirmListener(tvCursor, pb, curValue, target)
        )
        tvNextTotalStep.text = target.toString()
        // The remaining amount is target minus the raw current, not the clamped value.
        tvCondition.text = getString(R.string.become_vip_conditions, target - current)

        requireView().setOnClickListener(DelegatingClickListener(this, 18))

    }

}
