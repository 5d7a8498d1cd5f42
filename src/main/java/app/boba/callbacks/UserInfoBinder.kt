package app.boba.callbacks

import android.view.View
import app.adapter.MyselfBinding
import com.bumptech.glide.Glide
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.home.mine.MyselfFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class UserInfoBinder(
    private val binding: MyselfBinding,
    private val fragment: MyselfFragment
) : Function1<UserModel.TargetUser, Unit> {

    override fun invoke(targetUser: UserModel.TargetUser) {
        binding.placeholderView.visibility = View.GONE
        // targetUser.user must be non-null here, or the force-unwrap throws.
        val userData = targetUser.user!!
        GlideUtils.shopImageOfGlide1(
            binding.avatarFrame.context, userData.avatarUrl, binding.avatarFrame.circleImage
        )
        // The avatar frame comes from the shared user model, not from targetUser.
        binding.avatarFrame.showFrame(
            Models.userModel.ownAvatarDressUrl,
            Models.userModel.ownAvatarDressSvga
        )
        binding.nicknameText.text = userData.nickName
        binding.idText.text = "ID: " + userData.accountId
        binding.friendText.text = "${userData.friend}"
        binding.followingText.text = "${userData.followingCount}"
        binding.followerText.text = "${userData.followerCount}"
        // Only an exactly empty signature is replaced by the placeholder text.
        binding.signatureText.text =
            (if (userData.signature == "") fragment.requireContext().getString(
                R.string.boba_person_lazy_nothing
            ) else userData.signature)
        // For example, three medals give the medal title followed by "(3)".
        val metalText: String =
            fragment.resources.getString(R.string.boba_my_medal) + "(" + targetUser.medals.size + ")"
        binding.medalTitleText.text = metalText
        binding.medalsView.data = targetUser.medals
        val sFamily: String = fragment.resources.getString(R.string.my_family)
        binding.familyTitleText.text = sFamily

        // A non-null family id makes the if-branch yield Unit, so the elvis block runs only when
        // the id is null. In both cases exactly one of the two family views is left visible.
        val familyAccountId: String? = targetUser.beingInFamilyAccountId
        val familyInfoView: View = binding.familyInfoView
        val emptyView: View = binding.familyEmptyView
        (if (familyAccountId != null) {
            familyInfoView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            // String interpolation turns a null icon into the text "null" before loading.
            Glide.with(fragment.requireContext())
                .load("${targetUser.beingInFamilyIcon}")
                .apply(l2.e_2().r(c2.h_2(), true) as l2.e_2)
                .into(binding.familyIconView)
            binding.familyNameText.text = targetUser.beingInFamilyName
            binding.familyAccountText.text = familyAccountId
            Unit
        } else {
            null
        }) ?: run {
            emptyView.visibility = View.VISIBLE
            familyInfoView.visibility = View.GONE
        }

        // The click listener is set again on every bind.
        binding.medalsView.onItemClickListener = MetalClickHandler(fragment)
    }
}
