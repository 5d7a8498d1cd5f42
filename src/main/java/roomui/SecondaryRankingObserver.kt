package roomui

import android.view.View
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.room.RoomRankingListFragment
import com.garlerix.model.MainModel

/**
 * The user's own place under a room ranking list (RoomRankingListFragment's secondary value): rank,
 * avatar, name and value; without a rank, the not-in-the-list text in place of the value.
 */
class SecondaryRankingObserver(private val fragment: RoomRankingListFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val self = value as? MainModel.UserInRankings ?: return
        val binding = fragment.binding
        binding.nickName.text = self.nickname
        GlideUtils.shopImageOfGlide(fragment.context, self.avatarUrl, binding.avatar)
        binding.userRankingInfo.text = self.index?.toString() ?: "-"
        binding.rankingValue.text = self.giftValue.toString()
        binding.rankingValueContainer.visibility = if (self.index != null) View.VISIBLE else View.GONE
        binding.rankingNotInList.visibility = if (self.index != null) View.GONE else View.VISIBLE
    }
}
