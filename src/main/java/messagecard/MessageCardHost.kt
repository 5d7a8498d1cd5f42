package messagecard

/**
 * An activity that can host the incoming-message card (MessageCardController): the card is shown
 * only while the host allows it.
 */
interface MessageCardHost {
    fun onCardEnabled(): Boolean

    fun shouldShowMessageCard(): Boolean = onCardEnabled()
}
