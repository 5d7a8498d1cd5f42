/*
 * Gives back a ViewModel scoped to the fragment's host activity: funcWay 0 yields
 * PkCooldownViewModel, and any other value yields SummaryViewModel.
 */
package app.room2

import androidx.lifecycle.ViewModelProvider
import app.priletec.PkCooldownViewModel
import app.priletec.SummaryViewModel
import com.aldavia.boba.room.RoomPkCreateFragment

/**
 * pk 房间用的
 * */
class ActivityViewModelProvider(private val childFrag1: RoomPkCreateFragment, private val funcWay: Int) : () -> Any? {
    override fun invoke(): Any? {
        return if (funcWay == 0) {
            // requireActivity throws if the fragment is not attached to an activity.
            ViewModelProvider(childFrag1.requireActivity()).get(PkCooldownViewModel::class.java)
        } else {
            ViewModelProvider(childFrag1.requireActivity()).get(SummaryViewModel::class.java)
        }
    }
}
