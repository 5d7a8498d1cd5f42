package app.channel.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.home.BannerInChannelListModel
import com.aldavia.boba.home.hall.ChannelListFragment

/**
 * Spans of the channel grid: the banner row takes the whole width, each channel one column.
 */
class ChannelSpanLookup(private val fragment: ChannelListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter.items.getOrNull(position)
        return if (item is BannerInChannelListModel) fragment.gridLayoutManager?.spanCount ?: 2 else 1
    }
}
