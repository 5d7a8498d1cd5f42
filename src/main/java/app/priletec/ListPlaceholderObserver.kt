package app.priletec

import app.pk.viewdata.EmptyListItem

/**
 * Forwards each list to the owner's output, so observers never receive an empty list.
 */
class ListPlaceholderObserver(private val owner: SummaryViewModel) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        val LiveData = owner.output

        if (list.isEmpty()) {
            // An empty result is shown as a single placeholder item
            val placeholder = arrayOf<Any>(EmptyListItem())
            val placeholderList = arrayListOf(*placeholder)
            LiveData.postValue(placeholderList)
        } else {
            LiveData.postValue(list)
        }
    }
}
