/*
 * Routes a tap on a settings-screen row to its destination, with the row chosen by the kind fixed
 * at construction. Most kinds start an activity from the held SettingActivity. The agreement rows
 * pass the page address and title as the AgreementUrl and ActivityTitle extras, and the about-us
 * row opens H5Activity with url and title extras. Logout and language build, label and show
 * dialogs. Teen mode and the fallback kind show fragments through the activity's
 * supportFragmentManager.
 */
package app.boba.callbacks

import android.content.Intent
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import views.ViewFinder
import app.click.ClickDispatcher
import app.util.toast.CommonUtils
import app.util.toast.showTeenModeSetting
import app.config.AppContext
import app.login.WebUrls
import app.room.dialog.CallbackAdapter2
import app.room.dialog.DialogButtonClickListener
import app.room2.SelectDialog2
import app.util.StringUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.DeleteAccountActivity
import com.aldavia.boba.home.mine.PrivacySettingActivity
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.home.mine.security.SecurityFragment
import com.aldavia.boba.home.mine.verify.IdentityVerifyActivity
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.web.H5Activity
import com.garlerix.model.Models

/**
 * Logic Description:
 * Click listener for settings page buttons.
 * Handles: privacy settings, personal info collection, third party sharing, use policy,
 *          privacy policy, delete account, about us, identity verification, logout,
 *          language, account security.
 *
 * Pseudo Code:
 * 1. Based on kind, start appropriate Intent or show dialog
 * 2. For privacy/agreement links, open AgreementActivity with URL
 * 3. For logout, show SelectDialog2 with confirmation; for language, show LanguageDialog
 *
 */
