/*
 * Packs many unrelated one-argument callbacks into one Function1 type: the constructor stores a
 * target object and an integer kind, and invoke casts both the target and the received value to
 * whatever that kind expects. Most kinds react to a click, a failure message or a loaded value by
 * toasting, dismissing a dialog, finishing a screen or pushing data into a view model. A kind
 * paired with the wrong target, or given a value of the wrong type, fails with ClassCastException
 * at the cast. FollowClickListener, for example, builds kind 1 as its follow-failure handler.
 */
package app.chat2

import android.app.Activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.MatchViewHolder
import app.coroutine3.ImageCache
import app.family.ui2.BroadcasterHeadAdapter
import app.invite.InvitedUserListSearchHandler
import app.invite.InvitedUserRechargeSearchHandler
import app.invitation.InvitationViewModel
import app.pay.ResumeCallback
import app.tasks.TaskRunnable
import app.family2.FamilySearchViewModel
import app.network.RetryState
import app.user.callbacks.LabelViewBuilder
import app.util.toast.showCommonToast
import floatball.FloatBall
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.family.FamilyCreateDialog
import com.aldavia.boba.home.family.FamilyManagerSettingFragment
import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment
import com.aldavia.boba.home.family.FamilySettingInputDialog
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.aldavia.boba.home.hall.match.MoreMatchInfoDialog
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment
import com.aldavia.boba.room.ChannelCoverSettingDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.invite.InviteFilterDialogFragment
import com.aldavia.boba.user.invite.InvitedUserListFragment
import com.aldavia.boba.user.invite.InvitedUserRechargeFragment
import com.aldavia.boba.user.login.AgreementActivity
import com.garlerix.model.ChannelNameBankItem
import com.garlerix.model.ContractKnowBean
import com.garlerix.model.OccupationDataList
import com.garlerix.model.Models
import channel.privilege.PrivilegeRepository
import concurrent.semaphore.SemaphoreController
import occupation.OccupationViewModel
import galberen.UserDetailViewModel
import java.io.File
import java.io.IOException
import java.util.concurrent.Future

/**
 * Shared callback; [kind] selects what is done with [target] and the received value.
 */
