/*
 * Holds the decoration screen state, with each mutable LiveData paired with a read-only view. One
 * MainModel.Pages with page size 30 feeds it, and its DecorationPageCallback fills items,
 * emptyState and selectedId. The view model registers on the default EventBus when it is built. On
 * each decoration DressChangeEvent it posts payloads only for rows that need a visual update.
 */
package syvinex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dress.DressChangeEvent
import app.dress.viewdata.DressingState
import app.dress.viewdata.OwnDressViewData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.viewmodel.BaseViewModel
import com.aldavia.boba.R
import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import ui.scroll.PayloadResult

class DecorationViewModel : BaseViewModel() {

    /**
     * ownId of the selected row; it stays 0 until a page with items arrives.
     */
    var selectedId = 0

    val backgroundIcons = listOf(
        R.drawable.dress_up_item_bg_0,
        R.drawable.dress_up_item_bg_1,
        R.drawable.dress_up_item_bg_2,
        R.drawable.dress_up_item_bg_3,
    )

    val items = MutableLiveData<List<Any>>()
    val itemsLive: LiveData<List<Any>> = items
    val emptyState = MutableLiveData<Boolean>()
    val emptyStateLive: LiveData<Boolean> = emptyState
    val emptyStateAlias: LiveData<Boolean> = emptyState
    val changes = MutableLiveData<List<PayloadResult>>()
    val changesLive: LiveData<List<PayloadResult>> = changes

    init {
        // Shared bus instance, created on first use.
        val bus = EventBus.getDefault()
        bus.register(this)
    }

    val ownDecorationPages = MainModel.Pages<DressModel.OwnDress>(
        30,
        DecorationOwnLoader.instance, DecorationPageCallback(this),
        DecorationErrorToast.instance,
    )

    @Subscribe
    fun onDressChangeEvent(event: DressChangeEvent) {
        if (event.type != DressModel.Type.Decoration) return
        val list = ArrayList<PayloadResult>()
        items.value?.forEachIndexed { index, any ->
            if (any !is OwnDressViewData) return@forEachIndexed
            if (event.isSyviNex) {
                // A row is marked worn only when its ownId equals ownDressId; rows already in that
                // state yield no payload.
                val value = any.dress.ownId == event.ownDressId
                if (any.dress.dressing != value) {
                    any.dress.dressing = value
                    list.add(PayloadResult(DressingState(value), index))
                }
            } else if (any.isChecked) {
                list.add(PayloadResult(DressingState(false), index))
            }
        }
        // Nothing is posted when no row changed, so observers get no empty update.
        if (list.isNotEmpty()) changes.postValue(list)
    }
}
