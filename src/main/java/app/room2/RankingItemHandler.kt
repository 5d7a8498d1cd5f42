/*
 * Fills the ranking fragment's binding with the current user's ranking entry, and a null entry
 * leaves every view unchanged. The ranking number and the not-in-list view swap according to
 * whether the entry has an index. An optional gift-gap line is shown when a value is present. Two
 * medal tags, avatar and nickname are then set from the same entry.
 */
package app.room2

import android.text.Html
import android.view.View
import android.widget.TextView
import app.badge.MetalTag
import app.util.recycler.loadCardImage
import com.aldavia.boba.R
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.room.RoomRankingListFragment
import com.garlerix.model.MainModel

internal class RankingItemHandler(private val fragment: RoomRankingListFragment) :
    Function1<MainModel.UserInRankings?, Unit> {

    override fun invoke(item: MainModel.UserInRankings?) {
        if (item == null) return
        fragment.binding.apply {
            val ranking = item.index
            // A null index means the user is not on the list, so the number view is hidden and the
            // not-in-list view is shown with an empty number.
            val isRanked = ranking != null
            rankingValueContainer.visibility = if (isRanked) View.VISIBLE else View.GONE
            rankingNotInList.visibility = if (isRanked) View.GONE else View.VISIBLE
            (rankingValue as TextView).text = ranking?.toString() ?: ""
            // The gift-gap line appears only when differGiftValue exists. It uses the status
            // format when the user is ranked and the distance-to-list format otherwise, and both
            // are rendered as HTML.
            userRankingInfo.visibility = if (item.differGiftValue == null) View.GONE else View.VISIBLE
            if (item.differGiftValue != null) {
                @Suppress("DEPRECATION")
                val s1 = Html.fromHtml(
                    fragment.getString(
                        if (isRanked)
                            R.string.room_ranking_status_info_format
                        else
                            R.string.room_ranking_distance_on_list_value_format,
                        item.differGiftValue
                    )
                )
                (userRankingInfo as TextView).text = s1
            }
            // Scans medals for case-insensitive matches in levelIconName: "treasure" fills the
            // first tag and "charm" fills the second. When several medals match, the last one
            // wins, and no match or no medals leaves that tag null.
            var tagCurrent: MetalTag? = null
            var tagContribute: MetalTag? = null
            item.medals?.forEach {
                val levelIconName = it.levelIconName
                if (levelIconName != null && levelIconName.contains("treasure", true)) {
                    tagCurrent = it.tagModel()
                }
                val levelIconName1 = it.levelIconName
                if (levelIconName1 != null && levelIconName1.contains("charm", true)) {
                    tagContribute = it.tagModel()
                }
            }
            (chargeLevel as ChatTagView).setTags(tagCurrent, tagContribute)
            (avatar as RoundImageView).loadCardImage(item.avatarUrl, 100)
            (nickName as TextView).text = item.nickname.trim().toString()
        }
    }
}
