/*
 * Maps a menu index to one of RoomTitleMenuDialog's callbacks, and every index above 2 falls
 * through to quit. The dialog is dismissed before each callback except details, which runs first.
 */
package app.room.dialog

class MenuItemClickAction(
    private val dialog: RoomTitleMenuDialog,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.onBackClick.invoke()
            }

            1 -> {
                dialog.onDetailsClick()
                dialog.dismiss()
            }

            2 -> {
                dialog.dismiss()
                dialog.onShareClick.invoke()
            }

            else -> {
                dialog.dismiss()
                dialog.onQuitClick.invoke()
            }
        }
    }
}
