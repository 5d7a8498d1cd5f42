package app.boba.callbacks

import android.content.DialogInterface
import com.linecorp.linesdk.openchat.ui.OpenChatInfoFragment
import app.membership.OpenChatFilter
import app.openchat.CreateOpenChatFlow

/**
 * The branch that stood in ClickAction as its else (any kind other than 0 and 1), moved here: it
 * sets the filter of a sign-in SDK's open-chat info screen through that screen's internal view
 * model, nothing in the program makes a ClickAction of such a kind, and the types are not in the
 * program, so this file stays out of the build.
 */
class ClickActionLibraryRoles(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            else -> {
                val f = target as OpenChatInfoFragment
                val typeItems = OpenChatFilter.values()
                val type = if (which in 0..typeItems.size - 1) typeItems[which] else CreateOpenChatFlow.DEFAULT_FILTER
                f.viewModel.filterLiveData.setValue(type)
            }
        }
    }

}
