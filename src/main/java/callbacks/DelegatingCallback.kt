package callbacks

/**
 * A click on a user id: hands the id on to [inner]. [kind] names the caller.
 */
class DelegatingCallback(private val kind: Int, private val inner: (Any?) -> Any?) : (String) -> Unit {
    override fun invoke(userId: String) {
        inner(userId)
    }
}
