/*
 * Keeps a list of PK seat rows in step with the channel's seats. Construction registers the view
 * model on the default EventBus and, when the channel has seats, posts one row per seat. Each
 * SeatsChangedEvent, handled on the main thread, first prunes chosenUserIds to users still seated
 * and then rebuilds every row, so the checked marks follow the pruned list.
 */
package app.priletec

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pk.viewdata.PkSeatViewData
import app.viewmodel.BaseViewModel
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.event.SeatsChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SeatListViewModel() : BaseViewModel() {

    val seatsLiveData = MutableLiveData<List<PkSeatViewData>>()

    val seats: LiveData<List<PkSeatViewData>> = seatsLiveData

    /**
     * User ids shown as checked in the rows; the event handler drops ids whose user has left a
     * seat.
     */
    var chosenUserIds = ArrayList<String>()

    init {
        EventBus.getDefault().register(this)
        Models.channelModel.channelSeats?.let {
            val list = ArrayList<PkSeatViewData>(it.size)
            var index = 0
            for (seat in it) {
                list.add(this.createSeatItem(index++, seat))
            }

            seatsLiveData.postValue(list)
        }

    }

    /**
     * A seated user gives the row its name, id and avatar URL and leaves avatarResId at 0.
     */
    private fun createSeatItem(i: Int, seat: ChannelModel.Seat) : PkSeatViewData {
        val seatedUser = seat.seatedUser

        var nickName = ""
        var userId: String? = null
        var avatarUrl = ""

        if (seatedUser != null) {
            nickName = seatedUser.nickName
            userId = seatedUser.userId
            avatarUrl = seatedUser.avatarUrl
        }

        var draw = 0

        // Empty seats show a seat icon and their index as name
        if (seatedUser == null) {
            // Example: empty seat 8 uses seat_8_icon and other empty seats use the microphone,
            // while a disabled seat uses the lock icon whatever its index.
            val icon = if (i == 8) R.drawable.seat_8_icon else R.drawable.room_microphone
            draw = if (!seat.seatEnable) R.drawable.room_microphone_lock else icon
            nickName = Models.context.getString(R.string.mic_index_format, i)
        }

        return PkSeatViewData(
            seatIndex = i,
            avatarResId = draw,
            avatarUrl = avatarUrl,
            name = nickName,
            seatUserId = userId,
            seatIsChecked = this.chosenUserIds.contains(userId)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeatsChangeEvent(event: SeatsChangedEvent) {
        // Stays null when the event has no seat list; the chosen ids are then kept and null is
        // posted as the seat list.
        var occupiedIds: ArrayList<String?>? = null
        val seatsList = event.seats

        if (seatsList != null) {
            val occupiedSeats = ArrayList<ChannelModel.Seat>()
            for (seat in seatsList) {
                if ((seat as ChannelModel.Seat).seatedUser != null) {
                    occupiedSeats.add(seat)
                }
            }
            occupiedIds = ArrayList<String?>(occupiedSeats.size)

            for (seat in occupiedSeats) {
                val user = seat.seatedUser
                occupiedIds.add(user?.userId)
            }
        }

        // Keep only chosen users that are still seated
        val iterator = this.chosenUserIds
        // Example: chosen [a, b] with seated users [a, c] leaves chosen [a].
        var userIds: List<String?>? = occupiedIds
        userIds?.let {
            val result = ArrayList<String>()
            for (item in iterator) {
                if (it.contains(item)) {
                    result.add(item)
                }
            }

            this.chosenUserIds.clear()
            this.chosenUserIds.addAll(result)
        }

        var message = "handleUserChooseData " + this.chosenUserIds + "  seatUserIdList " + userIds + " "

        Log.i(this.tag, message)

        var mappedList: ArrayList<PkSeatViewData>? = null
        if (seatsList != null) {
            mappedList = ArrayList<PkSeatViewData>()
            var index2 = 0
            // Row indices restart at 0 and follow the event's seat order.
            for (seat in seatsList) {
                mappedList.add(this.createSeatItem(index2++, seat as ChannelModel.Seat))
            }
        }

        Log.i(this.tag, "xxx onSeatsChangeEvent $mappedList")
        seatsLiveData.postValue(mappedList)
    }

}
