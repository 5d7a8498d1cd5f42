/*
 * Turns a loaded page of avatar dresses into view rows for the owner view model. Each row gets a
 * background icon cycled by index, and only the first row is marked selected, with its id stored
 * as owner.selectedId.
 */
package syvinex

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.DressModel
import app.dress.viewdata.DressViewData

class AvatarDressListHandler(private val owner: AvatarViewModel) : (Int, List<*>) -> Unit {
    override fun invoke(page: Int, data: List<*>) {
        val items = owner.items
        val newList = data.mapIndexed { index, item ->
            val dress = item as DressModel.Dress
            val isFirst = index == 0
            if (isFirst) {
                owner.selectedId = dress.id
            }
            val icon = owner.backgroundIcons[index % owner.backgroundIcons.size]
            DressViewData(icon, isFirst, dress)
        }
        LiveDataHelpers.setOrPostValue(items, newList)
    }
}
