package app.room.dialog

import com.aldavia.boba.room.dialog.RoomShieldDialog

/** What the room shield list's adapter and its load callbacks reach their dialog through. */
class ShieldDialogHolder(val dialog: RoomShieldDialog)
