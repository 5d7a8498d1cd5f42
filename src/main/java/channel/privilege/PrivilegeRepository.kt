package channel.privilege

import androidx.lifecycle.MutableLiveData
import com.garlerix.model.ChannelModel

/**
 * Holds the privilege cards the gift panel loaded: every card, paired with the channel cards among
 * them (ChannelCardsPageMapper posts both; PrivilegeCardViewModel maps them to its items).
 */
class PrivilegeRepository {
    val cards = MutableLiveData<Pair<List<ChannelModel.PrivilegeCard>, List<ChannelModel.PrivilegeCard>>>()
}
