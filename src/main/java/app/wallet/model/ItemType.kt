package app.wallet.model

/** The kinds of rows of the user's own page; the order is the one the row click handler reads. */
enum class ItemType { ITEM_DONATE, ITEM_INVITE, ITEM_GIF, ITEM_METAL }