class SettingsClickListener(
    activity: SettingActivity,
    kind: Int
) : View.OnClickListener {

    /**
     * Any value outside 0 through 10 falls through to the account-security branch at the end of
     * onClick.
     */
    private val kind: Int = kind
    private val activity: SettingActivity = activity

    /**
     * Every intent and fragment manager comes from the held activity, and v itself is never read.
     */
    override fun onClick(v: View) {
        val act = activity
        when (kind) {
            0 -> {
                // privacy settings
                act.startActivity(Intent(act, PrivacySettingActivity::class.java))
            }
            1 -> {
                // personal info collection
                val intent = Intent(act, AgreementActivity::class.java)
                // The language is matched case-insensitively, so CN and TW each get their own list
                // page and every other Models.lang value gets the third page. For example, lang
                // "tw" selects the TW page.
                intent.putExtra(
                    "AgreementUrl",
                    if (StringUtils.equals(Models.lang, "CN", true))
                        "https://oss.app.example/agreements/information_list.html?v=1"
                    else if (StringUtils.equals(Models.lang, "TW", true))
                        "https://oss.app.example/agreements/information_list_tw.html?v=1"
                    else
                        "https://oss.app.example/agreements/information_list_en.html?v=1"
                )
                val title = act.resources.getString(R.string.boba_personal_info_collection)
                intent.putExtra("ActivityTitle", title)
                act.startActivity(intent)
            }
            2 -> {
                // third party sharing
                val intent = Intent(act, AgreementActivity::class.java)
                // This uses the same three-way language choice as kind 1, applied to the
                // third-party list pages.
                intent.putExtra(
                    "AgreementUrl",
                    if (StringUtils.equals(Models.lang, "CN", true))
                        "https://oss.app.example/agreements/third_party_list.html?v=1"
                    else if (StringUtils.equals(Models.lang, "TW", true))
                        "https://oss.app.example/agreements/third_party_list_tw.html?v=1"
                    else
                        "https://oss.app.example/agreements/third_party_list_en.html?v=1"
                )
                val title = act.resources.getString(R.string.boba_personal_info_share)
                intent.putExtra("ActivityTitle", title)
                act.startActivity(intent)
            }
            3 -> {
                // usePolicy
                val intent = Intent(act, AgreementActivity::class.java)
                // Unlike kinds 1 and 2, the address comes from WebUrls, so this branch does no
                // language matching of its own.
                intent.putExtra(
                    "AgreementUrl",
                    WebUrls.getAgreementUrl()
                )
                val title = act.resources.getString(R.string.boba_usePolicy)
                intent.putExtra("ActivityTitle", title)
                act.startActivity(intent)
            }
            4 -> {
                // privacy policy
                val intent = Intent(act, AgreementActivity::class.java)
                intent.putExtra(
                    "AgreementUrl",
                    WebUrls.getPrivacyUrl()
                )
                val title = act.resources.getString(R.string.boba_policy)
                intent.putExtra("ActivityTitle", title)
                act.startActivity(intent)
            }
            5 -> {
                // delete account
                act.startActivity(Intent(act, DeleteAccountActivity::class.java))
            }
            6 -> {
                // about us
                val version = System.currentTimeMillis().let {
                    val sdf2 = WebUrls.dateFormat
                    sdf2.format(it)
                }
                val counter = AppContext.counter
                val name = AppContext.pendingMessage
                val lang = Models.lang
                // The query carries lang, then versionCode from AppContext.counter, then
                // versionName from AppContext.pendingMessage, then v. For lang CN and counter 12
                // it begins lang=CN&versionCode=12&versionName=.
                val url =
                    "https://h5.app.example/sweet/about?lang=" + lang +
                            "&versionCode=" + counter +
                            "&versionName=" + name +
                            "&v=" + version

                val salt = R.string.boba_about_us
                // The title is read through the application context obtained from ViewFinder, not
                // through act's resources as in the other branches.
                val appCtx = ViewFinder.getApp().applicationContext
                val title = appCtx.resources.getString(salt)

                // H5Activity is given lowercase url and title extras, unlike the AgreementActivity
                // keys used above.
                val intent = Intent(act, H5Activity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                act.startActivity(intent)
            }
            7 -> {
                // identity verification
                act.startActivity(Intent(act, IdentityVerifyActivity::class.java))
            }
            8 -> {
                // The false argument is passed through unchanged, and the teen-mode setting is
                // shown on the activity's fragment manager.
                CommonUtils.showTeenModeSetting(act.supportFragmentManager, false)
            }
            9 -> {
                // logout
                val dialog = SelectDialog2(act)
                // title holds a resource id. It is set on titleView only when that nullable view
                // exists, and it is also resolved to a string for dialog.title, so both places
                // carry the text.
                val title = R.string.title_logout_confirm
                val titleTv = dialog.titleView
                titleTv?.setText(title)
                dialog.title = dialog.context.getString(title)
                // As on the delete-account screen, the sure slot gets the cancel label and is
                // wired to DialogButtonClickListener with kind 1. The cancel slot gets the confirm
                // label and runs ClickDispatcher 25 with the dialog and the activity.
                dialog.setSureText(R.string.cancel)
                dialog.sureListener = DialogButtonClickListener(dialog, 1)
                dialog.setCancelText(R.string.confirm)
                dialog.cancelListener = ClickDispatcher(25, dialog, act)
                dialog.show()
            }
            10 -> {
                // language
                val dialog = LanguageDialog(act)
                val title = act.resources.getString(R.string.boba_setlanguage_title)
                val titleTv = dialog.titleView
                titleTv?.setText(title)
                dialog.titleStr = title
                val cancelText = act.resources.getString(R.string.boba_comfirn_title)
                val cancelBtn = dialog.cancelButton
                cancelBtn?.setText(cancelText)
                dialog.btnText = cancelText
                // Taps in the language dialog are routed to CallbackAdapter2 with the activity and
                // kind 4.
                dialog.clickListener = CallbackAdapter2(act, 4)
                dialog.show()
            }
            else -> {
                // account security
                val fragment = SecurityFragment()
                // The fragment is shown under the tag SecurityFragment on the activity's fragment
                // manager.
                XBBaseDialogFragment.showFragment(
                    fragment,
                    act.supportFragmentManager,
                    "SecurityFragment"
                )
            }
        }
    }
}
