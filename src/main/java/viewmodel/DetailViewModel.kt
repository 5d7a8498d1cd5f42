package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewdata.AdminItemViewData
import app.viewdata.FamilyItem
import app.viewdata.FlowRecordItem
import app.viewmodel.BaseViewModel
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.UserModel
import viewdata.ChannelDetailViewData
import viewdata.ReceivedGiftViewData
import viewdata.RoomPresentEmptyViewData

/**
 * The room detail's rows: the room, its owner and admins, its family, the flow record entry, then
 * the received gifts (or the no-gifts row). localData holds the loaded channel detail, source the
 * received gifts; combined is rebuilt from both whenever either changes.
 */
class DetailViewModel : BaseViewModel() {

    val logTag: String
        get() = tag

    /** Whether source was added to combined already. */
    var sourceAdded = false

    var source: LiveData<MainModel.Page<UserModel.GiftInfo>?>? = null

    val localData = MutableLiveData<ChannelModel.ChannelDetail?>()

    val combined = MediatorLiveData<List<Any>>()

    /** Rebuilds combined from the current detail and gifts. */
    fun rebuild() {
        val rows = ArrayList<Any>()
        val detail = localData.value
        if (detail != null) {
            rows.add(ChannelDetailViewData(detail.channel))
            val owner = detail.admins.firstOrNull { it.role == ChannelModel.Role.Owner }
            rows.add(AdminItemViewData(owner, ArrayList(detail.admins.filter { it !== owner })))
            rows.add(FamilyItem(detail.family))
            rows.add(FlowRecordItem())
        }
        val gifts = source?.value?.items.orEmpty()
        rows.add(ReceivedGiftViewData())
        if (gifts.isEmpty()) rows.add(RoomPresentEmptyViewData()) else rows.addAll(gifts)
        combined.value = rows
    }
}
