/*
 * Handles a click on a MetalInfo entry in a user card dialog. On one's own card it opens a detail
 * dialog for that entry. On anyone else's card it opens a web page in AgreementActivity instead.
 * Nothing happens while the dialog has no target user.
 */
package app.room.dialog

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import app.chat2.ViewStyleUtils
import app.login.WebUrls
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.aldavia.boba.user.UserMetalInfoDialogFragment
import com.aldavia.boba.user.login.AgreementActivity
import com.garlerix.model.UserModel

class MetalInfoClickHandler(val dialog: UserInfoCardDialog) : Function1<UserModel.MetalInfo, Unit> {
    override fun invoke(info: UserModel.MetalInfo) {
        val otherInfo = dialog.targetUser
        if (otherInfo != null) {
            // Own card: the entry's id and levelTitle are passed as arguments, and the fragment is
            // shown as a child of this dialog with an empty tag, allowing state loss.
            if (otherInfo.user.userId == UserInfoCardDialog.Self.userId) {
                val i = info.id
                val m = info.levelTitle
                val args = Bundle()
                args.putInt("metalId", i)
                args.putString("levelTitle", m)
                XBBaseDialogFragment.showAllowingStateLoss(
                    UserMetalInfoDialogFragment().also { it.setArguments(args) },
                    dialog.getChildFragmentManager(),
                    ""
                )
            } else {
                val context = dialog.requireContext()
                // Another user's card: the page address ends with the current language tag as a
                // query value, and the activity title comes from a string resource.
                ViewStyleUtils.createExtraIntent(
                    context,
                    AgreementActivity::class.java,
                    "AgreementUrl",
                    "https://www.app-host.example/active/level/level.html?lag=" + WebUrls.getLanguageTag()
                ).apply {
                    putExtra("ActivityTitle", dialog.getString(R.string.boba_levelthat_title))
                    context.startActivity(this)
                }
            }
        }
    }
}
