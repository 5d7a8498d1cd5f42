/*
 * Lists tail-light dresses as tab type 4, backed by a TailLightViewModel shared across the
 * activity. The selection lives in viewModel.dressingId. It is matched against dress.id for shop
 * items and against ownId for owned items. selectItem flips isChecked on only the items whose
 * state changes and posts their indexes as payload results. Both lookups return null when the list
 * is not loaded yet or nothing matches.
 */
package com.aldavia.boba.home.mine.syvinex

import androidx.lifecycle.ViewModelProvider
import app.dress.viewdata.DressViewData
import app.dress.viewdata.OwnDressViewData
import app.syvinex.callbacks.TailLightObserver
import com.garlerix.model.DressModel
import syvinex.TailLightViewModel
import ui.scroll.PayloadResult

class TailLightListFragment : BaseDressListFragment() {

    /**
     * Scoping to requireActivity lets every fragment in the same activity share one view model and
     * one selection.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity())[TailLightViewModel::class.java] }

    override fun initListener() {
        super.initListener()
        viewModel.dressListState.observe(viewLifecycleOwner, TailLightObserver(this, 0))

        viewModel.purchaseStatusAlias.observe(viewLifecycleOwner, TailLightObserver(this, 1))
    }

    override fun getSelectedDress(): DressModel.Dress? {
        return viewModel.dressListLive.value
            ?.filterIsInstance<DressViewData>()
            ?.find { it.dress.id == viewModel.dressingId }
            ?.dress
    }

    override fun getSelectedOwnDress(): DressModel.OwnDress? {
        return viewModel.dressListLive.value
            ?.filterIsInstance<OwnDressViewData>()
            ?.find { it.dress.ownId == viewModel.dressingId }
            ?.dress
    }

    override fun getTabType(): Int {
        return 4
    }

    @Suppress("DuplicatedCode")
    override fun selectItem(id: Int) {
        // Selecting the current id again posts nothing.
        if (viewModel.dressingId == id) {
            return
        }
        viewModel.dressingId = id
        val result = mutableListOf<PayloadResult>()
        // Example: items [shop id 5 checked, shop id 7 unchecked] and selectItem(7) add
        // PayloadResult(false, 0) and PayloadResult(true, 1). Other items are left untouched.
        viewModel.dressListLive.value?.forEachIndexed { index, any ->
            when (any) {
                is DressViewData -> {
                    val checked = any.dress.id == id
                    if (any.isChecked != checked) {
                        any.isChecked = checked
                        result.add(PayloadResult(checked, index))
                    }
                }

                is OwnDressViewData -> {
                    val checked = any.dress.ownId == id
                    if (any.isChecked != checked) {
                        any.isChecked = checked
                        result.add(PayloadResult(checked, index))
                    }
                }
            }
        }
        // postValue runs only when at least one item changed.
        if (result.isNotEmpty()) {
            viewModel.purchaseStatus.postValue(result)
        }
    }


    /**
     * refresh is not read: loadMore true pages forward, and anything else reloads all pages.
     */
    override fun reloadData(refresh: Boolean, loadMore: Boolean) {
        val pages = viewModel.pages
        if (loadMore) {
            pages.loadMore()
        } else {
            pages.reloadAll()
        }
    }
}
