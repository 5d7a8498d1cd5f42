/*
 * Type 0 posts true to statusLiveData and fills the multi-type adapter with ranked families. Type
 * 1 reloads family news when the value is 1. Every other type posts true to statusLiveData.
 */
package app.family.ui

import androidx.lifecycle.Observer
import com.drakeet.multitype.MultiTypeAdapter
import app.family.data.FamilyRankingViewData
import app.family2.FamilyMenuViewModel
import app.viewmodel.LiveDataViewModel
import com.aldavia.boba.home.family.FamilyNewListFragment
import com.garlerix.model.FamilyModel

/**
 * 按 type 分发的 LiveData 观察者：0 为家族列表，1 为刷新信号，其他为字符串消息。
 */
internal class FamilyNewListObserver(private val fragment: FamilyNewListFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val families = t as List<FamilyModel.FamilyInfo>?
                val host = this.fragment
                host.familyViewModel.statusLiveData.postValue(true)
                // A null list still posts the status but leaves the adapter's items unchanged.
                if (families != null) {
                    val adapter: MultiTypeAdapter = host.adapter
                    // 排名从 1 开始
                    val list = families.mapIndexed { index, info -> FamilyRankingViewData(index + 1, info) }
                    // The new list replaces the adapter's items entirely, so notifyDataSetChanged
                    // redraws every row.
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                val num = t as Int?
                if (num != null && num == 1) {
                    this.fragment.listViewModel.repository.loadFamilyNews(
                        false
                    )
                }
            }

            else -> {
                (t as String?)
                this.fragment.familyViewModel.statusLiveData.postValue(
                    true
                )
            }
        }
    }

}
