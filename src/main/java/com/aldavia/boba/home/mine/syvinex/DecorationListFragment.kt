/*
 * Decoration tab of the dress list on the shared base, backed by the activity-scoped
 * DecorationViewModel. Selection state lives in viewModel.selectedId. selectItem flips isChecked
 * in place on DressViewData rows matched by id and OwnDressViewData rows matched by ownId, then
 * posts only the changed positions. The getters search the current rows for that id, and every
 * load goes to the one owned-decoration pager.
 */
package com.aldavia.boba.home.mine.syvinex

import androidx.lifecycle.ViewModelProvider
import app.dress.viewdata.DressViewData
import app.dress.viewdata.OwnDressViewData
import app.syvinex.callbacks.DecorationListObserver
import com.garlerix.model.DressModel
import syvinex.DecorationViewModel
import ui.scroll.PayloadResult

class DecorationListFragment : BaseDressListFragment() {

    val viewModel:DecorationViewModel by lazy {
        ViewModelProvider(requireActivity())[DecorationViewModel::class.java]
    }

    override fun initListener() {
        super.initListener()
        viewModel.itemsLive.observe(viewLifecycleOwner, DecorationListObserver(this, 0))
        viewModel.changesLive.observe(viewLifecycleOwner, DecorationListObserver(this, 1))
    }


    /**
     * Selecting the current id again does nothing, so no empty change list is posted. If no rows
     * are loaded yet, the id is still stored but nothing is posted.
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
            }else if(item is OwnDressViewData){
                val select = item.dress.ownId == dressId
                if(item.isChecked != select){
                    item.isChecked = select
                    changes.add(PayloadResult(select, position))
                }
            }
        }
        if(changes.isNotEmpty()){
            viewModel.changes.postValue(changes)
        }

    }

    /**
     * Returns null when there are no rows, or when the selected id matches only an owned row.
     */
    override fun getSelectedDress(): DressModel.Dress? {
        return viewModel.items.value
            ?.filterIsInstance<DressViewData>()
            ?.firstOrNull { it.dress.id == viewModel.selectedId }
            ?.dress
    }

    override fun getSelectedOwnDress(): DressModel.OwnDress? {
        return viewModel.items.value
            ?.filterIsInstance<OwnDressViewData>()
            ?.firstOrNull { it.dress.ownId == viewModel.selectedId }
            ?.dress
    }

    override fun reloadData(own: Boolean, loadMore: Boolean) {
        //只有一个分页列表，own 不起作用
        val pages = viewModel.ownDecorationPages
        if(loadMore){
            pages.loadMore()
        }else{
            pages.reloadAll()
        }
    }

    override fun getTabType(): Int {
        return 3
    }

}
