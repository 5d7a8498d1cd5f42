/*
 * Describes a titled list item; the one-argument constructor sets type 0, arrow shown, create-room
 * hidden.
 */
package app.family.data

data class TitleItemViewData(
    val itemType: Int, val title: String,
    val isVisibleArrow: Boolean,
    val isVisibleCreateRoom: Boolean
) {
    constructor(title: String) : this(
        title = title,
        itemType = 0,
        isVisibleArrow = true,
        isVisibleCreateRoom = false,
    )
}
