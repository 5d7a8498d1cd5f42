/*
 * Posts each page to viewModel.cards through postValue as a pair. The first part holds every item,
 * and the second holds only the ChannelCard-type items, in page order.
 */
package channel.privilege

import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel

class ChannelCardsPageMapper(private val viewModel: PrivilegeRepository) :
    (MainModel.Page<ChannelModel.PrivilegeCard>) -> Unit {

    override fun invoke(page: MainModel.Page<ChannelModel.PrivilegeCard>) {
        viewModel.cards.postValue(page.items to page.items.filter {
            it.type == ChannelModel.PrivilegeType.ChannelCard
        })
    }
}
