package app.family.ui

/** A section title of the manager settings list (deputies, members). */
data class DeputyHeaderItem(val title: String)
