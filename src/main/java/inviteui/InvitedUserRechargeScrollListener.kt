package inviteui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.user.invite.InvitedUserRechargeFragment

/**
 * The recharge list's scroll listener: once scrolling stops with the last row in view, the next
 * page of the current search type is requested (the view model skips it when there is no more).
 */
class InvitedUserRechargeScrollListener(private val fragment: InvitedUserRechargeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
            fragment.viewModel.requestRecharges(fragment.searchType, true)
        }
    }
}
