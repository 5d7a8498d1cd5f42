package util

/** This many dp in pixels, on the device's display (LocaleUtils.dpToPx). */
val Int.dp: Int
    get() = LocaleUtils.dpToPx(this)
