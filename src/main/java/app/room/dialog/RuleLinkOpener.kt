/*
 * Click handler for the medal view on the user card. It opens H5Activity with a rule page URL and
 * the rule_desc title, and never reads the medal info argument.
 */
package app.room.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.web.H5Activity
import com.garlerix.model.UserModel
import app.login.WebUrls

class RuleLinkOpener(
    private val dialog: UserInfoCardDialogNew
) : Function2<View, UserModel.MetalInfo?, Unit> {

    /**
     * The rich (treasure) medal opens the treasure rules and the other one the charm rules. The
     * two branches differ only in the URL.
     */
    override fun invoke(view: View, info: UserModel.MetalInfo?) {
        // cslRich: 宝藏规则，其余: 魅力规则
        when (view.id) {
            // Only the view with id cslRich gets the treasure URL. Every other id falls through to
            // the charm URL, including any view that is not a medal.
            R.id.cslRich -> {
                val context: Context = dialog.requireContext()
                val url = WebUrls.getTreasureRuleUrl()
                val title = dialog.requireContext().getString(R.string.rule_desc)
                // The page is passed as the "url" and "title" extras on an explicit intent, which
                // is started from the dialog's context.
                val intent = Intent(context, H5Activity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                context.startActivity(intent)
            }
            else -> {
                val context: Context = dialog.requireContext()
                val url = WebUrls.getCharmRuleUrl()
                val title = dialog.requireContext().getString(R.string.rule_desc)
                val intent = Intent(context, H5Activity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                context.startActivity(intent)
            }
        }
    }

}
