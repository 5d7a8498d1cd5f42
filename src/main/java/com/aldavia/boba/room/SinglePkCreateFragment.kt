/*
 * Builds a one-to-one PK from two seat users and a topic. requireUserId toggles a user in the seat
 * view model's chosenUserIds, capped at two, and republishes the seat list with that seat's
 * checked flag flipped. submitPk checks the topic and the count, then calls createPkSingle with
 * the two ids in selection order. initListener adds the seat list as a source of the create model,
 * which the base class obtains through getViewModel.
 */
package com.aldavia.boba.room

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.garlerix.model.Models
import app.pk.viewdata.PkSeatViewData
import app.priletec.PkViewModel
import app.priletec.ResultToastHandler
import app.priletec.SeatListViewModel
import app.priletec.PlaceholderItem
import app.util.toast.showCommonToast

class SinglePkCreateFragment : BasePkCreateFragment() {

    private val userSelectModel by lazy { ViewModelProvider(this)[SeatListViewModel::class.java] }
    private val pkCreateModel by lazy { ViewModelProvider(this)[PlaceholderItem::class.java] }

    override fun getViewModel(): PkViewModel = pkCreateModel

    override fun initListener() {
        super.initListener()

        pkCreateModel.addSources(userSelectModel.seats)

    }

    override fun requireUserId(userId: String) {
        val viewModel = userSelectModel
        val seats = viewModel.seatsLiveData.value
        // A user with no seat in the list, or a null list, counts as unselected.
        val selected =
            seats?.firstOrNull { it.seatUserId == userId }?.seatIsChecked ?: false
        val chosenUserIds = viewModel.chosenUserIds
        val where = viewModel.tag
        // Selecting is capped at two: with [a, b] chosen, selecting c logs a message and leaves
        // updated false, so the seat list is untouched. Unselecting an id that is not in the list
        // also yields false.
        val updated = if (!selected) {
            // select
            if (chosenUserIds.size < 2) {
                chosenUserIds.add(userId)
            } else {
                Log.i(where, "more than choose two user pk skip")
                false
            }
        } else {
            // unselect
            chosenUserIds.remove(userId)
        }

        Log.i(where, "after is update $updated $chosenUserIds ")
        if (updated) {
            // Builds a new list where only the matching seat becomes a copy with its flag
            // inverted; postValue applies it later on the main thread.
            viewModel.seatsLiveData.value?.map {
                if (it.seatUserId == userId) {
                    PkSeatViewData(
                        it.seatIndex,
                        it.avatarResId,
                        it.avatarUrl,
                        it.name,
                        it.seatUserId,
                        !it.seatIsChecked
                    )
                } else {
                    it
                }
            }.apply {
                viewModel.seatsLiveData.postValue(this)
            }
        }
    }

    override fun submitPk() {
        val viewModel = pkCreateModel
        val chooseUserList = userSelectModel.chosenUserIds

        val header = viewModel.topicHeader
        val topic = header.topicContent

        // The topic is checked before the user count, so an empty topic is reported first.
        if (topic.isNullOrEmpty()) {
            showCommonToast("请填写话题")
            return
        }

        if (chooseUserList.size != 2) {
            showCommonToast("请选择2个人")
            return
        }

        Models.pkModel.createPkSingle(
            topic,
            viewModel.selectedMinutes,
            chooseUserList[0],
            chooseUserList[1]
        ) { succeed, error -> ResultToastHandler(viewModel, 1)(succeed, error ?: "") }
    }
}
