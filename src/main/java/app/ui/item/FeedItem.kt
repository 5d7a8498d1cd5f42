package app.ui.item

/** An item of a list that the app's adapters bind (moments, load-more rows, PK creation rows). */
interface FeedItem
