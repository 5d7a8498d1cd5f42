/*
 * Routes two-argument callbacks from many screens through one function object: its integer kind
 * picks a branch, and its target is cast to the dialog, fragment, activity, adapter or model that
 * the branch acts on. Each branch casts the arguments it uses to the types it expects, then shows
 * toasts, starts activities, changes views or asks the target for more data. Most branches return
 * Unit, but kind 2 returns an UnreadData and kind 13 returns a nullable Boolean. The kind given at
 * construction must match the target's type and the argument types the caller passes, or the first
 * cast in that branch throws. Kinds 11 and 12 start a timer whose task shares a counter through a
 * Ref.IntRef.
 */
package app.room.dialog

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.common.DrawNumberSwitcherView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.ScaleImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.controller.LifecycleTimer
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.chat.MessageListFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterGroupDialogFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSearchFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.aldavia.boba.home.mine.MyMomentTabFragment
import com.aldavia.boba.home.mine.feedback.FeedbackActivity
import com.aldavia.boba.home.mine.verify.IdentityCardVerifyFragment
import com.aldavia.boba.home.mine.verify.VerifyPhoneActivity
import com.aldavia.boba.home.mine.verify.VerifyPhoneBindingFragment
import com.aldavia.boba.home.mine.verify.VerifyPhoneReCertifyFragment
import com.aldavia.boba.home.moment.ImageDetailActivity
import com.aldavia.boba.home.moment.ImageFragment
import com.aldavia.boba.home.moment.MyFollowMomentFragment
import com.aldavia.boba.home.moment.NewsMomentFragment
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.user.UserMomentTabFragment
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.AppExceptionBroadcast
import com.garlerix.model.ChatListOnlineData
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.Models
import com.garlerix.model.ResultCode
import app.core.AppNavigator
import app.core.FeedbackHandler
import app.util.toast.CommonUtils
import app.util.toast.NumberLookup
import app.family.message.UnreadData
import app.family.message.StateViewModel
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import app.chat.model.ChatInfoDao
import app.ui.listener.MomentOperationBinder
import app.zenretix.FavoritesEditAdapter
import app.cinema.list.EditItem
import app.adapter.RoomRankingBinding
import app.contract.ContractMessageHandler
import app.contract.EmptyListConsumer
import app.room.tvcallbacks.RoomJsBridge
import app.chat2.ViewStyleUtils
import moment.feed.LoadMoreItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.random.nextInt
import tv.danmaku.android.log.BLog

