/*
 * Forwards a selection index to the dress list fragment. Each kind casts the value to Number and
 * truncates it to Int, so 2.9 selects item 2; a null or non-numeric value fails the cast.
 */
package app.syvinex.callbacks

import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment

class DressListIndexHandler(
    private val fragment: BaseDressListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val intValue = (value as Number).toInt()
                fragment.selectItem(intValue)
            }
            1 -> {
                val intValue = (value as Number).toInt()
                fragment.selectItem(intValue)
            }
            else -> {
                val intValue = (value as Number).toInt()
                fragment.selectItem(intValue)
            }
        }
    }
}
