package app.util.toast

import com.aldavia.boba.R

/**
 * Digit images of the draw-number emojis, indexed by digit 0..9. A draw number's colour picks the
 * set: 0 red, 1 blue, any other green; a single number uses the yellow set. The blue and green
 * sets have art for some digits only, the yellow digit stands in for the others.
 */
object NumberLookup {

    val defaultNumbers: IntArray = intArrayOf(
        R.drawable.emoji_y_0, R.drawable.emoji_y_1, R.drawable.emoji_y_2, R.drawable.emoji_y_3, R.drawable.emoji_y_4,
        R.drawable.emoji_y_5, R.drawable.emoji_y_6, R.drawable.emoji_y_7, R.drawable.emoji_y_8, R.drawable.emoji_y_9
    )

    val redNumbers: IntArray = intArrayOf(
        R.drawable.emoji_r_0, R.drawable.emoji_r_1, R.drawable.emoji_r_2, R.drawable.emoji_r_3, R.drawable.emoji_r_4,
        R.drawable.emoji_r_5, R.drawable.emoji_r_6, R.drawable.emoji_r_7, R.drawable.emoji_r_8, R.drawable.emoji_r_9
    )

    val blueNumbers: IntArray = intArrayOf(
        R.drawable.emoji_y_0, R.drawable.emoji_b_1, R.drawable.emoji_y_2, R.drawable.emoji_b_3, R.drawable.emoji_y_4,
        R.drawable.emoji_b_5, R.drawable.emoji_y_6, R.drawable.emoji_b_7, R.drawable.emoji_b_8, R.drawable.emoji_b_9
    )

    val greenNumbers: IntArray = intArrayOf(
        R.drawable.emoji_y_0, R.drawable.emoji_w_1, R.drawable.emoji_y_2, R.drawable.emoji_w_3, R.drawable.emoji_y_4,
        R.drawable.emoji_w_5, R.drawable.emoji_y_6, R.drawable.emoji_w_7, R.drawable.emoji_w_8, R.drawable.emoji_y_9
    )

    /** The single-number set (the same array as defaultNumbers). */
    val singleNumberRes: IntArray get() = defaultNumbers

    /** The images the rolling single number cycles through. */
    val numberImages: IntArray get() = defaultNumbers

    fun numbersForColor(color: Int): IntArray = when (color) {
        0 -> redNumbers
        1 -> blueNumbers
        else -> greenNumbers
    }

    fun numberResForColor(color: Int): IntArray = numbersForColor(color)
}
