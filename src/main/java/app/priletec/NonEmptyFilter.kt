/*
 * Tells whether the pair's first element is a non-empty card list, or null when the pair or that
 * element is null.
 */
package app.priletec

import com.garlerix.model.ChannelModel

object NonEmptyFilter : (Pair<*, *>?) -> Boolean? {
    override fun invoke(pair: Pair<*, *>?): Boolean? {
        return (pair?.first as List<ChannelModel.PrivilegeCard>?)?.isNotEmpty()
    }
}
