/*
 * Lets a grid give each position a span size that depends on the item at that position.
 */
package app.util.recycler

import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter

class GridSpanSizeLookup(
    private val spanCallback: (Int, Any?) -> Int,
    private val adapter: MultiTypeAdapter
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Read from the adapter's current items on every call, so spans follow later list
        // replacements.
        val model = adapter.items[position]
        return spanCallback(position, model)
    }
}
