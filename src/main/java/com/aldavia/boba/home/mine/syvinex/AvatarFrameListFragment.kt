/*
 * Avatar-frame tab of the dress list. It wires the activity-scoped AvatarViewModel into the shared
 * list base and keeps the one selected id in that view model. selectItem turns a selection into
 * per-row check changes: it flips isChecked in place on matching rows and posts only the positions
 * that changed. The two getters look the selected id up again among the current rows, and
 * reloadData chooses between the all-avatar and owned-avatar pagers.
 */
package com.aldavia.boba.home.mine.syvinex

import androidx.lifecycle.ViewModelProvider
import app.dress.viewdata.DressViewData
import app.dress.viewdata.OwnDressViewData
import app.syvinex.callbacks.AvatarFrameObserver
import com.garlerix.model.DressModel
import syvinex.AvatarViewModel
import ui.scroll.PayloadResult

class AvatarFrameListFragment : BaseDressListFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance and its
     * selectedId. It is created on first use, which must come after attach because requireActivity
     * throws otherwise.
     */
    val viewModel:AvatarViewModel by lazy {
        ViewModelProvider(requireActivity())[AvatarViewModel::class.java]
    }

    override fun initListener() {
        super.initListener()
        viewModel.itemsLive.observe(viewLifecycleOwner, AvatarFrameObserver(this, 0))
        viewModel.changesLive.observe(viewLifecycleOwner, AvatarFrameObserver(this, 1))
    }


    /**
     * Example: with rows [DressViewData id 5 checked, OwnDressViewData ownId 7 unchecked] and
     * dressId 7, this posts PayloadResult(false, 0) and PayloadResult(true, 1). Passing the same
     * id again returns early and posts nothing.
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
        val pages = viewModel.allAvatarPages
        val ownPages = viewModel.ownAvatarPages
        if(loadMore){
            if(own){
                ownPages.loadMore()
            }else{
                pages.loadMore()
            }

        }else{
            if(own){
                ownPages.reloadAll()
            }else{
                pages.reloadAll()
            }
        }
    }

    override fun getTabType(): Int {
        return 1
    }

}