/**
 * Extends Lambda with arity 2 and implements Function2, so one instance can be passed anywhere a
 * two-argument Kotlin lambda is expected. target is read only by the branch that kind selects, and
 * in kind 10 it is a String tag rather than an object.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {


    /**
     * Dispatch is by kind alone. Kinds 1 and 23 have no branch of their own, so they fall to the
     * final else branch, as does any value above 28 or below 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 20 share a pattern: p1 flags success and p2 carries the message that
                // is shown only on failure.
                val success = p1 as Boolean
                val msg = p2 as String
                if (success) {
                    val dialog = target as PlayIllustrateDialog
                    CommonUtils.showCommonToast(dialog.getContext().getString(R.string.dialog_user_detail_setting_edit_finish))
                    dialog.dismiss()
                } else {
                    CommonUtils.showCommonToast(msg)
                }
                return Unit
            }
            2 -> {
                // Returns the UnreadData to the caller instead of Unit. The second value becomes a
                // flag when positive, so (5, 0) gives UnreadData(5, false) and (5, 2) gives
                // UnreadData(5, true).
                val count = (p1 as Number).toInt()
                val refresh = (p2 as Number).toInt()
                Log.i((target as StateViewModel).tag, "xxx $count  $refresh")
                return UnreadData(count, refresh > 0)
            }
            3 -> {
                // The range 0..100 includes both ends, and % 8 folds the result into 0..7 for use
                // as a numberImages index. For example, a draw of 100 gives 100 % 8 = 4.
                val initialOffset = 0..100
                val offset = Random.nextInt(initialOffset) % 8
                val indicatorView = target as DrawNumberSwitcherView
                indicatorView.focusSwitcher.setImageResource((NumberLookup.numberImages[offset] as Number).toInt())
                return Unit
            }
            4 -> {
                val loadType = (p1 as Number).toInt()
                val viewData = p2 as LoadMoreViewData
                // Kinds 4, 14, 15, 17 and 19 wrap p1 and p2 in a LoadMoreItem and request by the
                // view data's loading type.
                val loadMoreItem = LoadMoreItem(loadType, viewData)
                val fragment = target as MyMomentTabFragment
                // The request type comes from viewData.loadingType, not from p1. p1 only reaches
                // the LoadMoreItem.
                fragment.requestMoments(viewData.loadingType, loadMoreItem)
                return Unit
            }
            5 -> {
                val leaveInfo = p2 as ChatListOnlineData
                val fragment = target as ChatListDialogFragment
                // When the channel id is null, "-1" is passed instead. Kind 25 skips the join in
                // that case.
                AppNavigator.joinRoom(fragment.requireContext(), leaveInfo.channelId ?: "-1", false)
                return Unit
            }
            6 -> {
                // p2 is the value that gets stored and p1 is only logged.
                val action = p2 as String
                val url = p1 as String
                val feedbackActivity = target as FeedbackActivity
                val type = feedbackActivity.selectedTypeIndex
                val pics = feedbackActivity.picPaths
                // A selected index of -1 appends a new entry to picPaths. Any other index
                // overwrites that slot, so the index must already be inside the list.
                if (type == -1) {
                    pics.add(action)
                } else {
                    pics[type] = action
                }
                // Runs after the list change so the activity's shown URLs match picPaths.
                feedbackActivity.updatePicUrls()
                BLog.i(feedbackActivity.tag, "uploadImageOss $url")
                return Unit
            }
            7 -> {
                val granted = p1 as Boolean
                val msg = p2 as String
                CommonUtils.showResultToast(msg, granted)
                val jsBridge = target as RoomJsBridge
                // The script runs only while the room fragment still has a context, meaning it is
                // attached.
                if (jsBridge.fragment.context != null) {
                    val channelWebView = jsBridge.fragment.binding.secondRankIcon as WebView
                    // The Boolean is written into the script as text, so a granted result yields
                    // "xiaobaicb.onJoinSeatResult(true)".
                    val script = "xiaobaicb.onJoinSeatResult($granted)"
                    channelWebView.evaluateJavascript(script, null)
                }
                return Unit
            }
            8 -> {
                val deletedCount = (p1 as Number).toInt()
                val summaries = p2 as List<EditItem>
                val adapter = target as FavoritesEditAdapter
                // endLoading is called before the list changes, on every path through this branch.
                adapter.endLoading.invoke()
                val remaining = summaries.size
                val items = adapter.items
                // When p1 equals the size of p2, the old items are dropped first, so the adapter
                // ends up holding exactly the new list.
                if (deletedCount == remaining) {
                    items.clear()
                }
                // Only the last p1 entries of p2 are appended. With 10 summaries and p1 = 3, start
                // is 7 and elements 7, 8 and 9 are added.
                val start = summaries.size - deletedCount
                items.addAll(summaries.subList(start, summaries.size))
                adapter.notifyDataSetChanged()
                return Unit
            }
            9 -> {
                val content = p2 as String
                val broadcaster = target as AppExceptionBroadcast
                // Only p2 and the broadcast's orderId vary between calls. The tag "Socket" and the
                // empty second argument are fixed.
                Models.userModel.feedback("Socket", "", content, broadcaster.orderId, null, null, FeedbackHandler.NOOP, FeedbackHandler.LOG_API)
                return Unit
            }
            10 -> {
                val path = p2 as String
                // In this branch the roles are swapped: target holds the image side tag and p1 is
                // the fragment.
                val type = target as String
                val fragment = p1 as IdentityCardVerifyFragment
                // Only "FrontImage" and "ReverseImage" are handled. Any other tag returns Unit
                // without storing the path or loading an image.
                if (type == "FrontImage") {
                    fragment.frontPath = path
                    val images = fragment.binding.btnCommentSend as RoundImageView
                    // Stores the path on the fragment before loading it into the preview, so the
                    // stored path and the shown image match.
                    GlideUtils.shopImageOfGlide(fragment.context, path, images, 616, 390)
                } else if (type == "ReverseImage") {
                    fragment.reversePath = path
                    val plusImages = fragment.binding.flCommentPlus as RoundImageView
                    GlideUtils.shopImageOfGlide(fragment.context, path, plusImages, 616, 390)
                }
                return Unit
            }
            11 -> {
                val success = p1 as Boolean
                // the message is null on success
                val msg = p2 as String?
                val fragment = target as VerifyPhoneBindingFragment
                val cast = fragment.activity as? VerifyPhoneActivity
                // The safe cast and the safe calls leave the container alone when the fragment's
                // activity is not a VerifyPhoneActivity.
                cast?.binding?.container?.visibility = View.GONE
                if (success) {
                    // On success the send button is greyed out and made unclickable before the
                    // countdown task starts.
                    val verifyButton = fragment.binding.authenticationClick as TextView
                    verifyButton.setTextColor(Color.parseColor("#999999"))
                    val verifyButton2 = fragment.binding.authenticationClick as TextView
                    verifyButton2.isClickable = false
                    // The counter lives in a Ref.IntRef, so the timer task can read and change the
                    // same value on each tick, starting from 60.
                    val timePass = Ref.IntRef()
                    timePass.element = 60
                    val timer = LifecycleTimer(1000)
                    // This local shadows the constructor's target, so the timer is tied to the
                    // fragment and the task is built with it.
                    val target = fragment
                    timer.start(target, DispatchTaskLambda(14, timePass, target))
                } else {
                    CommonUtils.showDefaultCenterToast(msg)
                }
                return Unit
            }
            12 -> {
                val success = p1 as Boolean
                val msg = p2 as String?
                val fragment = target as VerifyPhoneReCertifyFragment
                // Kinds 11 and 12 differ mainly in how they reach the activity and in what the
                // task gets. This branch hands the binding to DispatchTaskLambda kind 15, while
                // kind 11 hands the fragment to kind 14.
                val verifyActivity = fragment.verifyActivity
                verifyActivity?.binding?.container?.visibility = View.GONE
                if (success) {
                    val binding = fragment.binding
                    val verifyButton = binding.authenticationClick as TextView
                    verifyButton.setTextColor(Color.parseColor("#999999"))
                    verifyButton.isClickable = false
                    val timePass = Ref.IntRef()
                    timePass.element = 60
                    val timer = LifecycleTimer(1000)
                    timer.start(fragment, DispatchTaskLambda(15, timePass, binding))
                } else {
                    CommonUtils.showDefaultCenterToast(msg)
                }
                return Unit
            }
            13 -> {
                val full = p1 as Boolean
                val event = p2 as MotionEvent
                val action = event.action
                val fragment = target as ImageFragment
                // These values are Android MotionEvent action codes: 0 is down, 1 up, 2 move, 3
                // cancel, and 261 is a second pointer going down. event.action keeps the pointer
                // index, so 261 is matched as a whole value.
                when (action) {
                    // A second finger marks the image as loaded. The branch then returns null.
                    261 -> fragment.loaded = true
                    2 -> {
                        var handled: Boolean? = null
                        // On a move, the result is false only when loaded is set, and null
                        // otherwise. The click listener is called with p1 either way.
                        if (fragment.loaded) {
                            handled = false
                        }
                        val listener = fragment.clickListener
                        listener?.invoke(full)
                        return handled
                    }
                    3, 1 -> {
                        val listener = fragment.clickListener
                        // Up and cancel always notify the listener with false.
                        listener?.invoke(false)
                    }
                    0 -> {
                        val image = fragment.binding.ivHeadReal as ScaleImageView
                        // On touch down, loaded becomes true if the scalable image can still
                        // scroll in any direction, and only then does the branch return false.
                        fragment.loaded =
                            image.canScrollHorizontally(1) || image.canScrollHorizontally(-1) || image.canScrollVertically(1) || image.canScrollVertically(-1)
                        if (fragment.loaded) return false
                    }
                }
                // A null result means the event is left unhandled by this callback.
                return null
            }
            14 -> {
                val loadType = (p1 as Number).toInt()
                val viewData = p2 as LoadMoreViewData
                val item = LoadMoreItem(loadType, viewData)
                val fragment = target as MyFollowMomentFragment
                fragment.loadMoments(viewData.loadingType, item)
                return Unit
            }
            15 -> {
                val loadType = (p1 as Number).toInt()
                val viewData = p2 as LoadMoreViewData
                val item = LoadMoreItem(loadType, viewData)
                val fragment = target as NewsMomentFragment
                fragment.loadMoments(viewData.loadingType, item)
                return Unit
            }
            16 -> {
                // p1 must already be an ArrayList so it can go straight into
                // putStringArrayListExtra. Kind 22 applies the same cast to pictureUrls.
                val imageList = p1 as ArrayList<String>
                val index = (p2 as Number).toInt()
                val dialog = target as PublishMomentDialog
                val context = dialog.requireContext()
                val intent = Intent(context, ImageDetailActivity::class.java)
                // ImageDetailActivity gets the tapped index as "position" and the full list as
                // "imageList". Kind 22 uses the same two keys.
                intent.putExtra("position", index)
                intent.putStringArrayListExtra("imageList", imageList)
                context.startActivity(intent)
                return Unit
            }
            17 -> {
                val loadType = (p1 as Number).toInt()
                val viewData = p2 as LoadMoreViewData
                val item = LoadMoreItem(loadType, viewData)
                val fragment = target as TopicMomentDialogFragment
                fragment.loadTopicMoments(viewData.loadingType, item)
                return Unit
            }
            18 -> {
                val msg = p2 as String
                val adapter = target as ChatInfoDao
                // p1 is unused here. The bar is hidden before the toast with p2 is shown.
                val bar = adapter.insertAdapter as LinearLayout
                bar.visibility = View.GONE
                CommonUtils.showCommonToast(msg)
                return Unit
            }
            19 -> {
                val loadType = (p1 as Number).toInt()
                val viewData = p2 as LoadMoreViewData
                val item = LoadMoreItem(loadType, viewData)
                val fragment = target as UserMomentTabFragment
                fragment.loadMoments(viewData.loadingType, item)
                return Unit
            }
            20 -> {
                val success = p1 as Boolean
                val msg = p2 as String
                if (success) {
                    val activity = target as CountrySelectedActivity
                    CommonUtils.showCommonToast(activity.resources.getString(R.string.background_wall_set_success))
                    activity.finish()
                } else {
                    CommonUtils.showCommonToast(msg)
                }
                return Unit
            }
            21 -> {
                val result = p1 as ResultCode
                // Every result other than SUCCESS is ignored without any message.
                if (result == ResultCode.SUCCESS) {
                    AppNavigator.refreshJoinRoom(target as MainActivity)
                }
                return Unit
            }
            22 -> {
                val index = (p1 as Number).toInt()
                val momentItem = p2 as MomentItem
                val dialog = target as MomentOperationBinder
                val context = dialog.fragment.requireContext()
                val imageUrls = momentItem.pictureUrls as ArrayList<String>
                val intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra("position", index)
                intent.putStringArrayListExtra("imageList", imageUrls)
                context.startActivity(intent)
                return Unit
            }
            24 -> {
                val fragment = p1 as ChatFragment
                val isPlaying = p2 as Boolean
                val binding = target as RoomRankingBinding
                binding.secondRankCount.visibility = if (isPlaying) View.VISIBLE else View.GONE
                val params =
                    binding.firstRankCount.layoutParams as ViewGroup.MarginLayoutParams
                if (isPlaying) {
                    // Converts dp to pixels, rounding to the nearest. At density 2.0, 110 dp gives
                    // 220.5 + 0.5 = 221 and 50 dp gives 100.5, which truncates to 100.
                    params.marginStart = (fragment.requireContext().resources.displayMetrics.density * 110.0f + 0.5f).toInt()
                    params.marginEnd = (110.0f * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
                } else {
                    params.marginStart = (fragment.requireContext().resources.displayMetrics.density * 50.0f + 0.5f).toInt()
                    params.marginEnd = (50.0f * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
                }
                // The layout params are assigned back so the view lays out again with the new
                // margins.
                binding.firstRankCount.layoutParams = params
                return Unit
            }
            25 -> {
                val leaveInfo = p2 as ChatListOnlineData
                val channelId = leaveInfo.channelId
                if (channelId != null) {
                    AppNavigator.joinRoom(
                        (target as MessageListFragment).requireContext(), channelId, false
                    )
                }
                return Unit
            }
            26 -> {
                val position = (p1 as Number).toInt()
                val fragment = target as BroadCasterGroupDialogFragment
                // getOrNull returns null for a position outside dataList, and that null is passed
                // on to showChannelOwner.
                val channelOwner = fragment.dataList.getOrNull(position) as ContractFamilyChannelListBean?
                fragment.showChannelOwner(channelOwner)
                fragment.hideRecyclerView()
                return Unit
            }
            27 -> {
                val recordId = (p1 as Number).toLong()
                val account = (p2 as Number).toLong()
                val fragment = target as BroadCasterSearchFragment
                val context = fragment.requireContext()
                // Both Long ids travel as strings, under "RecordId" and "account".
                val intent = ViewStyleUtils.createExtraIntent(
                    context, BroadCasterSignDetailActivity::class.java, "RecordId", recordId.toString()
                )
                intent.putExtra("account", account.toString())
                context.startActivity(intent)
                return Unit
            }
            28 -> {
                val content = p2 as String
                val result = p1 as ResultCode
                val activity = target as ContractDetailActivity
                // The bottom view is hidden for every result code, before the code is checked.
                activity.binding.tvNewTenantBottom.visibility = View.GONE
                when (result) {
                    // Only a missing contract reloads the contract list and closes the activity.
                    // Every other code just falls through to the toast.
                    ResultCode.ERROR_FAMILY_CONTRACT_NO_EXIST -> {
                        Models.familyModel.requestAllContract(
                            EmptyListConsumer.noOpInstance, ContractMessageHandler.ignoreFirst
                        )
                        activity.finish()
                    }
                    else -> {}
                }
                // The toast with p2 is shown in all cases, including after finish() has been
                // called.
                CommonUtils.showCommonToast(content)
                return Unit
            }
            else -> {
                // When p1 is true, the dialog refreshes user info and p2 is not shown. The message
                // appears only when p1 is false.
                val refresh = p1 as Boolean
                val msg = p2 as String
                if (refresh) {
                    (target as PersonalSettingDialogNew).refreshUserInfo()
                } else {
                    CommonUtils.showCommonToast(msg)
                }
                return Unit
            }
        }
    }
}
