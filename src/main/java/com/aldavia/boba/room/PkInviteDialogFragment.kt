/*
 * Shows an incoming PK invite as a confirm dialog so the user can accept or refuse it before the
 * invite lapses. initData's click handlers read `binding`, which only initView assigns, so
 * initView must run first. initView fills the channel icon, name and duration text from the
 * request cached in Models.pkModel, and starts a countdown kept on the activity-scoped
 * PkInviteViewModel. The buttons pass the choice to respondToInvite. The dialog dismisses itself
 * when the view model reports a response, or an invite status other than true.
 */
package com.aldavia.boba.room

import android.os.SystemClock
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.Models
import images.loadImageWithDefault
import app.priletec.ModeCountdownTimer
import app.priletec.PkInviteViewModel

class PkInviteDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to the activity, so the countdown timer and invite state live beyond this dialog and
     * are shared with anything else in that activity that asks for PkInviteViewModel.
     */
    val viewModel: PkInviteViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PkInviteViewModel::class.java)
    }

    /**
     * Assigned only in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRoomPkInviteBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_pk_invite
    }

    override fun getStyleRes(): Int {
        return R.style.DialogStyle
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }

    override fun initData() {
        binding.refuseButton.setOnClickListener {
            viewModel.respondToInvite(false)
        }
        binding.acceptButton.setOnClickListener {
            viewModel.respondToInvite(true)
        }
    }

    override fun initView() {
        val view = getRootView()
        // The cast throws ClassCastException if the layout's root is anything other than a
        // LinearLayout.
        view as LinearLayout
        // Each lookup fails at once with the resource name of the missing view, instead of leaving
        // a null field in the binding.
        val acceptButton = view.findViewById<Button>(R.id.pk_invite_accept)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_accept))
        val channelIcon = view.findViewById<CircleImageView>(R.id.pk_invite_channel_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_channel_icon))
        val channelIconAnimate = view.findViewById<ImageView>(R.id.pk_invite_channel_icon_animate)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_channel_icon_animate))
        val channelInfo = view.findViewById<TextView>(R.id.pk_invite_channel_info)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_channel_info))
        val headIcon = view.findViewById<ImageView>(R.id.pk_invite_head_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_head_icon))
        val refuseButton = view.findViewById<Button>(R.id.pk_invite_refuse)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_refuse))
        val timeInfo = view.findViewById<TextView>(R.id.pk_invite_time_info)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pk_invite_time_info))
        binding = DialogRoomPkInviteBinding(acceptButton, channelIcon, channelIconAnimate, channelInfo, refuseButton, timeInfo)

        viewModel.apply {
            // With no cached request, nothing is filled in and no timer starts, so the dialog
            // shows only the layout's defaults.
            Models.pkModel.requestCache?.run {
                // counts down what is left of the 30 s the invite stays valid
                timer?.cancel()
                // Remaining time is 30000 ms minus the time elapsed since receivedTime on the
                // elapsedRealtime clock; a request received 12 s ago gets 18000 ms. Cancelling the
                // old timer first keeps a single timer on the view model.
                timer = ModeCountdownTimer(
                    30000L - (SystemClock.elapsedRealtime() - receivedTime),
                    this@apply,
                    0
                ).start()
                loadImageWithDefault(request.fromChannelIconUrl ?: "", binding.channelIcon)
                // Html.fromHtml lets the format strings wrap the channel name and the minutes in
                // markup.
                binding.channelInfo.text = Html.fromHtml(
                    getString(
                        R.string.pk_invite_channel_name_tips_format,
                        request.fromChannelName
                    )
                )
                binding.timeInfo.text = Html.fromHtml(
                    getString(
                        R.string.pk_invite_duration_time_tips_format,
                        request.minutes
                    )
                )
                timer?.cancel()
                timer = ModeCountdownTimer(
                    30000L - (SystemClock.elapsedRealtime() - receivedTime),
                    this@apply,
                    0
                ).start()

                // Runs the loading animation on the separate channelIconAnimate view, not on the
                // channel icon itself.
                val anim = AnimationUtils.loadAnimation(context, R.anim.loading)
                binding.channelIconAnimate.startAnimation(anim)
            }
        }
    }

    override fun initListener() {
        viewModel.inviteStatusLive.observe(viewLifecycleOwner, Observer {
            // false is a cancelled invite, true a started PK.
            if (it != true) {
                dismiss()
            }
        })
        // Any response closes the dialog, whatever value is emitted.
        viewModel.respondedLive.observe(viewLifecycleOwner, Observer {
            dismiss()
        })
    }
}
