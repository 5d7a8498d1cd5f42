/*
 * Backs the mount list: LiveData holds the rows and an empty flag, two paged loaders of 30 fill
 * them, and the default EventBus delivers dress changes. The ownPages callback builds rows from
 * owned mounts, records the worn one in dressingId, and puts in an empty placeholder when nothing
 * is owned. onDressChangeEvent rewrites the worn flag of each row in place and republishes the
 * same list. Registration happens in init, so events arrive from construction onward.
 */
package syvinex

import ui.scroll.PayloadResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import app.dress.DressChangeEvent
import app.dress.viewdata.EmptyViewData
import app.dress.viewdata.OwnDressViewData
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import ping.PingUtils

class MountViewModel : BaseViewModel() {
    /**
     * Set only when a non-empty own page arrives: the own id of the worn mount, or of the first
     * row when none is worn; an empty page leaves it unchanged.
     */
    var dressingId = 0

    val itemBgIds = listOf(
        R.drawable.dress_up_item_bg_0,
        R.drawable.dress_up_item_bg_1,
        R.drawable.dress_up_item_bg_2,
        R.drawable.dress_up_item_bg_3,
    )

    val dressListLive = MutableLiveData<List<Any>>()
    /**
     * This and the other aliases below point at the same LiveData objects, so posting to any one
     * of them reaches every observer of the others.
     */
    val dressList = dressListLive

    val emptyState = MutableLiveData<Boolean>()
    val emptyStateData = emptyState

    /** Rows whose selection flipped (payload, position), as the list fragment posts them. */
    val purchaseStatus = MutableLiveData<List<PayloadResult>>()
    val purchaseStatusData = purchaseStatus
    val purchaseStatusAlias = purchaseStatus
    val payloadUpdates = purchaseStatus
    val dressListState = dressListLive
    val emptyStateAlias = emptyState

    init {
        // 取默认实例（不存在时创建）后注册订阅
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    /**
     * Pages of 30 over all mounts; the loader, row callback and error toast come from separate
     * classes.
     */
    val pages = MainModel.Pages(
        30,
        MountAllLoader.instance,
        MountPageCallback(this),
        DressErrorToast.instance
    )

    val ownPages = MainModel.Pages(
        30,
        MountOwnLoader.instance,
        { page, list ->
            emptyState.postValue(list.isEmpty())
            val newList = mutableListOf<Any>()
            if (list.isEmpty()) {
                val emptyViewData = EmptyViewData(
                    DressModel.Type.Mount,
                    R.drawable.empty_dress_up_icon,
                    PingUtils.getAppString(R.string.no_sit_for_now),
                    PingUtils.getAppString(R.string.go_to_shop_tv)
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
                    // Cycles the four backgrounds by index: row 5 gets 5 % 4 = 1, the second
                    // drawable.
                    val background = itemBgIds[index % itemBgIds.size]
                    OwnDressViewData(background, item.dressing, item)
                }

                if (noDressing) {
                    // Checks the first row so a selection still shows: for example, with three
                    // owned and none worn, row 0 is checked and dressingId takes its own id.
                    dressList.getOrNull(0)?.isChecked = true
                    val dress = dressList.getOrNull(0)
                    dressingId = dress?.dress?.ownId ?: 0
                }

                newList.addAll(dressList)
            }
            dressListLive.postValue(newList)
        },
        MountToastFunction
    )

    /**
     * Receives changes for every dress type but acts only on mount events.
     */
    @Subscribe
    fun onDressChangeEvent(event: DressChangeEvent) {
        if (event.type != DressModel.Type.Mount) {
            return
        }

        // Only own-dress rows are edited; the empty placeholder is skipped and a null list gives
        // nothing to do.
        val currentDressList = dressListLive.value?.filterIsInstance<OwnDressViewData>() ?: emptyList()
        currentDressList.forEach { dressViewData ->
            val newDressing = event.ownDressId == dressViewData.dress.ownId && event.isSyviNex
            dressViewData.dress.dressing = newDressing
        }

        // Re-sets the same list instance so observers are notified after the in-place edits.
        LiveDataHelpers.setOrPostValue(dressListLive, dressListLive.value)
    }

}
