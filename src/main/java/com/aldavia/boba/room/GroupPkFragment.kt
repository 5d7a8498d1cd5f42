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
        // An empty topic stops submission with a toast, and no team PK request is sent. A topic of
        // only spaces is not empty and passes this check.
        if (item.topicContent.isEmpty()) {
            showCommonToast("请填写话题")
            return
        }
        Models.pkModel.createPkTeam(
            item.topicContent,
            viewModel.selectedMinutes,
            ResultToastHandler(viewModel, 0)
        )
    }
}
