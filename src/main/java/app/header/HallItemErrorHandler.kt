package app.header

import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment

/**
 * Error callback: mode 0 reloads the first channel page, any other mode runs postAction
 */
class HallItemErrorHandler(
    private val fragment: BobaHallitemFragment,
    private val mode: Int, // 0 = reload channel page, otherwise postAction
) : (String) -> Unit {
    /**
     * The message is ignored in both modes, and neither branch shows it to the user.
     */
    override fun invoke(message: String) {
        when (mode) {
            0 -> fragment.loadChannelPage(fragment.menuId, false)
            else -> fragment.postAction()
        }
    }
}
