/*
 * Routes clicks for many unrelated screens through one listener. clickType picks a branch, and
 * target is cast to the type that branch expects, so each constructor pair must match or the cast
 * throws ClassCastException. Branches close screens, dismiss dialogs, open family, profile or user
 * screens, clear stored search history, or run a callback. Any clickType without its own branch
 * falls to the last branch, which treats target as a PendantObtainDialog.
 */
package app.invite

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.adapter.EditProfileBinding
import app.adapter2.FamilyBillFilterAdapter
import app.adapter2.FamilyInfoAdapter
import app.family.ui.FragmentFamilyFeatureInfoBinding
import app.boba.dispatch.TeenModeDialog
import app.chat2.ViewStyleUtils
import app.family.ui2.SearchHistoryAdapter
import app.holder.ActionLambda
import app.priletec.SharedStateViewModel
import app.core.createActionWhenActive
import app.room.dialog.DialogCallbackHandler
import app.room2.CoverSetResultHandler
import app.room2.MessageListAdapter
import app.room2.MessageViewHolder
import app.room2.PendantObtainDialog
import app.titlebar.SearchTitleBar
import app.user.setting.PlusAvatarAdapter
import app.util.toast.CommonUtils
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.app.BaseGeneralSearchActivity
import com.aldavia.boba.home.family.FamilyDetailFragment
import com.aldavia.boba.home.family.FamilyManagerSettingActivity
import com.aldavia.boba.home.family.FamilySettingInputDialog
import com.aldavia.boba.home.family.FamilyTabFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterGroupDialogFragment
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.aldavia.boba.home.hall.match.MoreMatchInfoDialog
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.invite.InvitedUserListFragment
import com.aldavia.boba.user.invite.InvitedUserRechargeFragment
import com.aldavia.boba.user.login.BannedActivity
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.aldavia.boba.user.occupation.SelectOccupationActivity
import com.aldavia.boba.user.setting.DatePickerDialogFragment
import alleren.rationale.PermissionDeniedAction
import alleren.rationale.SettingsOrRequestAction
import com.garlerix.model.Models
import com.garlerix.model.loggedUser

/**
 * target is typed Any; its real type is decided only by clickType, at construction time.
 */
class GenericClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> (target as InvitedUserListFragment).finishActivity()
            1 -> (target as InvitedUserRechargeFragment).finishActivity()
            2 -> {
                val fragment = target as FamilyDetailFragment
                val viewModel = fragment.viewModel
                // A null familyInfo shows a toast rather than sending a join request.
                viewModel.familyInfo?.let {
                    viewModel.familyModel.joinFamily(it, ActionLambda(viewModel, 1))
                } ?: CommonUtils.showCommonToast("目标家族信息为空")
            }
            3 -> {
                val binding = target as FragmentFamilyFeatureInfoBinding
                // The context comes from the binding's root view and is used to launch the family
                // manager settings screen.
                val context = binding.root.context
                context.startActivity(Intent(context, FamilyManagerSettingActivity::class.java))
            }
            4 -> (target as FamilySettingInputDialog).confirm()
            5 -> {
                val fragment = target as FamilyTabFragment
                val viewModel = fragment.viewModel
                viewModel.familyModel.quitFamily(ActionLambda(viewModel, 2))
            }
            6 -> {
                val dialog = target as BroadCasterGroupDialogFragment
                val recyclerView = dialog.binding.recyclerView
                // Acts like a back step: a visible recycler view is hidden first, and only a click
                // made while it is already hidden closes the dialog.
                if (recyclerView.visibility == View.VISIBLE) {
                    dialog.hideRecyclerView()
                } else {
                    dialog.dismiss()
                }
            }
            7 -> (target as ListMenuDialogFragment<*>).dismiss()
            8 -> (target as SearchHistoryAdapter).clearListener()
            9 -> (target as BannedActivity).finish()
            10 -> {
                val activity = target as BoBaProfileActivity
                // Opens a picture picker limited to one image, cropped as a circle and shown under
                // the picker's class name as tag.
                val dialog = SelectPictureDialog()
                dialog.setMaxCount(1)
                dialog.setEnableCrop(true)
                dialog.setCircle(true)
                dialog.show(activity.supportFragmentManager, SelectPictureDialog::class.java.name)
            }
            // performClick toggles the agreement checkbox and runs its own click handling, as if
            // the checkbox itself had been tapped.
            11 -> (target as EditProfileBinding).agreeCheckBox.performClick()
            12 -> (target as SelectOccupationActivity).finish()
            13 -> {
                val activity = target as ContractSearchActivity
                // History is cleared in three places: the stored value under historyKey becomes an
                // empty JSON array, then the in-memory list is cleared, then the history views are
                // removed, so stored and shown history stay in step.
                CommonUtils.putAppDataString(activity, activity.historyKey, "[]")
                activity.historyList.clear()
                activity.binding.ivHistoryContainer.removeAllViews()
            }
            14 -> (target as TeenModeDialog).dismiss()
            15 -> (target as DatePickerDialogFragment).dismiss()
            16 -> (target as PlusAvatarAdapter).owner()
            17 -> (target as FamilyInfoAdapter).clickListener()
            18 -> (target as FamilyBillFilterAdapter).clickListener()
            19 -> (target as PermissionDeniedAction).invoke()
            20 -> (target as SettingsOrRequestAction).invoke()
            21 -> {
                val activity = target as BaseGeneralSearchActivity<*>
                // Same clearing as branch 13 for the generic search screen, plus hiding the action
                // text and header so an empty history section is not left on screen.
                CommonUtils.putAppDataString(activity, activity.getHistoryKey(), "[]")
                activity.searchHistory.clear()
                activity.getBinding().tagsFlexbox.removeAllViews()
                activity.getBinding().actionText.visibility = View.GONE
                activity.getBinding().headerLayout.visibility = View.GONE
            }
            // target is a plain function here, and the clicked view is passed to it; the parameter
            // type in this cast is not checked at run time.
            22 -> (target as (View) -> Unit).invoke(view)
            // Empties the search bar's text; getInputView must return an EditText or this cast
            // throws.
            23 -> ((target as SearchTitleBar).getInputView() as EditText).setText("")
            24 -> (target as MoreMatchInfoDialog).dismiss()
            // Kind 25 (the cover preview activity of another version) stands in GenericClickListenerOtherRoles.kt.
            26 -> {
                val dialogFragment = target as ChannelCoverDetailDialogFragment
                // Reading lazyViewModel.value creates the view model on first use, and the result
                // is cast to SharedStateViewModel.
                val viewModel = dialogFragment.lazyViewModel.value as SharedStateViewModel
                val coverId = dialogFragment.coverUrl
                // The handler from createActionWhenActive is combined with the view model in
                // DialogCallbackHandler, and the cover URL is sent as the cover to select.
                val resultHandler = dialogFragment.createActionWhenActive(CoverSetResultHandler.SET_COVER_RESULT)
                Models.channelModel.selectChannelCover(
                    coverId,
                    DialogCallbackHandler(viewModel, resultHandler)
                )
            }
            27 -> (target as MessageListAdapter).listener.onCancel2()
            28 -> {
                val holder = target as MessageViewHolder
                val context = holder.avatarRight.context
                // Opens the detail page of the logged-in user, with user_id set to that user's id
                // and appoint_page set to 0.
                val intent = ViewStyleUtils.createExtraIntent(context, UserDetailActivityNew::class.java, "user_id", loggedUser.userId)
                intent.putExtra("appoint_page", 0)
                context.startActivity(intent)
            }
            else -> (target as PendantObtainDialog).dismiss()
        }
    }
}
