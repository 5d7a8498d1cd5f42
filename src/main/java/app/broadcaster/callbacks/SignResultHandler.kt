package app.broadcaster.callbacks

import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.garlerix.model.ResultCode

/**
 * Passes a failed sign operation's code and message to the fragment's error handling.
 */
class SignResultHandler(
    private val fragment: BroadCasterSignDetailFragment,
    private val kind: Int
) : Function2<ResultCode, String, Unit> {
    /**
     * Both kinds take the same path. Kind only tells the agree (0) and refuse (1) call sites
     * apart.
     */
    override fun invoke(p1: ResultCode, p2: String) {
        when (kind) {
            0 -> {
                fragment.handleSignError(p1, p2)
            }
            else -> {
                fragment.handleSignError(p1, p2)
            }
        }
    }
}
