/*
 * Builds the room-to-room PK creation screen on top of BasePkCreateFragment. It uses the
 * activity-scoped PkCooldownViewModel as its PkViewModel and SummaryViewModel for the chosen
 * opponent room. When the view model's state maps to true through MultiModeFunction.invitingCheck,
 * submitPk runs. It checks the topic and the chosen channel, and only when both are present sends
 * the request through Models.pkModel.requestPK, with callbacks built on the view model or the
 * common toast.
 */
package com.aldavia.boba.room

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.Models
import app.priletec.CommonToastFunction
import app.priletec.InviteStartCallback
import app.priletec.PkCooldownViewModel
import app.priletec.MultiModeFunction
import app.priletec.PkViewModel
import app.priletec.SummaryViewModel
import app.util.toast.showCommonToast

class RoomPkCreateFragment : BasePkCreateFragment() {
    /**
     * Exposed as a Lazy and read through the private delegate below; the view model is created on
     * first access.
     */
    val viewModelDelegate = lazy {
        ViewModelProvider(requireActivity()).get(PkCooldownViewModel::class.java)
    }
    private val viewModel by viewModelDelegate

    val pkModelDelegate = lazy {
        ViewModelProvider(requireActivity()).get(SummaryViewModel::class.java)
    }
    private val pkModel by pkModelDelegate

    override fun initListener() {
        super.initListener()
        // Feeds the selected-room LiveData into the view model; submitPk reads the channel from
        // the same `mapped` source.
        viewModel.addSources(
            roomLive = pkModel.mapped
        )

        val rightsData = MutableLiveData<Any?>()
        // rightsData is set from viewModel.state here and nowhere else in this class.
        LiveDataHelpers.setOrPostValue(rightsData, viewModel.state)
        // The panel's create state maps to true only while it is OnInviting; submits only then,
        // null or any other value does nothing.
        LiveDataHelpers.map(rightsData, MultiModeFunction.invitingCheck).observe(viewLifecycleOwner, Observer<Any?> {
            if (it == true) {
                submitPk()
            }
        })
    }

    override fun getViewModel(): PkViewModel = viewModel

    override fun submitPk() {
        viewModel.run {
            val channel = pkModel.mapped.value?.channel
            val topic = topicHeader.topicContent
            // Checks run in order: a null or empty topic gets its toast before a missing channel
            // is considered, and a request is sent only when both are present.
            when {
                topic.isNullOrEmpty() -> showCommonToast("请填写话题")
                channel == null -> showCommonToast("请选择PK房间")
                else -> {
                    Log.i(
                        tag,
                        "xxx requestRoomPk ${channel.channelName} ${channel.channelId}"
                    )

                    // topicHeader and selectedMinutes come from the PkCooldownViewModel that is
                    // run's receiver; InviteStartCallback is built on that same view model.
                    Models.pkModel.requestPK(
                        channel.channelId,
                        topic,
                        selectedMinutes,
                        InviteStartCallback(viewModel),
                        CommonToastFunction
                    )
                }
            }
        }
    }
}
