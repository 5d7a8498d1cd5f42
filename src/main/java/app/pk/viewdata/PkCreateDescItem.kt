package app.pk.viewdata

import app.ui.item.FeedItem

/** The rules block of the PK create list; type picks the rules: 0 single, 1 group, 2 room. */
data class PkCreateDescItem(val type: Int) : FeedItem
