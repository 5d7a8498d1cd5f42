/*
 * Shows dress rows held by the activity-scoped MountViewModel and keeps the selection there. The
 * overrides read the current rows from dressListLive and match them against dressingId. They flip
 * per-row isChecked flags and post only the changed positions through payloadUpdates, while
 * reloadData chooses between the mall and owned pagers.
 */
package com.aldavia.boba.home.mine.syvinex

import androidx.lifecycle.ViewModelProvider
import com.garlerix.model.DressModel
import app.dress.viewdata.DressViewData
import app.dress.viewdata.OwnDressViewData
import syvinex.MountViewModel
import app.syvinex.callbacks.MountListObserver
import ui.scroll.PayloadResult

/**
 * 坐骑列表页面
 */
class MountListFragment : BaseDressListFragment() {

    /**
     * Activity-scoped, so this is the same MountViewModel instance SyviNexMallFragment observes.
     */
    val viewModel: MountViewModel by lazy {
        ViewModelProvider(requireActivity())[MountViewModel::class.java]
    }

    override fun initListener() {
        super.initListener()
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.dressListState.observe(viewLifecycleOwner, MountListObserver(this, 0))
        viewModel.purchaseStatusAlias.observe(viewLifecycleOwner, MountListObserver(this, 1))
    }

    override fun getSelectedDress(): DressModel.Dress? {
        val viewModel = viewModel
        // Returns null until the list has a value; otherwise the first DressViewData whose dress
        // id equals dressingId wins.
        val datas = viewModel.dressListLive.value ?: return null
        return datas.filterIsInstance<DressViewData>()
            .firstOrNull { it.dress.id == viewModel.dressingId }?.dress
    }

    override fun getSelectedOwnDress(): DressModel.OwnDress? {
        val viewModel = viewModel
        val datas = viewModel.dressListLive.value ?: return null
        // Same lookup over owned rows but compared by ownId, so the one dressingId is matched
        // against either kind of id.
        return datas.filterIsInstance<OwnDressViewData>()
            .firstOrNull { it.dress.ownId == viewModel.dressingId }?.dress
    }

    override fun getTabType(): Int = 0

    override fun selectItem(selectedId: Int) {
        val viewModel = viewModel
        // Reselecting the current id does nothing. Rows are edited in place and only flips are
        // reported: with rows [id 5 checked, id 7 unchecked], selectItem(7) yields
        // PayloadResult(false, 0) and PayloadResult(true, 1).
        if (viewModel.dressingId != selectedId) {
            viewModel.dressingId = selectedId
            val changedModels = mutableListOf<PayloadResult>()
            // When the list is still null, dressingId still changes but nothing is posted.
            val dataList = viewModel.dressListLive.value
            dataList?.forEachIndexed { index, data ->
                when (data) {
                    is DressViewData -> {
                        val checked = data.dress.id == selectedId
                        if (data.isChecked != checked) {
                            data.isChecked = checked
                            changedModels.add(PayloadResult(checked, index))
                        }
                    }

                    is OwnDressViewData -> {
                        val checked = data.dress.ownId == selectedId
                        if (data.isChecked != checked) {
                            data.isChecked = checked
                            changedModels.add(PayloadResult(checked, index))
                        }
                    }
                }
            }
            if (changedModels.isNotEmpty()) {
                viewModel.payloadUpdates.postValue(changedModels)
            }
        }
    }

    override fun reloadData(isMall: Boolean, isLoadMore: Boolean) {
        val viewModel = viewModel
        val ownDressPages = viewModel.ownPages
        val dressPages = viewModel.pages
        // isMall picks pages or ownPages, and isLoadMore picks the next page versus a full reload.
        if (isLoadMore) {
            if (isMall) {
                dressPages.loadMore()
            } else {
                ownDressPages.loadMore()
            }
        } else {
            if (isMall) {
                dressPages.reloadAll()
            } else {
                ownDressPages.reloadAll()
            }
        }
    }
}
