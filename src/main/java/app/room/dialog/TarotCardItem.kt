package app.room.dialog

/**
 * One of the tarot dialog's three cards: its point, and whether its face was drawn already.
 */
class TarotCardItem(val point: Int) {
    var revealed = false
}
