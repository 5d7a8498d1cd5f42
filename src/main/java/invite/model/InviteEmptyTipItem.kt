package invite.model

/** The single row an empty invite list shows: an icon (0 keeps the layout's own) and a tip text. */
data class InviteEmptyTipItem(val imageRes: Int, val text: String)
