package viewmodel

import androidx.lifecycle.MutableLiveData
import app.util.toast.CommonUtils
import app.viewdata.FilterTimeViewData
import app.viewmodel.BaseViewModel
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

/**
 * The room's bill records of one month: recordList holds the month row ("yyyy-MM") and the
 * records (one empty record when there are none), recordTotals this week's and this month's sums.
 */
class RoomFlowRecordViewModel : BaseViewModel() {

    val recordList = MutableLiveData<List<Any>>()

    /** (week sum, month sum). */
    val recordTotals = MutableLiveData<Pair<Int?, Int?>>()

    private var initialized = false

    /** Loads the given month once; later calls keep what was chosen. */
    fun init(year: Int, month: Int) {
        if (initialized) return
        initialized = true
        select(year, month)
    }

    /** Loads the bill records of month (1..12) of year. */
    fun select(year: Int, month: Int) {
        if (Models.channelModel.currentChannel == null) return
        val timeRow = FilterTimeViewData(String.format("%d-%02d", year, month))
        Models.channelModel.loadBillRecords(year, month, { weekSum, monthSum, records ->
            recordTotals.value = Pair(weekSum, monthSum)
            val rows = ArrayList<Any>()
            rows.add(timeRow)
            if (records.isEmpty()) rows.add(ChannelModel.BillRecord(true, 0, 0L)) else rows.addAll(records)
            recordList.value = rows
        }, { message -> CommonUtils.showCommonToast(message) })
    }
}
