/*
 * Backs the owned tail-light list: one paged loader of 30 fills dressListLive with rows or an
 * empty placeholder, tracks the worn item in dressingId, and flags emptiness. It registers on the
 * default EventBus at construction. On a tail-light dress change it does not repost the whole
 * list; it posts only the affected rows, as position payloads, in purchaseStatus.
 */
package syvinex

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import util.AppGlobals
import app.dress.DressChangeEvent
import app.dress.viewdata.DressingState
import app.dress.viewdata.EmptyViewData
import app.dress.viewdata.OwnDressViewData
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import ui.scroll.PayloadResult

class TailLightViewModel : BaseViewModel() {

    private val itemBgIds = listOf(
        R.drawable.dress_up_item_bg_0,
        R.drawable.dress_up_item_bg_1,
        R.drawable.dress_up_item_bg_2,
        R.drawable.dress_up_item_bg_3
    )

    val dressListLive = MutableLiveData<List<Any>>()
    val dressList = dressListLive
    /**
     * Set only when a non-empty page arrives: the worn item's own id, or the first row's own id
     * when none is worn.
     */
    var dressingId = 0

    val emptyState = MutableLiveData<Boolean>()
    val emptyStateData = emptyState

    /**
     * Carries (DressingState, position) payloads for partial row refresh; the aliases below share
     * this object.
     */
    val purchaseStatus = MutableLiveData<List<PayloadResult>>()
    val purchaseStatusData = purchaseStatus
    val purchaseStatusAlias = purchaseStatus
    val dressListState = dressListLive
    val emptyStateAlias = emptyState

    init {
        // 取默认实例（不存在时创建）后注册订阅
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    val pages = MainModel.Pages(
        30,
        TailLightOwnDressesLoader,
        { page, list ->
            emptyState.postValue(list.isEmpty())
            val newList = mutableListOf<Any>()
            if (list.isEmpty()) {
                // The placeholder has an empty action text.
                val emptyViewData = EmptyViewData(
                    DressModel.Type.TailLight,
                    R.drawable.empty_dress_up_icon,
                    AppGlobals.getApp().getString(R.string.text_no_taillight),
                    ""
                )
                newList.add(emptyViewData)
            } else {
                var noDressing = true
                // When several rows are worn, the last one wins in dressingId.
                val dressList = list.mapIndexed { index, item ->
                    if (item.dressing) {
                        dressingId = item.ownId
                        noDressing = false
                    }
                    // Cycles the four backgrounds: row 6 gets 6 % 4 = 2, the third drawable.
                    val background = itemBgIds[index % itemBgIds.size]
                    OwnDressViewData(background, item.dressing, item)
                }

                if (noDressing) {
                    // Checks the first row so a selection still shows when nothing is worn.
                    dressList.getOrNull(0)?.isChecked = true
                    val dress = dressList.getOrNull(0)
                    dressingId = dress?.dress?.ownId ?: 0
                }

                newList.addAll(dressList)
            }
            LiveDataHelpers.setOrPostValue(dressListLive, newList)
        },
        TailLightToastFunction
    )

    @Subscribe
    fun onDressChangeEvent(event: DressChangeEvent) {
        // Events for other dress types are ignored.
        if (event.type != DressModel.Type.TailLight) {
            return
        }

        val resultList = mutableListOf<PayloadResult>()
        dressListLive.value?.forEachIndexed { index, item ->
            if (item is OwnDressViewData) {
                // A row's dressing flag is changed, and a payload added, only where its state
                // differs. Example: row 0 worn and row 2 matching the event gives payloads (false,
                // 0) and (true, 2), and unchanged rows add nothing.
                if (event.isSyviNex) {
                    val newDressing = item.dress.ownId == event.ownDressId
                    if (item.dress.dressing != newDressing) {
                        item.dress.dressing = newDressing
                        resultList.add(PayloadResult(DressingState(newDressing), index))
                    }
                } else {
                    // On this path dress.dressing is left untouched; every checked row only gets a
                    // not-worn payload.
                    if (item.isChecked) {
                        resultList.add(PayloadResult(DressingState(false), index))
                    }
                }
            }
        }
        // Posting is skipped when no row changed, so observers see no empty payload lists.
        if (resultList.isNotEmpty()) {
            purchaseStatus.postValue(resultList)
        }
    }
}
