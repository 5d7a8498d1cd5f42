package app.priletec

import app.pk.viewdata.EmptyChannelViewData

/**
 * Forwards each list to the owner's output, so observers never receive an empty list.
 */
class ListPlaceholderObserver(private val owner: SummaryViewModel) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        val LiveData = owner.output

        if (list.isEmpty()) {
            // An empty result is shown as a single placeholder row, the one the PK channel search list registers
            val placeholder = arrayOf<Any>(EmptyChannelViewData())
            val placeholderList = arrayListOf(*placeholder)
            LiveData.postValue(placeholderList)
        } else {
            LiveData.postValue(list)
        }
    }
}
