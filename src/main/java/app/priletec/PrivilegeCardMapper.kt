/*
 * Turns the pair's first element into privilege rows. Each row's remaining count is daily total
 * minus used (for example, 5 and 2 give 3), and only the first row is selected. A null pair or
 * element gives null.
 */
package app.priletec

import app.pk.viewdata.PrivilegeItem
import com.garlerix.model.ChannelModel

object PrivilegeCardMapper : (Pair<*, *>?) -> List<PrivilegeItem>? {
    override fun invoke(pair: Pair<*, *>?): List<PrivilegeItem>? {
        return (pair?.first as List<ChannelModel.PrivilegeCard>?)?.mapIndexed { idx, it ->
            PrivilegeItem(
                it,
                it.dailyTotalCount - it.dailyUsageCount,
                idx == 0
            )
        }

    }
}
