package app.language

/** One row of the language list: the language's name, the check mark shown, and its code. */
data class InternationalItem(val language: String, var iconRes: Int?, val flag: Int)
