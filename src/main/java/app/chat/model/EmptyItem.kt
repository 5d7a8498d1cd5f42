package app.chat.model

/** The one row an empty conversation list shows (EmptyMessageAdapter draws it). */
class EmptyItem
