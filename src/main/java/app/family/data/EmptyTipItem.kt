package app.family.data

/** A search list's empty-result row: the tip text it shows. */
data class EmptyTipItem(val text: String)
