/*
 * Supplies a newly constructed UpdateLocks on every call.
 */
package app.tracker

object SingletonFactory : () -> UpdateLocks {
    override fun invoke(): UpdateLocks {
        return UpdateLocks()
    }
}
