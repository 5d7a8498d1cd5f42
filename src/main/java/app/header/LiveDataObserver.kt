/*
 * Observer shared by two fragments, with mode deciding the cast: mode 0 expects a HomeHotFragment
 * and any other mode a RoomDetailFragmentDialog, so a mismatched fragment throws
 * ClassCastException.
 */
package app.header

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import com.aldavia.boba.room.detail.RoomDetailFragmentDialog

/**
 * mode 0 reloads the hot list, any other mode feeds the room detail list
 */
class LiveDataObserver(private val fragment: Fragment, private val mode: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                val f = fragment as HomeHotFragment
                // The emitted value is ignored here; it records the current selected index and
                // reloads page 1.
                f.lastVersion = ChannelLockCache.selectedIndex
                f.loadPage(f.menuId, false)
            }
            else -> {
                val list = data as List<Nothing>?
                val f = fragment as RoomDetailFragmentDialog
                Log.i(f.logTag, "xxx detailLiveData $list")
                // A null value leaves the adapter's current list as it was.
                if (list != null) {
                    val adapter = f.adapter
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
