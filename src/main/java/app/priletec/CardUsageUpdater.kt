package app.priletec

import app.pk.viewdata.PrivilegeItem
import com.garlerix.model.ChannelModel
import app.util.toast.showCommonToast

class CardUsageUpdater(val vm: PrivilegeCardViewModel, val dp: ChannelModel.PrivilegeCard) : (String, ChannelModel.PrivilegeCard?) -> Unit {
    override fun invoke(msg: String, card: ChannelModel.PrivilegeCard?) {
        if (card != null) {
            // Patches the matching row's remaining count in the current list (PrivilegeItem is
            // immutable, so the row is replaced by a copy in the same list); a null card skips this.
            @Suppress("UNCHECKED_CAST")
            val list = vm.cardList.value as? MutableList<PrivilegeItem>
            val index = list?.indexOfFirst { it.card?.id == card.id } ?: -1
            val target = if (list != null && index >= 0) {
                list[index].copy(availableCount = card.dailyTotalCount - card.dailyUsageCount).also { list[index] = it }
            } else {
                null
            }
            // Selection is reposted only for the card this updater was built with.
            if (card.id == dp.id) {
                vm.selectedCard.postValue(target)
            }
        }
        showCommonToast(msg)
    }
}
