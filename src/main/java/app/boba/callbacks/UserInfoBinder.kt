/*
 * Fills the profile header from a loaded TargetUser. It hides the progress overlay, loads the
 * avatar and its frame, and writes the name, id, counts, signature and medal list. It then shows
 * either the family card or the empty-family view. Last, it wires medal clicks to
 * MetalClickHandler, which passes a non-null clicked medal to the fragment's contactHelper.
 */
package app.boba.callbacks

import android.view.View
import app.adapter.MyselfBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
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
        binding.progressbarLayout.visibility = View.GONE
        // Requires a non-null user. A TargetUser without one throws NullPointerException here,
        // after the progress layout is already hidden.
        val userData = targetUser.user!!
        GlideUtils.shopImageOfGlide1(
            binding.userDetailUserIcon.context, userData.avatarUrl, binding.userDetailUserIcon.avatarImage
        )
        // The frame comes from the logged-in user's own dress URL and SVGA in Models.userModel,
        // not from targetUser.
        binding.userDetailUserIcon.showFrame(
            Models.userModel.ownAvatarDressUrl,
            Models.userModel.ownAvatarDressSvga
        )
        binding.userDetailNickName.text = userData.nickName
        binding.userDetailUid.text = "ID: " + userData.accountId
        binding.userDetailFriendNum.text = "${userData.friend}"
        binding.userDetailFollowsNum.text = "${userData.followingCount}"
        binding.userDetailFansNum.text = "${userData.followerCount}"
        // Only an exactly empty signature gets the placeholder; whitespace or any other text is
        // shown unchanged.
        binding.fragmentUserDetailSignature.text =
            (if (userData.signature == "") fragment.requireContext().getString(
                R.string.boba_person_lazy_nothing
            ) else userData.signature)
        // For three medals, this reads the my-medal label followed by "(3)".
        val metalText: String =
            fragment.resources.getString(R.string.boba_my_medal) + "(" + targetUser.medals.size + ")"
        binding.fragmentUserDetailMedalsTv.text = metalText
        binding.fragmentUserDetailMedalsView.setData(targetUser.medals)
        val sFamily: String = fragment.resources.getString(R.string.my_family)
        binding.fragmentUserDetailFamilyTv.text = sFamily

        // A non-null family account id alone decides whether the family card shows. The if branch
        // yields Unit, so the run block after the elvis executes only when the id is null, and it
        // shows the empty view instead.
        val familyAccountId: String? = targetUser.beingInFamilyAccountId
        val familyInfoView: View = binding.fragmentUserHaveFamilyLayout
        val emptyView: View = binding.noFamily
        (if (familyAccountId != null) {
            familyInfoView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            // The family icon is loaded through Glide with a circle crop into familyIcon.
            Glide.with(fragment.requireContext())
                .load("${targetUser.beingInFamilyIcon}")
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.familyIcon)
            binding.familyName.text = targetUser.beingInFamilyName
            binding.familyId.text = familyAccountId
            Unit
        } else {
            null
        }) ?: run {
            emptyView.visibility = View.VISIBLE
            familyInfoView.visibility = View.GONE
        }

        // The listener is set after setData on every bind, so each reload replaces the previous
        // listener.
        binding.fragmentUserDetailMedalsView.onItemClickListener = MetalClickHandler(fragment)
    }
}
