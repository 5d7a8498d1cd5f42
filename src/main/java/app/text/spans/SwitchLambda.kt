package app.text.spans

/**
 * Function whose behaviour depends on kind: 0 accepts a string and returns Unit, any other kind returns 500L
 */
internal class SwitchLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                // Throws when param is not a non-null String. The value itself is not used.
                param as String
                Unit
            }
            else -> {
                500L
            }
        }
    }
}
