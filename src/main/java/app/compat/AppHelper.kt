package app.compat

import android.os.Bundle
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragmentNew

/**
 * Builds the one-button confirm tips dialog (title and button text). The class's library roles
 * moved to AppHelperLibraryRoles.
 */
class AppHelper {

    companion object {

        @JvmStatic
        fun createConfirmTipsDialog(title : String ,content : String): ConfirmTipsDialogFragmentNew {
            val bundle1 = Bundle()
            bundle1.putString("title", title)
            bundle1.putString("desc", "")
            bundle1.putString("positive", content)

            bundle1.putString("negative", "")
            val reportDialog = ConfirmTipsDialogFragmentNew()
            reportDialog.arguments = bundle1
            return reportDialog
        }
    }

}
