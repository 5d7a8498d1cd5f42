/*
 * Returns true when the given channel info is null, otherwise false.
 */
package app.priletec

import com.garlerix.model.ChannelModel

object ChannelNullCheck : Function1<ChannelModel.ChannelInfo?, Boolean> {
    override fun invoke(p0: ChannelModel.ChannelInfo?): Boolean {
        return p0 == null
    }
}
