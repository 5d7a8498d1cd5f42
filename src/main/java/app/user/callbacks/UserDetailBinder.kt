/*
 * Fills the profile header from a TargetUser: nickname, signature, tag row, follower count and
 * home decoration. Medals are scanned by icon name to pick the treasure and charm badges. These
 * badges, the gender view, the official flag, the account level and id, and the label background
 * URLs all go to ChatTagView.setupTags in one call. A blank signature or blank decoration hides
 * its view instead of leaving it empty.
 */
package app.user.callbacks

import android.view.View
import app.badge.MetalTag
import app.util.StringUtils
import app.util.recycler.hide
import app.util.recycler.show
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.common.UserGenderView
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.UserModel
import svga.load.loadUrl
import tv.danmaku.android.log.BLog

class UserDetailBinder(val activity: UserDetailActivityNew) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        val user = p1 as UserModel.TargetUser

        BLog.d(
            "userDetail", "基础数据 = " + Gson().toJson(
                user
            )
        )
        // On the viewer's own profile, the follow buttons are updated first (null: hidden for
        // oneself).
        if (activity.isSelf()) {
            activity.updateFollowViews(null)
        }
        activity.refreshPictures()
        // The nickname is written into both the name row and the toolbar title.
        val gameNick = user.user.nickName
        activity.binding.tvNickName.text = gameNick
        activity.binding.tvTitle.text = gameNick
        val signature = user.user.signature
        if (!StringUtils.isBlank(signature)) {
            activity.binding.tvSign.visibility = View.VISIBLE
            activity.binding.tvSign.text = signature
        } else {
            activity.binding.tvSign.visibility = View.GONE
        }

        val genderView = UserGenderView(activity)
        genderView.setGenderAndBirthday(
            user.user.gender,
            user.user.birthday
        )

        var treasureBadge: MetalTag? = null
        var charmBadge: MetalTag? = null

        // Matching is a case-insensitive substring test. If several medals match, the last one
        // wins. A medal whose icon name holds both words fills both badges.
        user.medals?.forEach {
            if (it.levelIconName?.contains("treasure", true) == true) {
                treasureBadge = it.tagModel()
            }
            if (it.levelIconName?.contains("charm", true) == true) {
                charmBadge = it.tagModel()
            }
        }

        // Only the value 1 marks an official account; any other value, including 0, does not.
        val isOfficialUid = user.user.official == 1
        val accountLevel = user.user.accountLevel
        val accountId = user.user.accountId

        // Null bg URLs are dropped. The as? cast yields null when the mapped list is not an
        // ArrayList, and a null userLabelList also yields null, so then no labels are passed.
        val labelList = user.userLabelList?.mapNotNull { it.bgUrl } as? ArrayList<String?>

        ChatTagView.setupTags(
            activity.binding.tagView,
            treasureBadge,
            charmBadge,
            isOfficialUid,
            0, accountLevel, accountId, null,
            labelList, null, false, SslConfirmListener(
                activity
            ), genderView
        )

        val fans = activity.resources.getString(R.string.boba_fans_count)
        // String.format uses the default locale to insert followerCount into the boba_fans_count
        // pattern.
        val pricString = String.format(fans, user.user.followerCount)
        activity.binding.tvFans.text = pricString

        if (!StringUtils.isBlank(user.homeDecoration)) {
            activity.binding.animView.loadUrl(
                user.homeDecoration
            )
            activity.binding.animView.show()
        } else {
            activity.binding.animView.hide()
        }
    }
}
