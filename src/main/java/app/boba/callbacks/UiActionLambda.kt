/*
 * Collects many unrelated UI callbacks in one Function1 and picks one from the kind given at
 * construction. Each kind casts target, and often p1, to one fixed type, so a mismatched pairing
 * throws ClassCastException at call time. Most branches carry out one UI step, such as dismissing
 * a dialog, showing a toast, updating a view or forwarding to another callback. Kinds 0 to 28 each
 * have their own branch, and every other value falls to the MainActivity check-in handler. Every
 * branch returns Unit, except kind 21, which returns the result of MiscHelpers.isDone.
 */
package app.boba.callbacks

import android.view.ViewGroup
import androidx.core.os.bundleOf
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.session.MiscHelpers
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.linecorp.linesdk.openchat.ui.ProfileInfoFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.mine.RechargeDialog
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.aldavia.boba.home.mine.checkin.CheckInRewardDialogFragment
import com.aldavia.boba.home.mine.security.LogoffActivity
import com.aldavia.boba.home.mine.verify.VerifyPhoneActivity
import com.aldavia.boba.home.mine.verify.VerifyPhoneChangeFragment
import com.aldavia.boba.home.mine.verify.VerifyPhoneReCertifyFragment
import com.aldavia.boba.home.mine.verify.VerifyPhoneRemindActivity
import com.aldavia.boba.home.moment.ImageDetailFragment
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.OrderMessagesFragment
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupSmall
import com.aldavia.boba.room.tv.MyZenreTixEditFragment
import com.aldavia.boba.room.tv.upload.VideoUploadManager
import com.aldavia.boba.user.UserCheckOrderDialog
import com.garlerix.model.MillionRocketResponseInfoBean
import com.garlerix.model.Models
import com.garlerix.model.QuickInput
import app.adapter.BindPhoneBinding
import app.chat2.ChatFragmentAction
import app.chat2.ChatMessageCallback
import app.chat2.EditChatQuickInputCallback
import app.chat2.QuickInputUpdater
import app.chat2.ViewStyleUtils
import app.click.ActionLambda
import views.ViewFinder
import app.core.RoomWelcomeAction
import app.adapter.LogoffBinding
import app.room2.SelectDialog2
import app.rocket.anim.RocketLayoutRestoreListener
import app.util.toast.CommonUtils
import app.util.recycler.hide
import app.util.recycler.show
import app.wallet.vm.DiamondsViewModel
import app.ui2.PublishMomentResultHandler
import app.zenretix.FavoritesEditAdapter
import app.home.actions.MainLazyAction
import rocket.SmallRocketDataBean
import account.binding.LogoffDialogClickListener
import paging.Resource2
import tv.danmaku.android.log.BLog

/**
 * Runs one of several UI callbacks, selected by [kind], against [target].
 */
