package channel.privilege

import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel

class ChannelCardsPageMapper(private val viewModel: PrivilegeRepository) :
    (MainModel.Page) -> Unit {

    override fun invoke(page: MainModel.Page) {
        // Posts all items paired with their channel-card subset. postValue can be called off the
        // main thread.
        viewModel.cardsLiveData.postValue(page.items to page.items.filter {
            it.type == ChannelModel.PrivilegeType.ChannelCard
        })
    }
}
