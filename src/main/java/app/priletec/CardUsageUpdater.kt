package app.priletec

import com.garlerix.model.ChannelModel
import app.util.toast.showCommonToast

class CardUsageUpdater(val vm: PrivilegeCardViewModel, val dp: ChannelModel.PrivilegeCard) : (String, ChannelModel.PrivilegeCard?) -> Unit {
    override fun invoke(msg: String, card: ChannelModel.PrivilegeCard?) {
        if (card != null) {
            // Patches the matching item's remaining count in place; a null card skips this.
            val target = vm.cardList.value?.firstOrNull { it.card?.id == card.id }?.apply {
                availableCount = card.dailyTotalCount - card.dailyUsageCount
            }
            // Selection is reposted only for the card this updater was built with.
            if (card.id == dp.id) {
                vm.selectedCard.postValue(target)
            }
        }
        showCommonToast(msg)
    }
}
