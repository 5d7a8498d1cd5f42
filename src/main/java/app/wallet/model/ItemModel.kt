package app.wallet.model

/**
 * A row of the user's own page: its kind, title, optional subtitle and whether its badge shows.
 */
data class ItemModel(
    val kind: ItemType,
    val title: String,
    val subtitle: String? = null,
    val visible: Boolean = false,
)
