/*
 * Builds the card list from the repository's cards and tracks which card is selected. It posts
 * each row's selection change as a flag and index pair.
 */
package app.priletec

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pk.viewdata.PrivilegeItem
import app.viewmodel.BaseViewModel
import ui.scroll.PayloadResult
import channel.privilege.PrivilegeRepository
import com.android.billingclient.api.LiveDataHelpers

class PrivilegeCardViewModel(val repository: PrivilegeRepository) : BaseViewModel() {

    val selectedCard = MutableLiveData<PrivilegeItem?>()
    val cardChanges = MutableLiveData<List<PayloadResult>>()
    val cardList: LiveData<List<PrivilegeItem>?>

    init {
        val cards = repository.cards
        LiveDataHelpers.map(cards, CardListUpdater(this))
        cardList = LiveDataHelpers.map(cards, PrivilegeCardMapper)
        LiveDataHelpers.map(cards, NonEmptyFilter)
    }

    /**
     * Marks the row whose card id matches as selected and every other row as unselected. It
     * records a PayloadResult only where a flag changed, and posts only if one did. For example,
     * rows A (selected) and B with B's id give (false, 0) and (true, 1).
     */
    fun selectCard(id: Long) {
        val temp = ArrayList<PayloadResult>()
        cardList.value?.forEachIndexed { index, it ->
            val cur = it.card?.id == id
            if (cur) {
                selectedCard.postValue(it)
            }
            if (it.isSelected != cur) {
                temp.add(PayloadResult(cur, index))
                it.isSelected = cur
            }
        }
        if(temp.isNotEmpty()) cardChanges.postValue(temp)
    }

}
