/*
 * A list callback that does nothing with its input. noOpInstance is one shared instance that Java
 * reads as a static field.
 */
package app.contract

class EmptyListConsumer : (List<*>) -> Unit {

    override fun invoke(items: List<*>) {
    }

    companion object {
        @JvmField
        val noOpInstance: EmptyListConsumer = EmptyListConsumer()
    }
}
