/*
 * Prepends a flag to a (Boolean, String) result: mode 0 passes false, any other mode passes true,
 * ahead of both values.
 */
package app.orderdetail


class RefundResultCallback(
    val callback: (Boolean, Boolean, String) -> Unit,
    val mode: Int
) : Function2<Boolean, String, Unit> {
    override fun invoke(p1: Boolean, p2: String) {
        when (mode) {
            0 -> callback.invoke(false, p1, p2)
            else -> callback.invoke(true, p1, p2)
        }
    }
}
