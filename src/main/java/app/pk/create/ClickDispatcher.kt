/*
 * Routes clicks from many screens through one View.OnClickListener that is built with an integer
 * kind and two captured objects. On each click, onClick picks a branch by kind and casts target
 * and arg to the types that branch expects. A branch then either passes an id or item to a
 * callback held by target, or runs a short flow such as a confirm dialog, a model request or a
 * date format. Branches 21 and 22 work as a pair: 21 builds a confirmation dialog whose confirm
 * button is a new dispatcher of kind 22 carrying the selected items. Any kind outside 0 to 28,
 * negatives included, falls to the date-picker branch.
 */
package app.pk.create

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import app.callback.ActionDispatcher
import app.chat2.EmptyAction
import app.chat2.FansListAdapter
import app.chat2.LoadingViewHolder
import app.chat2.ViewStyleUtils
import app.core.createActionWhenActive
import app.family.ui.FragmentFamilyFeatureInfoBinding
import app.dress.viewdata.SyviNexBubbleViewData
import app.dress.viewdata.DressViewData
import app.dress.viewdata.OwnDressViewData
import app.avatar.FeedbackPicAdapter
import app.avatar.PicViewHolder
import app.syvinex.MountDressAdapter
import app.syvinex.MyDressAdapter
import app.syvinex.OwnDressAdapter
import app.family.ui.FamilyActionClickListener
import app.family.ui.FamilyEditAdapter
import app.family.ui.FamilyMemberItem
import app.family.ui.FamilyMemberLoadHandler
import app.login.databinding.LoginDialogBinding
import app.login2.BannedDialog
import app.family.ui.FamilySettingInputBinding
import app.adapter.BirthDatePickerBinding
import app.moment.interaction.FollowMeViewHolder
import app.wallet.model.ItemModel
import myself.list.MyselfListAdapter
import app.pk.viewdata.RankingInfoViewData
import app.pk.viewdata.SettingInfoViewData
import app.payment.DiamondAdapter
import app.payment.ui.ResultHandler
import app.room.dialog.CallbackAdapter
import app.room.dialog.DialogCallbackHandler
import app.room2.SelectDialog2
import app.ui2.MomentDetailsAdapter
import app.ui2.PublishPictureAdapter
import app.ui2.TopicAdapter
import com.aldavia.boba.home.chat.DialogFragmentEditQuickInputBinding
import app.user.callbacks.UserDetailHeaderHolder
import app.util.toast.CommonUtils
import diamond.DiamondViewData
import diamond.HeaderItem
import kotlin.jvm.internal.Ref

