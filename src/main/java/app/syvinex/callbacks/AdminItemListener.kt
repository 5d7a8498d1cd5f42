package app.syvinex.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import app.dress.viewdata.EmptyViewData
import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment

/** The dress grid's span lookup: the empty-state row takes both columns, a dress one. */
class AdminItemListener(private val fragment: BaseDressListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.items.getOrNull(position) is EmptyViewData) 2 else 1
}
