package app.room.dialog

import com.aldavia.boba.room.dialog.RoomBlackDialog

/** What the room blacklist's adapter and page handlers reach their dialog through. */
class BlacklistDialogHolder(val dialog: RoomBlackDialog)
