/*
 * Handles taps on the profile page's buttons, with the viewId fixed at construction choosing the
 * action. Most ids start an activity from the fragment's context. Id 2 copies the account id, id 3
 * opens the profile edit dialog, id 7 opens the customer service chat and id 8 opens settings
 * expecting a result. Ids 1 and 11, and any unlisted id, all open MyRelationshipActivity and
 * differ only in the defaultPosition they pass.
 */
package app.boba.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import app.chat2.ViewStyleUtils
import app.config.AppContext
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyActivity
import com.aldavia.boba.home.mine.GiveAwayActivity
import com.aldavia.boba.home.mine.MyGiftActivity
import com.aldavia.boba.home.mine.MyRelationshipActivity
import com.aldavia.boba.home.mine.MyselfFragment
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.invite.InviteActivity
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Persistent

class MyselfClickListener(
    private val fragment: MyselfFragment,
    private val  viewId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (viewId) {
            0 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, MyGiftActivity::class.java)
                intent.putExtra("USER_ID", MyselfFragment.loggedUserId())
                context.startActivity(intent)
            }
            1 -> {
                val intent = Intent(
                    fragment.requireContext(), MyRelationshipActivity::class.java
                )
                // The relationship screen gets defaultPosition 2 here, 1 for id 11 and 0 for every
                // other unlisted id.
                intent.putExtra("defaultPosition", 2)
                fragment.requireContext().startActivity(intent)
            }
            2 -> {
                // Requires an attached fragment: with a null activity the safe call yields null,
                // and the non-null cast then throws.
                val cm =
                    fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // If targetUser or its user is null, the safe-call chain gives null, and
                // toString() copies the text "null".
                cm.setPrimaryClip(
                    ClipData.newPlainText(
                        "boba_id",
                        fragment.userInfoLoader.value.targetUser?.user?.accountId.toString()
                    )
                )
                com.google.android.gms.ads.identifier.AppHelpers.showToast(
                    fragment.requireContext(), R.string.copy_success_msg, "getString(...)"
                )
            }
            3 -> {
                XBBaseDialogFragment.showAllowingStateLoss(
                    PersonalSettingDialogNew().also {
                        // Arguments are cleared. The pictureUploader is a MyselfProvider with
                        // action 0, which puts on_user_info_edit on the host intent, sets
                        // RESULT_OK and calls onResume.
                        it.arguments = null
                        // refreshes this page once the user info has been edited
                        it.pictureUploader = MyselfProvider(fragment, 0)
                    },
                    fragment.childFragmentManager, "moreMyDetailedInfoDialog"
                )
            }
            4 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        InviteActivity::class.java
                    )
                )
            }
            5 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        GiveAwayActivity::class.java
                    )
                )
            }
            6 -> {
                // Unlike the neighbouring cases, this one starts from the fragment itself rather
                // than from its context.
                fragment.startActivity(Intent(fragment.requireContext(), FamilyActivity::class.java))
            }
            // The host check runs first and is case-sensitive, so a host containing "tapi" picks
            // the first account even when isFizzApp is true. Otherwise isFizzApp chooses between
            // the other two accounts.
            7 -> {
                // the customer service account depends on the environment host and the app flavour
                ChatLauncher.openChat(
                    fragment.requireContext(),
                    (if (Persistent.envHostValue.contains("tapi", false)) {
                        "1454001263002779648"
                    } else if (AppContext.isFizzApp) {
                        "1542073024855932928"
                    } else {
                        "1458316386295087104"
                    }),
                    fragment.getString(R.string.chat_customer_service),
                    "https://oss.media.example/user/image_validate/j4ra4E-1651072592448.png",
                    "",
                    "",
                    "",
                    "",
                    false
                )
            }
            8 -> {
                // Request code 1 returns SettingActivity's result to this fragment. It is kept
                // apart from IncomeActivity, which MyselfItemClickHandler starts with code 0.
                fragment.startActivityForResult(
                    Intent(
                        fragment.activity,
                        SettingActivity::class.java
                    ), 1
                )
            }
            9 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        CheckInActivity::class.java
                    )
                )
            }

            10 -> {
                // createExtraIntent puts the logged-in user's id under user_id, and appoint_page 0
                // is then added to the returned intent.
                val intent: Intent = ViewStyleUtils.createExtraIntent(
                    fragment.requireContext(),
                    UserDetailActivityNew::class.java,
                    "user_id",
                    MyselfFragment.loggedUserId()
                )
                intent.putExtra(
                    "appoint_page",
                    0
                )
                fragment.requireContext().startActivity(intent)
            }
            11 -> {
                val intent = Intent(
                    fragment.requireContext(), MyRelationshipActivity::class.java
                )
                intent.putExtra("defaultPosition", 1)
                fragment.requireContext().startActivity(intent)
            }
            else -> {
                // Reached for any id outside 0 to 11, including negative ids, and each of these
                // opens defaultPosition 0.
                val intent = Intent(
                    fragment.requireContext(), MyRelationshipActivity::class.java
                )
                intent.putExtra("defaultPosition", 0)
                fragment.requireContext().startActivity(intent)
            }
        }
    }
}
