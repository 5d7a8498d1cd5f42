package app.header

import androidx.recyclerview.widget.GridLayoutManager
import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment
import com.garlerix.model.MainModel

/**
 * Rooms take one column of the hall list's grid; the banner section takes a whole row.
 */
class HallItemSpanLookup(private val fragment: BobaHallitemFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.recommendChannels.getOrNull(position)
        return if (item is MainModel.ChannelInfoInSearch) 1 else fragment.columnType
    }
}
