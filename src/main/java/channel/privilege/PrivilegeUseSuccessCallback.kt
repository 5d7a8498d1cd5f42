/*
 * Passes a fixed success message, together with the card that was used, to the updater.
 */
package channel.privilege

import app.priletec.CardUsageUpdater
import com.garlerix.model.ChannelModel

class PrivilegeUseSuccessCallback(private val callback: CardUsageUpdater) :
    (ChannelModel.PrivilegeCard) -> Unit {

    override fun invoke(card: ChannelModel.PrivilegeCard) {
        callback("使用成功", card)
    }
}
