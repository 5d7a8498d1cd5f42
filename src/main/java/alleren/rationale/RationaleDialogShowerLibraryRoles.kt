package alleren.rationale

import androidx.fragment.app.O_2

/**
 * RationaleDialogShower's companion fields requestCallback and settingsCallback, moved here as they
 * were: nothing reads them and their class, a merged helper named inside a library package, is
 * nowhere in the program, so this file stays out of the build.
 */
object RationaleDialogShowerLibraryRoles {
        val requestCallback = O_2(1)
        val settingsCallback = O_2(2)
}
