package popup

import android.content.Context
import android.widget.PopupWindow

/** The profile editor's option pop-up (the editor keeps one in optionPopup). */
class OptionPopup(context: Context) : PopupWindow(context)
