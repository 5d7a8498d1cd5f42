package app.dress

import com.garlerix.model.DressModel

/**
 * Event class representing a change in dress status
 *
 * @param ownDressId ID of the dress owned by the user
 * @param isSyviNex Whether the dress is worn (true) or removed (false)
 * @param type Type of dress (defined in DressModel.Type)
 */
data class DressChangeEvent(
    val ownDressId: Int,
    val isSyviNex: Boolean,
    val type: DressModel.Type
)
