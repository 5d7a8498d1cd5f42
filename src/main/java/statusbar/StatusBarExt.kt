package statusbar

import android.app.Activity

/** Dark status-bar icons on a light status bar (StatusBarUtils.setLightStatusBar). */
fun Activity.setLightStatusBar() = StatusBarUtils.setLightStatusBar(this)
