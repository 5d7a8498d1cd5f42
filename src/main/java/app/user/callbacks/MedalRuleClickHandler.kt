/*
 * Opens the medal rule web page in an H5Activity when the rule link in the medal info dialog is
 * tapped. The medal type held by the dialog picks the URL: Treasure opens the treasure rule, and
 * every other case opens the charm rule. Both pages get the same rule_desc title.
 */
package app.user.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import app.login.WebUrls
import com.aldavia.boba.R
import com.aldavia.boba.user.UserMetalInfoDialogFragment
import com.aldavia.boba.web.H5Activity
import com.garlerix.model.UserModel

class MedalRuleClickHandler(val fragment: UserMetalInfoDialogFragment) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as View

        val metalInfo = fragment.metalInfo
        // A null metalInfo makes this comparison null != Treasure, which is true. A missing medal
        // therefore opens the charm rule.
        val isCharm = metalInfo?.type != UserModel.MetalInfo.Type.Treasure

        if (!isCharm) {
            val context: Context = fragment.requireContext()
            context.startActivity(
                Intent(context, H5Activity::class.java)
                    .putExtra(
                        "url",
                        WebUrls.getTreasureRuleUrl()
                    )
                    .putExtra(
                        "title",
                        fragment.requireContext().getString(R.string.rule_desc)
                    )
            )
        } else {
            val context: Context = fragment.requireContext()
            context.startActivity(
                Intent(context, H5Activity::class.java)
                    .putExtra(
                        "url",
                        WebUrls.getCharmRuleUrl()
                    )
                    .putExtra(
                        "title",
                        fragment.requireContext().getString(R.string.rule_desc)
                    )
            )
        }
    }


}