class CallbackLambda(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Kinds 0 to 28 have their own branches, and every other number falls to the last branch,
     * which dismisses a ChannelCoverSettingDialogFragment.
     */
    override fun invoke(value: Any?): Unit {
        when (kind) {
            // Shows the value as a toast first, then runs the target as a no-argument callback.
            0 -> {
                (value as String).apply {
                    showCommonToast()
                }
                (target as Function0<Unit>)()
            }

            1 -> (target as FansListAdapter).run {
                (value as String).apply {
                    // context!! throws if the adapter has no context; the toast text is the
                    // localized failure prefix, a full-width colon and the received message.
                    val tips = context!!.getString(R.string.fans_item_fragment_follow_fail)
                    "$tips：$this".showCommonToast()
                }
            }

            2 -> (target as InvitedUserListFragment).run {
                // A bare cast like this only checks the type: a non-null value that is not a View
                // throws ClassCastException before anything else runs.
                value as View?
                filterDialog?.dismiss()
                // The earlier filter dialog is dismissed first, so at most one stays open;
                // inviteType true marks the invited-user list, while kind 3 passes false for the
                // recharge list.
                val dialog = InviteFilterDialogFragment().apply {
                    arguments = bundleOf("inviteType" to true)
                    canceledOnTouchOutside = false
                    // The search handler gets the fragment itself through this@run, not the
                    // dialog, so filter results go back to the list screen.
                    filterCallback = InvitedUserListSearchHandler(this@run)
                }
                filterDialog = dialog
                XBBaseDialogFragment.showAllowingStateLoss(dialog, childFragmentManager, "")
            }

            3 -> (target as InvitedUserRechargeFragment).run {
                value as View?
                filterDialog?.dismiss()
                val dialog = InviteFilterDialogFragment().apply {
                    arguments = bundleOf("inviteType" to false)
                    canceledOnTouchOutside = false
                    filterCallback = InvitedUserRechargeSearchHandler(this@run)
                }
                filterDialog = dialog
                dialog.show(childFragmentManager, InviteFilterDialogFragment::class.simpleName)
            }

            4 -> {
                value as String
                target as PrivilegeRepository
            }

            5 -> (target as FamilyCreateDialog).run {
                value as View
                dismiss()
            }

            6 -> (target as FamilyManagerSettingFragment).run {
                value as View?
                activity?.finish()
            }

            7 -> (target as FamilyRoomBillRecordFragment).run {
                (value as String).run {
                    showCommonToast()
                    // Stops the pull-to-refresh spinner after the error toast so the list can be
                    // pulled again.
                    binding.refreshLayout.isRefreshing = false
                }
            }

            8 -> (target as FamilySettingInputDialog).run {
                (value as String).run {
                    // The label button is the dialog's family_input_end button.
                    view?.findViewById<Button>(R.id.family_input_end)?.let { label ->
                        label.isClickable = true
                        // Makes the end button clickable again and resets its text to the complete
                        // string; if the view or button is missing, only the toast runs.
                        label.text = getString(R.string.complete)
                    }
                    showCommonToast()
                }
            }

            9 -> (target as MyOrdersDetailActivity).run {
                value as View?
                finish()
            }

            10 -> (target as InvitationViewModel).run {
                // postValue lets the failure arrive from any thread; observers receive it on the
                // main thread.
                errorLiveData.postValue(value as String)
            }

            // The throwable is ignored: the semaphore is released on every call, whether or not
            // the work failed.
            11 -> (target as SemaphoreController).run {
                value as Throwable?
                release()
            }

            12 -> (target as BroadcasterHeadAdapter).run {
                (value as View?).run {
                    itemCallback()
                }
            }

            13 -> (target as AgreementActivity).run {
                value as View
                finish()
            }

            // Only the failed flag is set; the IOException itself is not kept.
            14 -> (target as RetryState).run {
                value as IOException?
                failed = true
            }

            15 -> (target as OccupationViewModel).run {
                // Assigns through setValue, which LiveData allows only on the main thread, unlike
                // the postValue used by kinds 10 and 19.
                liveData.value = value as List<OccupationDataList>
            }

            16 -> (target as ContractDetailActivity).run {
                value as ContractKnowBean
                binding.contentView.text = value.familyContent
            }

            // Leaves the current channel if there is one, then removes the ball window only while
            // shown is true. Clearing shown means a second call skips removeView, and x and y go
            // back to 0 for the next time the ball is added.
            17 -> (target as FloatBall).run {
                value as View?
                val currentChannel = Models.channelModel.currentChannel
                if (currentChannel != null) {
                    Models.channelModel.quitChannel()
                }
                if (shown) {
                    windowManager.removeView(ballView)
                    layoutParams?.apply {
                        x = 0
                        y = 0
                    }
                    shown = false
                }
            }

            18 -> (target as UserDetailViewModel).run {
                value as String
                com.android.billingclient.api.LiveDataHelpers.setOrPostValue(messageEvent, value)
            }

            19 -> (target as FamilySearchViewModel).run {
                (value as String).run {
                    showCommonToast()
                    loadingLiveData.postValue(false)
                }
            }

            20 -> (target as RecyclerView).run {
                val userId = value as String
                // Opens the user detail screen from the RecyclerView's own context, with the
                // received id under user_id and appoint_page set to 0.
                val intent = Intent(context, UserDetailActivityNew::class.java)
                intent.putExtra("user_id", userId)
                intent.putExtra("appoint_page", 0)
                context.startActivity(intent)
            }

            // The dialog opens only when the row's context is a MainActivity; in any other host
            // the click does nothing.
            21 -> (target as MatchViewHolder).run {
                value as View?
                (itemView.context as? MainActivity)?.let {
                    MoreMatchInfoDialog().show(it.supportFragmentManager, "MoreMatchInfoDialog")
                }
            }

            22 -> {
                val drawable: Drawable = value as Drawable
                val width: Int = drawable.intrinsicWidth
                val height: Int = drawable.intrinsicHeight
                // Turns the drawable into a bitmap at its intrinsic size. A BitmapDrawable's
                // bitmap is reused when it already has that size and is otherwise scaled with
                // filtering: a 200x200 bitmap whose drawable reports 100x100 becomes a new 100x100
                // copy.
                val bitmap: Bitmap = if (drawable is BitmapDrawable) {
                    require(drawable.bitmap != null) { "bitmap is null" }
                    if (width != drawable.bitmap.width || height != drawable.bitmap.height) {
                        drawable.bitmap.run {
                            Bitmap.createScaledBitmap(this, width, height, true)
                        }
                    } else {
                        drawable.bitmap
                    }
                } else {
                    // Other drawables are drawn into a new ARGB_8888 bitmap. The bounds are saved,
                    // set to 0,0,width,height for drawing and then restored, so the drawable's own
                    // layout is unchanged. createBitmap throws for a width or height of zero or
                    // less, so the drawable must report an intrinsic size.
                    val old = drawable.bounds
                    val left = old.left
                    val top = old.top
                    val right = old.right
                    val bottom = old.bottom
                    Bitmap.createBitmap(
                        width, height, Bitmap.Config.ARGB_8888
                    ).apply {
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(Canvas(this))
                        drawable.setBounds(left, top, right, bottom)
                    }
                }
                (target as LabelViewBuilder).invoke(bitmap)
            }

            23 -> {
                val file: File = value as File
                // Wraps the file and the ResumeCallback target in a TaskRunnable of kind 14 and
                // queues it through ImageCache.runOnMain.
                ImageCache.runOnMain(
                    TaskRunnable(
                        14,
                        target as ResumeCallback,
                        file
                    )
                )
            }

            // Cancels the future with interruption if it has not finished yet; the throwable only
            // serves as the trigger.
            24 -> (target as Future<*>).run {
                value as Throwable?
                if (!isDone) {
                    cancel(true)
                }
            }

            25 -> (target as TextTitleBarActivity).run {
                value as View
                // Goes through onBackPressed rather than finish, so the activity's own back
                // handling still runs.
                onBackPressed()
            }

            // The loaded list is cached only when the host is a RoomActivity; any other host drops
            // it.
            26 -> (target as MoreMatchInfoDialog).run {
                (value as List<ChannelNameBankItem>).let {
                    (activity as? RoomActivity)?.cachedItems = it
                }
            }

            // The channel cover detail screen: only Activity.finish() is needed here.
            27 -> (target as Activity).run {
                value as View
                finish()
            }

            28 -> (target as ChannelCoverDetailDialogFragment).run {
                value as View
                dismiss()
            }

            else -> (target as ChannelCoverSettingDialogFragment).run {
                value as View
                dismiss()
            }
        }
    }

}
