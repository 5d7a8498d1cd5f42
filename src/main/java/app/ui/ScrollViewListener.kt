package app.ui

/** Told how far a CompatibilityScrollView has scrolled, as a ratio of its first 200 px (not capped). */
fun interface ScrollViewListener {
    fun onHeightChanged(ratio: Float)
}
