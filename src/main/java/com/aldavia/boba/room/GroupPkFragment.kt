/*
 * Supplies a group PK view model to the shared create screen. On submit, it checks for a topic
 * before asking the PK model to create a team PK with the selected minutes.
 */
package com.aldavia.boba.room

import app.priletec.PkViewModel
import app.priletec.SingleViewTypeItem
import app.priletec.ResultToastHandler
import app.util.toast.showCommonToast
import androidx.lifecycle.ViewModelProvider
import com.garlerix.model.Models

class GroupPkFragment : BasePkCreateFragment() {

    private val viewModel by lazy {
        ViewModelProvider(this)[SingleViewTypeItem::class.java]
    }

    override fun getViewModel(): PkViewModel {
        return viewModel
    }

    override fun submitPk() {
        val item = viewModel.topicHeader
        val topic = item.topicContent
        // For a null or empty topic, a toast is shown and no request is sent.
        if (topic.isNullOrEmpty()) {
            showCommonToast("请填写话题")
            return
        }
        val onResult = ResultToastHandler(viewModel, 0)
        // A failure without a message reaches the handler as an empty one (its fixed text).
        Models.pkModel.createPkTeam(
            topic,
            viewModel.selectedMinutes
        ) { succeed, error -> onResult(succeed, error ?: "") }
    }
}
