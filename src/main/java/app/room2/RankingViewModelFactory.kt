/*
 * Supplies ranking ViewModels. Type 0 gets a PairedLiveDataViewModel scoped to the fragment, and
 * any other type gets a LiveDataViewModel scoped to the activity, so every fragment in that
 * activity receives the same instance.
 */
package app.room2

import androidx.lifecycle.ViewModelProvider
import app.priletec.PairedLiveDataViewModel
import app.viewmodel.LiveDataViewModel
import com.aldavia.boba.room.RoomRankingListFragment

internal class RankingViewModelFactory(
    private val fragment: RoomRankingListFragment,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> ViewModelProvider(fragment).get(PairedLiveDataViewModel::class.java)
            else -> ViewModelProvider(fragment.requireActivity()).get(LiveDataViewModel::class.java)
        }
    }
}
