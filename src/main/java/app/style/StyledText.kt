package app.style

/** A text with its size; -Float.MAX_VALUE / Int.MIN_VALUE mark the size as unset. */
class StyledText {
    var text: CharSequence? = null
    var textSize = -Float.MAX_VALUE
    var textSizeUnit = Int.MIN_VALUE
}
