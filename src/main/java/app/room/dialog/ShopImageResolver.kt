package app.room.dialog

import com.aldavia.boba.R

/**
 * The face image of a tarot card by its point (1 to 13); any other point shows the closed card.
 */
object ShopImageResolver {
    private val faces = intArrayOf(
        R.drawable.tarot_open_1, R.drawable.tarot_open_2, R.drawable.tarot_open_3, R.drawable.tarot_open_4,
        R.drawable.tarot_open_5, R.drawable.tarot_open_6, R.drawable.tarot_open_7, R.drawable.tarot_open_8,
        R.drawable.tarot_open_9, R.drawable.tarot_open_10, R.drawable.tarot_open_11, R.drawable.tarot_open_12,
        R.drawable.tarot_open_13
    )

    fun cardImageRes(point: Int): Int = faces.getOrNull(point - 1) ?: R.drawable.tarot_unopen

    /** The same image, for a card id as the chat's tarot message holds it. */
    fun resolveUrl(cardId: Int): Int = cardImageRes(cardId)
}
