package hallhandlers

import androidx.recyclerview.widget.GridLayoutManager
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import com.garlerix.model.MainModel

/**
 * Rooms take one column of the hot list's grid; the banner block and titles take a whole row.
 */
class HomeHotSpanSizeLookup(private val fragment: HomeHotFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.items.getOrNull(position)
        return if (item is MainModel.ChannelInfoInSearch) 1 else fragment.columnType
    }
}
