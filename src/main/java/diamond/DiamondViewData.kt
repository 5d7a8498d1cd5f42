/*
 * Pairs a Goods item with a selection flag that can change in place.
 */
package diamond

import com.garlerix.model.Goods

data class DiamondViewData(
    var isSelected: Boolean,
    val goods: Goods,

    )
