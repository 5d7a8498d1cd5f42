/*
 * Wraps a single title string; equality and hash are exactly those of the title.
 */
package app.pk.viewdata

class TitleViewData(val title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleViewData) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "TitleViewData(title=$title)"
    }


}