class UiActionLambda(val target: Any, val kind: Int) : Function1<Any?, Any> {
    /**
     * Callers must pair kind with the matching target type and p1 shape, because nothing is
     * checked before casting. Negative or out-of-range kinds are not rejected; they reach the else
     * branch, which expects a MainActivity and a Boolean.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                (target as RechargeDialog).goBack()
                return kotlin.Unit
            }
            1 -> {
                // The reward dialog is dismissed first, and the check-in screen is then started
                // from the fragment's context.
                val fragment1 = target as CheckInRewardDialogFragment
                fragment1.dismiss()
                val context = fragment1.requireContext()
                context.startActivity(Intent(context, CheckInActivity::class.java))
                return kotlin.Unit
            }
            2 -> {
                val activity = target as Context
                // Any exception from the back press is swallowed, and a Context that is not an
                // AppCompatActivity is ignored without error.
                try {
                    if (activity is AppCompatActivity) {
                        // Back is not dispatched to an activity that is already destroyed or
                        // finishing.
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            activity.onBackPressed()
                        }
                    }
                } catch (e: Exception) {
                }
                return kotlin.Unit
            }
            3 -> {
                val str = p1 as String
                val viewModel = (target as ProfileInfoFragment).viewModel
                viewModel.profileName.value = str
                return kotlin.Unit
            }
            4 -> {
                val parentFragment = (target as OrderMessagesFragment).getParentFragment()
                // The switch happens only when the parent is a ChatListDialogFragment; any other
                // parent, or none, makes this a no-op.
                val chatListDialogFragment = if (parentFragment is ChatListDialogFragment) parentFragment else null
                chatListDialogFragment?.switchContent()
                return Unit
            }
            5 -> {
                // Converting through Number lets an Int or a Long tick be passed in.
                val countSecond = (p1 as Number).toLong()
                // For example, 0 or a negative value shows "00:00", 45 shows "00:45", 125 shows
                // "02:05", and 3700 shows "61:40", since minutes are not capped at 59.
                val downTime: String = if (countSecond < 1L) {
                    "00:00"
                } else if (countSecond < 60L) {
                    String.format("00:%02d", countSecond)
                } else {
                    val l = 60L
                    String.format("%02d:%02d", countSecond / l, countSecond % l)
                }
                val viewGroup = target as SmallRocketView
                viewGroup.mTvDownTime.text = downTime
                // The listener, if set, gets both the raw second count and the formatted text on
                // every tick.
                viewGroup.listener?.onSocketCardAction(viewGroup, countSecond, downTime)
                // The selected state flips at the 30-second mark and is written only when it
                // changes: 31 clears it and 30 sets it.
                if (countSecond <= 30L && !viewGroup.mTvDownTime.isSelected) {
                    viewGroup.mTvDownTime.isSelected = true
                } else if (countSecond > 30L && viewGroup.mTvDownTime.isSelected) {
                    viewGroup.mTvDownTime.isSelected = false
                }
                return Unit
            }
            6 -> {
                // This is an unchecked cast of the list. Null id, name and avatar become empty
                // strings, and the two diamond values are made relative to the current level: a
                // total of 1500 with a level from 1000 to 2000 gives 500 of 1000.
                val originList = p1 as List<MillionRocketResponseInfoBean>
                val list = ArrayList<SmallRocketDataBean>(originList.size)
                for (dataBean in originList) {
                    list.add(SmallRocketDataBean(
                        dataBean.userId ?: "",
                        dataBean.nickName ?: "",
                        dataBean.avatarUrl ?: "",
                        dataBean.level,
                        dataBean.countDownTime.toLong(),
                        (dataBean.diamondTotalNum - dataBean.currentLevelDiamondNum),
                        (dataBean.nextLevelDiamondNum - dataBean.currentLevelDiamondNum),
                        dataBean.maxLevel
                    ))
                }
                val viewGroup2 = (target as RoomTemplateFragment).rocketView
                // Rockets already on screen and the visible-view record are cleared before the new
                // list is shown.
                viewGroup2.removeAllViews()
                viewGroup2.visibleViews.clear()
                // If the view has not been laid out, or a layout is still pending, its bounds are
                // not settled yet. Showing the rockets is then handed to
                // RocketLayoutRestoreListener together with the mapped list.
                if (!viewGroup2.isLaidOut() || viewGroup2.isLayoutRequested()) {
                    viewGroup2.addOnLayoutChangeListener(RocketLayoutRestoreListener(viewGroup2, list))
                } else {
                    // The current bottom, top and right are stored in spareCount1 to spareCount3
                    // before each rocket is shown.
                    viewGroup2.spareCount1 = viewGroup2.getBottom()
                    viewGroup2.spareCount2 = viewGroup2.getTop()
                    viewGroup2.spareCount3 = viewGroup2.getRight()
                    for (element in list) {
                        viewGroup2.showRocket(element)
                    }
                    // After the rockets are added, the container is set to fill its parent and a
                    // new layout is requested.
                    viewGroup2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
                    viewGroup2.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT
                    viewGroup2.requestLayout()
                }
                // The mapped list is logged as JSON on both the deferred path and the immediate
                // path.
                BLog.i("initSmallRocketView list:" + Gson().toJson(list))
                return Unit
            }
            7 -> {
                val txt = p1 as String
                (target as ChatMessageCallback).invoke(txt)
                return Unit
            }
            8 -> {
                val layout = target as TvVideoPlayerViewGroupSmall
                // A log line is written only when a click listener is set, and that listener must
                // be a TvRoomTemplateFragment or the cast throws.
                val it = layout.getOnViewClickListener()
                if (it != null) {
                    Log.d((it as TvRoomTemplateFragment).logTag, "onPlayListClick")
                }
                return Unit
            }
            9 -> {
                (target as BindPhoneBinding).etNewPhone.setText("")
                return Unit
            }
            10 -> {
                val targetBinder = target as LogoffBinding
                // Moves the logoff flow on from the first step's layout to the second.
                targetBinder.cslStep1.hide()
                targetBinder.cslStep2.show()
                return Unit
            }
            11 -> {
                val activity5 = target as LogoffActivity

                val selectDialog = SelectDialog2(activity5)
                val confirmLogoffContent = R.string.confirm_logoff_content
                // The confirmation text is set on the content view, which may be null, and is also
                // stored in contentText.
                selectDialog.contentView?.setText(confirmLogoffContent)
                selectDialog.contentText = selectDialog.context.getString(confirmLogoffContent)
                // The labels are crossed over: the sure button shows the cancel text and uses
                // LogoffDialogClickListener kind 0, while the cancel button shows the logoff
                // confirmation and uses kind 1.
                selectDialog.setSureText(R.string.cancel)
                selectDialog.sureListener = LogoffDialogClickListener(activity5, 0)
                selectDialog.setCancelText(R.string.btn_logoff_confirm)
                selectDialog.cancelListener = LogoffDialogClickListener(activity5, 1)
                // The dialog is kept in the activity's spinner field.
                activity5.spinner = selectDialog
                selectDialog.show()
                return Unit
            }
            12 -> {
                val message = p1 as String
                CommonUtils.showCommonToast(message)
                ((target as FavoritesEditAdapter).endLoading as Function0<*>).invoke()
                return Unit
            }
            13 -> {
                (target as MyZenreTixEditFragment).dismiss()
                return Unit
            }
            14 -> {
                val str2 = p1 as String
                (target as RoomWelcomeAction).invoke()
                CommonUtils.showCommonToast(str2)
                return Unit
            }
            15 -> {
                val activity = (target as VerifyPhoneChangeFragment).getActivity()
                // Hosts other than VerifyPhoneActivity are ignored.
                if (activity is VerifyPhoneActivity) {
                    val str3 = activity.phone
                    // Re-certification continues only with a non-empty phone number, which is
                    // passed under the "PHONE" argument key; a null or empty number shows a toast
                    // instead.
                    if (str3 != null && str3.length != 0) {
                        val verifyPhoneReCertifyFragment = VerifyPhoneReCertifyFragment()
                        val bundle = Bundle()
                        bundle.putString("PHONE", str3)
                        verifyPhoneReCertifyFragment.setArguments(bundle)
                        activity.reCertifyFragment = verifyPhoneReCertifyFragment
                        val supportFragmentManager = activity.getSupportFragmentManager()
                        val beginTransaction = supportFragmentManager.beginTransaction()
                        // The non-null assertion holds because reCertifyFragment was assigned just
                        // above, and the fragment replaces whatever is in the binding's frame
                        // container.
                        beginTransaction.replace(activity.binding.frame.id, activity.reCertifyFragment!!, "VerifyPhoneBindingFragment")
                        beginTransaction.commit()
                    } else {
                        CommonUtils.showCommonToast("没有手机号码数据，请重进~")
                    }
                }
                return Unit
            }
            16 -> {
                (target as VerifyPhoneRemindActivity).finish()
                return Unit
            }
            17 -> {
                val bool = p1 as Boolean
                val bean = target as VideoUploadManager.LocalVideoInfoBean
                // true marks the video as not yet uploaded to OSS, and false marks it as
                // cancelled.
                if (bool) {
                    bean.upLoadType = VideoUploadManager.VideoStateType.UnUpLoadOss
                } else {
                    bean.upLoadType = VideoUploadManager.VideoStateType.cancel
                }
                return Unit
            }
            18 -> {
                val it = p1 as String
                (target as ActionLambda).invoke(it)

                ViewStyleUtils.toastResource(Models.context.resources, R.string.boba_loadfail_title2, "getString(...)")

                return Unit
            }
            19 -> {
                val failureMessage = p1 as String
                // Whatever message arrives, the view model's loadingView is set to TRUE.
                com.android.billingclient.api.LiveDataHelpers.setOrPostValue((target as DiamondsViewModel).loadingView, java.lang.Boolean.TRUE)
                return Unit
            }
            20 -> {
                val bool = p1 as Boolean
                val fragment = target as ImageDetailFragment
                (fragment.binding.viewPager as ViewPager2).isUserInputEnabled = !bool
                return Unit
            }
            21 -> {
                val resource = p1 as Resource2<*>
                // On success a deleted toast is shown and the dialog is dismissed. On error the
                // resource's message is toasted, or operation_fail if the message is null. Other
                // states show nothing.
                if (MiscHelpers.isSuccess(resource)) {
                    CommonUtils.showCommonToast(ViewFinder.getApp().applicationContext.getString(R.string.delete_already))
                    (target as MomentDetailsDialog).dismiss()
                }
                if (MiscHelpers.isError(resource)) {
                    var it = resource.message
                    if (it == null) {
                        val applicationContext4 = ViewFinder.getApp().applicationContext
                        it = applicationContext4.getString(R.string.operation_fail)
                    }
                    CommonUtils.showCommonToast(it)
                }
                return MiscHelpers.isDone(resource)
            }
            22 -> {
                p1 as String
                val applicationContext3 = Models.context
                // p1 is only type-checked; the handler always gets the localized upload-failed
                // text.
                var it = applicationContext3.getString(R.string.boba_upload_failed)
                (target as PublishMomentResultHandler).invoke(it)
                return Unit
            }
            23 -> {
                (target as ChatFragmentAction).invoke(p1)
                return Unit
            }
            24 -> {
                val quickInput = p1 as QuickInput
                (target as QuickInputUpdater).invoke(quickInput)
                return Unit
            }
            25 -> {
                val lh = p1 as String
                (target as EditChatQuickInputCallback).invoke(lh)
                return Unit
            }
            26 -> {
                val it = p1 as Bitmap
                val applicationContext2 = ViewFinder.getApp()
                val dimensionPixelSize = applicationContext2.resources.displayMetrics.density
                // 4 dp is converted to pixels with rounding: a density of 2.75 gives 4 * 2.75 +
                // 0.5 = 11.5, which is truncated to 11 px of left padding.
                val dp = (4 * dimensionPixelSize + 0.5f).toInt()
                (target as ImageView).setPadding(dp, 0, 0, 0)
                (target as ImageView).setImageBitmap(it)
                return kotlin.Unit
            }
            27 -> {
                (target as MyInteractionDialogFragment).dismiss()
                return Unit
            }
            28 -> {
                (target as UserCheckOrderDialog).dismiss()
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here. p1 tells whether the user has signed in
                // today: true runs signedAction, and false opens the check-in reward dialog.
                val isSigned = p1 as Boolean
                val mainActivity = target as MainActivity
                if (isSigned) {
                    mainActivity.signedAction.invoke()
                } else {
                    val signData = MainActivity.DEFAULT_PAGE
                    val checkInRewardDialogFragment = CheckInRewardDialogFragment()
                    // The reward dialog is opened with visibleToDetail set to true, and
                    // MainLazyAction kind 5 runs when it is dismissed; it is shown through
                    // showAllowingStateLoss with an empty tag.
                    checkInRewardDialogFragment.arguments = bundleOf(Pair("visibleToDetail", true))
                    checkInRewardDialogFragment.rewardDismissListener = MainLazyAction(mainActivity, 5)
                    XBBaseDialogFragment.showAllowingStateLoss(checkInRewardDialogFragment, mainActivity.getSupportFragmentManager(), "")
                }
                return Unit
            }
        }
    }
}