import com.linecorp.linesdk.widget.LoginButton
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.aldavia.boba.home.family.FamilyMemberFragment
import com.aldavia.boba.home.family.FamilySettingInputDialog
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.aldavia.boba.home.moment.MomentTabFragment
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.aldavia.boba.user.login.LoginDialog
import com.aldavia.boba.user.setting.DatePickerDialogFragment
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.MomentModel
import com.garlerix.model.PKModel
import com.garlerix.model.UserModel
import com.ycuwq.datepicker.date.DayPicker
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Click listener that carries a kind and two captured values
 * ([target] is always the first captured value and [arg] the second)
 * and dispatches on [kind].
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = this.target
        val arg = this.arg
        // The kind decides how target and arg are read; a dispatcher built with objects of other
        // types than its branch casts to throws ClassCastException when clicked.
        when (kind) {
            0 -> {
                // Asks the adapter's provider for a name; a non-empty one is written into the
                // holder's input, and an empty one only shows an operation-failed toast.
                val name = (target as app.pk.create.RoomNameAdapter).nameProvider.invoke()
                if (name.isNotEmpty()) {
                    (arg as TextHolder).nameInput.setText(name)
                } else {
                    CommonUtils.showCommonToastRes(R.string.operation_fail)
                }
            }
            // Kinds 1 to 6 only unwrap the item bound to the row and pass its id, or the item
            // itself, to the listener the adapter holds.
            1 -> {
                (target as app.pk.create.RoomRankingAdapter).listener.invoke((arg as RankingInfoViewData).rankingInfo.userId)
            }
            2 -> {
                (target as app.pk.create.SelectedChannelAdapter).listener.invoke(arg as PKModel.PKChannelInSearch)
            }
            3 -> {
                (target as app.pk.create.GameRoomModeSettingAdapter).listener.invoke(arg as SettingInfoViewData)
            }
            4 -> {
                (target as OwnDressAdapter).listener.invoke((arg as OwnDressViewData).dress.ownId)
            }
            5 -> {
                (target as MountDressAdapter).listener.invoke((arg as DressViewData).dress.id)
            }
            6 -> {
                (target as MyDressAdapter).listener.invoke((arg as SyviNexBubbleViewData).dress.ownId)
            }
            7 -> {
                LoginButton.m(target as LoginButton, arg as View.OnClickListener, view)
            }
            // The holder's bindingAdapterPosition is read at click time, not bind time, so the
            // index passed matches where the row is now.
            8 -> {
                (target as FeedbackPicAdapter).onPicClick.invoke((arg as PicViewHolder).bindingAdapterPosition)
            }
            // onItemClick is nullable; with no handler set the click does nothing.
            9 -> {
                (target as MyselfListAdapter).onItemClick?.invoke(arg as ItemModel)
            }
            10 -> {
                // roomActivity may be null, in which case no user card is shown.
                val activity = (target as RoomTemplateFragment).roomActivity
                activity?.showUserInfoCard((arg as MainModel.UserInRankings).userId)
            }
            11 -> {
                (target as DiamondAdapter).clickListener.invoke(arg as DiamondViewData)
            }
            12 -> {
                ResultHandler.IGNORE_RESULT.invoke(arg as HeaderItem)
            }
            13 -> {
                (target as MomentDetailsAdapter).commentClickListener.invoke(arg as MomentModel.Comment)
            }
            // Passes how many entries the list is short of four; with one picture in the list the
            // callback gets 3, and with four it gets 0.
            14 -> {
                (target as PublishPictureAdapter).callback.invoke(4 - (arg as ArrayList<*>).size)
            }
            // The Long holder is shared by every click on this listener and keeps the time of the
            // last tap.
            15 -> {
                val lastSquareTime = target as Ref.LongRef
                val earthFragment = arg as MomentTabFragment
                // A second tap within 220 ms re-posts the current page
                if (System.currentTimeMillis() - lastSquareTime.element < 220L) {
                    val earthTab = (earthFragment.binding.viewPager as ViewPager2).currentItem
                    earthFragment.viewModel.data.postValue(earthTab)
                    // Zeroing the stored time makes a third quick tap count as a new first tap
                    // instead of firing again; taps at 1000 and 1150 ms fire (150 < 220), and a
                    // tap at 1300 ms then only records 1300.
                    lastSquareTime.element = 0L
                } else {
                    lastSquareTime.element = System.currentTimeMillis()
                }
            }
            16 -> {
                val topic = arg as MomentModel.Topic
                (target as TopicAdapter).run {
                    val selectedTopicId = topic.id
                    // The chosen topic is kept on the adapter's dialog, and notifyDataSetChanged
                    // then rebinds every row after the selection changes.
                    dialog.selectedTopicId = selectedTopicId
                    dialog.selectedTopicTitle = topic.title
                    notifyDataSetChanged()
                }
            }
            17 -> {
                val interaction = target as MomentModel.Interaction
                val holder = arg as FollowMeViewHolder
                // Without a sender id nothing opens; with one, the user detail screen starts with
                // the id under "user_id" and appoint_page set to 0.
                if (interaction.sender?.userId != null) {
                    val context = holder.itemView.context
                    val intentUserDetail =
                        ViewStyleUtils.createExtraIntent(context, UserDetailActivityNew::class.java,
                            "user_id", interaction.sender!!.userId)
                    intentUserDetail.putExtra("appoint_page", 0)
                    context.startActivity(intentUserDetail)
                }
            }
            18 -> {
                (target as UserDetailHeaderHolder).badgeClickListener?.invoke(arg as app.data.ChannelInfo)
            }
            19 -> {
                // The quick-input text is trimmed before it reaches the callback, so "  hi "
                // arrives as "hi"; a null callback makes the click a no-op.
                val dialog = target as EditQuickInputDialogFragment
                dialog.quickInputCallback?.invoke((arg as DialogFragmentEditQuickInputBinding).inputEdit.text.toString().trim())
            }
            20 -> {
                val adapter = arg as FansListAdapter
                // Loading starts only while the footer shows the retry text, so a tap during any
                // other text is ignored; a null adapter context makes the comparison fail as well.
                if ((target as LoadingViewHolder).textView.text == adapter.context?.getString(R.string.click_to_retry)) {
                    adapter.loadNextPage(EmptyAction.EMPTY_ACTION_0)
                }
            }
            21 -> {
                val fragment = target as FamilyMemberFragment
                val memberView = arg as View
                // Keeps only rows marked selected; a null members value makes itemList null, which
                // is handled the same as an empty selection.
                val itemList = fragment.viewModel!!.members.value?.filter { it.selected }
                if (itemList.isNullOrEmpty()) {
                    // With nothing selected the screen leaves edit mode, shows the empty image and
                    // hides the empty text.
                    fragment.viewModel!!.isEditing.value = false
                    (fragment.binding.emptyImage as ImageView).visibility = View.VISIBLE
                    (fragment.binding.emptyText as TextView).visibility = View.GONE
                } else {
                    SelectDialog2(memberView.context).run {
                        setContentText(memberView.context.getString(R.string.delete_selected_user_confirm))
                        setSureText(fragment.getString(R.string.boba_sure))
                        setCancelText(fragment.getString(R.string.cancel))
                        // Target and arg swap places here: the selected list becomes target and
                        // the fragment becomes arg, matching how kind 22 reads them, and filter
                        // builds an ArrayList, which kind 22's cast relies on.
                        sureListener = ClickDispatcher(22, itemList, fragment)
                        show()
                    }
                }
            }
            22 -> {
                val fragment = arg as FamilyMemberFragment
                @Suppress("UNCHECKED_CAST")
                val ids = (target as ArrayList<FamilyMemberItem>).mapTo(ArrayList()) { item -> item.member.userId }
                // The same id list goes to both the remove request and its result handler.
                Models.familyModel.removeMember(ids, FamilyMemberLoadHandler(ids, fragment))
            }
            23 -> {
                val binding = target as FragmentFamilyFeatureInfoBinding
                // The disband confirmation opens only while the model holds a non-empty family id;
                // otherwise the click does nothing.
                if (!TextUtils.isEmpty(Models.familyModel.beingInFamilyId)) {
                    val root = binding.root as LinearLayout
                    SelectDialog2(root.context).run {
                        setContentText(root.context.getString(R.string.disband_family_confirm))
                        setSureText(root.context.getString(R.string.boba_sure))
                        setCancelText(root.context.getString(R.string.cancel))
                        // Confirming hands off to FamilyActionClickListener kind 1 with the edit
                        // adapter.
                        sureListener = FamilyActionClickListener(1, arg as FamilyEditAdapter)
                        show()
                    }
                }
            }
            24 -> {
                val dialog = arg as FamilySettingInputDialog
                // dialog.inputType serves as the maximum length here: with inputType 20, a
                // 25-character entry gets the too-long toast and nothing else runs.
                if ((target as FamilySettingInputBinding).edit.text.length > dialog.inputType) {
                    CommonUtils.showCommonToast(dialog.getString(R.string.more_than_words))
                } else {
                    // Empty text is rejected only while the dialog is not confirmed; once
                    // confirmed, an empty entry still reaches countUpdater.
                    if (!dialog.confirmed && TextUtils.isEmpty(dialog.binding.edit.text)) {
                        CommonUtils.showCommonToast(dialog.getString(R.string.can_no_be_empty))
                    } else {
                        dialog.countUpdater?.invoke()
                    }
                }
            }
            25 -> {
                (view.context as? CountrySelectedActivity)?.run {
                    // Runs only when the clicked view's context is a CountrySelectedActivity, and
                    // any other context makes the click a no-op. The six leading nulls fill the
                    // profile fields not changed here, firstLogin is sent as 0, and the result
                    // goes to CallbackAdapter kind 20 bound to the activity.
                    Models.userModel.modifyUserInfo(
                        null, null, null, null, null, null,
                        countryId = (target as UserModel.CountryInfo).id,
                        countryName = arg as String,
                        firstLogin = 0, occupation = null,
                        onResult = CallbackAdapter(this, 20)
                    )
                }
            }
            26 -> {
                val dialog = target as BannedDialog
                val itemView = arg as View
                val content = dialog.contentInput?.text
                // A missing or blank reason only shows a toast and sends no request; checkbox
                // values that are unset are sent as false.
                if (content == null || content.isBlank()) {
                    com.google.android.gms.ads.identifier.AppHelpers.showToast(itemView.context, R.string.ban_reason_toast,
                        "getString(...)")
                } else {
                    Models.userModel.banUser(dialog.targetUserId, dialog.contentInput!!.text.toString(),
                        dialog.mobileChecked.value ?: false,
                        dialog.deviceChecked.value ?: false,
                        dialog.ipChecked.value ?: false,
                        DialogCallbackHandler(8, itemView, dialog)
                    )
                }
            }
            27 -> {
                val binding = target as LoginDialogBinding
                val dialog = arg as LoginDialog
                // A code is requested only while the title shows one of the two get-code texts, so
                // taps in any other state do nothing.
                if (binding.titleText.text == dialog.resources.getString(R.string.activity_init_get_code)
                    || binding.titleText.text == dialog.resources.getString(R.string.login_fragment_re_get)
                ) {
                    // The view named progressBar is cast to EditText and read as the input;
                    // whitespace is trimmed both for the empty check and for the value sent.
                    val input = binding.progressBar as EditText
                    if (input.text.trim().isNotEmpty()) {
                        // The loading dialog shows before the request, and the reply goes through
                        // createActionWhenActive wrapping ActionDispatcher kind 3 on the binding.
                        dialog.showLoadingDialog()
                        Models.userModel.sendVerificationCode(input.text.trim().toString(), false,
                            dialog.createActionWhenActive(
                                ActionDispatcher(binding, 3)
                            )
                        )
                    }
                }
            }
            28 -> {
                target as ContractSearchActivity
                // Fills the search box with the given text before searching, so the box shows what
                // was searched.
                target.binding.searchInput.setText(arg as String)
                target.performSearch()
            }
            else -> {
                // Any kind not matched above lands here.
                val dateBinding = arg as BirthDatePickerBinding
                (target as DatePickerDialogFragment).run {
                    dateCallback?.invoke(
                        SimpleDateFormat("yyyy-MM-dd", Locale("da", "DK")).run {
                            // Calendar months count from zero, so the picker's month is lowered by
                            // one; year 2000, month 3 and day 7 format as "2000-03-07" under the
                            // yyyy-MM-dd pattern. These pickers are read from the fragment's own
                            // binding.
                            format(Calendar.getInstance().apply {
                                set(
                                    (binding.yearPicker as YearPicker).selectedYear,
                                    (binding.monthPicker as MonthPicker).selectedMonth - 1,
                                    (binding.dayPicker as DayPicker).selectedDay
                                )
                            }.time)
                        } ?: ""
                    )
                    // presenter gets the raw picker values from the passed-in dateBinding with the
                    // month left one-based, e.g. 2000, 3, 7.
                    presenter?.invoke(
                        (dateBinding.yearPicker as YearPicker).selectedYear,
                        (dateBinding.monthPicker as MonthPicker).selectedMonth,
                        (dateBinding.dayPicker as DayPicker).selectedDay
                    )
                }
            }
        }
    }
}
