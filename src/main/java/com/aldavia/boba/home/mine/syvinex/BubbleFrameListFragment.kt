/*
 * Bubble tab of the dress list, built on the shared base with the activity-scoped BubbleViewModel.
 * selectItem stores the chosen id and flips isChecked in place on the matching rows. It then posts
 * the changed positions as PayloadResult entries, and the getters search the current rows for that
 * id. All loading, whether first or appended, goes to the one owned-bubble pager.
 */
package com.aldavia.boba.home.mine.syvinex

import androidx.lifecycle.ViewModelProvider
import app.dress.viewdata.SyviNexBubbleViewData
import app.dress.viewdata.DressViewData
import app.syvinex.callbacks.DressListObserver
import com.garlerix.model.DressModel
import syvinex.BubbleViewModel
import ui.scroll.PayloadResult

/**
 * Bubble tab. selectedId is matched against dress.id for DressViewData rows and dress.ownId for
 * SyviNexBubbleViewData rows.
 */
class BubbleFrameListFragment : BaseDressListFragment() {

    val viewModel:BubbleViewModel by lazy {
        ViewModelProvider(requireActivity())[BubbleViewModel::class.java]
    }

    override fun initListener() {
        super.initListener()
        viewModel.itemsLive.observe(viewLifecycleOwner, DressListObserver(this, 0))
        viewModel.changesLive.observe(viewLifecycleOwner, DressListObserver(this, 1))
    }


    /**
     * Rows of any other class are skipped. Both row kinds compare against the same id, so a dress
     * id equal to a bubble ownId checks both rows.
     */
    override fun selectItem(dressId: Int) {
        if(viewModel.selectedId ==  dressId){
            return
        }
        viewModel.selectedId = dressId
        val changes = mutableListOf<PayloadResult>()
        viewModel.items.value?.forEachIndexed { position, item ->
            if(item is DressViewData){
                val select = item.dress.id == dressId
                if(item.isChecked != select){
                    item.isChecked = select
                    changes.add(PayloadResult(select, position))
                }
            }else if(item is SyviNexBubbleViewData){
                val select = item.dress.ownId == dressId
                if(item.isChecked != select){
                    item.isChecked = select
                    changes.add(PayloadResult(select, position))
                }
            }
        }
        // postValue delivers on the main thread later, and if it is called twice before delivery,
        // only the last list reaches observers.
        if(changes.isNotEmpty()){
            viewModel.changes.postValue(changes)
        }

    }

    override fun getSelectedDress(): DressModel.Dress? {
        return viewModel.items.value
            ?.filterIsInstance<DressViewData>()
            ?.firstOrNull { it.dress.id == viewModel.selectedId }
            ?.dress
    }

    override fun getSelectedOwnDress(): DressModel.OwnDress? {
        return viewModel.items.value
            ?.filterIsInstance<SyviNexBubbleViewData>()
            ?.firstOrNull { it.dress.ownId == viewModel.selectedId }
            ?.dress
    }

    override fun reloadData(own: Boolean, loadMore: Boolean) {
        //只有一个分页列表，own 不起作用
        val pages = viewModel.ownBubblePages
        if(loadMore){
            pages.loadMore()
        }else{
            pages.reloadAll()
        }
    }

    override fun getTabType(): Int {
        return 2
    }

}
