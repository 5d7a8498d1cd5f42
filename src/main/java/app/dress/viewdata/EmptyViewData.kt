/*
 * Holds an empty-state icon and two tip texts for one dress type.
 */
package app.dress.viewdata

import com.garlerix.model.DressModel

data class EmptyViewData(
    val type: DressModel.Type,
    val emptyTipIcon: Int,
    val emptyTip: String,
    val emptySubTip: String
)
