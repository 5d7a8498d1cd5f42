/*
 * Turns the second element of a pair into privilege rows, each with its remaining count (daily
 * total minus used, so 5 and 2 give 3), with only the first row selected. An empty list also posts
 * a blank selection with no card and a zero count.
 */
package app.priletec

import app.pk.viewdata.PrivilegeItem
import com.garlerix.model.ChannelModel

class CardListUpdater(val vm: PrivilegeCardViewModel) : (Pair<*, *>?) -> List<PrivilegeItem>? {
    override fun invoke(pair: Pair<*, *>?): List<PrivilegeItem>? {
        return (pair?.second as List<ChannelModel.PrivilegeCard>?)?.also {
            if (it.isEmpty()) {
                vm.selectedCard.postValue(PrivilegeItem(null, 0, false))
            }
        }
            ?.mapIndexed { idx, it ->
                PrivilegeItem(
                    it,
                    it.dailyTotalCount - it.dailyUsageCount,
                    idx == 0
                )
            }
    }
}
