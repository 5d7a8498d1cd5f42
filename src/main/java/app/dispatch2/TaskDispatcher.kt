/*
 * Adapts one object to many callbacks. Its fixed target and payload are the objects each callback
 * acts on: an open chat is created by POSTing JSON built from the payload, and refresh, emoji
 * picker, gift level, upload progress, update check, deferred app link and moment menu events are
 * forwarded to the fragment, activity, binding or view held in target. No state is kept between
 * calls apart from the three final fields, and kind is read only by onRefresh. Each instance must
 * be built with the target and payload that the one callback it serves will cast to.
 */
package app.dispatch2



import app.tracker.UpdateDialogManager


import android.view.KeyEvent
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2


import com.facebook.applinks.AppLinkData
import com.linecorp.linesdk.LineApiError
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.family.FamilyRankingFragment
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment
import com.aldavia.boba.room.tv.upload.VideoUploadManager.VideoStateType
import com.aldavia.boba.user.GiftLevelDialog
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import app.social.MomentIdRequest
import app.social.UserToggleRequest
import app.ui.item.MomentItem
import app.ui.listener.MomentOperationBinder
import app.user.callbacks.ReportDialog
import app.util.toast.CommonUtils
import org.greenrobot.eventbus.EventBus
import com.garlerix.model.UserModel

import app.adapter.RoomRankingBinding
import app.adapter.SettingBinding



import app.text.spans.SpanStrings

import app.emoji.EmojiCallback


import familybinding.FamilyRankingBinding

import app.viewmodel.LiveDataViewModel

import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset

import linecall.ApiCall
import linecall.CallContext

import linecategory.OpenChatCategory

import lineapi.ApiResponse
import lineapi.ApiResponseCode

import lineclient.ApiClient

import linehttp.HttpChannel

import lineopenchat.OpenChatParameters

import linetoken.AccessToken




import org.json.JSONException
import org.json.JSONObject


import profile.DeferredLinkTask



import app.chat2.ViewStyleUtils

import app.analytics.ApiErrorReporter

import obs.request.UploadProgress
import obs.request.UploadProgressListener

import uriutil.UriHelper

import app.dispatch.ActionRunnable

import callback.NetworkCallback

import app.update.AppUpdateInfo

import app.dispatch2.VideoUploadHelper.UploadCallback

/**
 * Single callback object for many unrelated interfaces. Each method casts target and payload to
 * the types it expects, and a wrong type fails with a ClassCastException. Where a method has
 * several behaviours, kind chooses between them.
 * The library roles (crash report scheduling, codeless shake, transport uploads, model file
 * downloads, a media player's analytics and track selection) moved to TaskDispatcherLibraryRoles.
 */
class TaskDispatcher : ApiCall, NetworkCallback, SwipeRefreshLayout.OnRefreshListener, EmojiCallback, AppLinkData.CompletionHandler, UploadProgressListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Set once in the constructor and never reassigned, so an instance stays bound to one target
     * for its whole life.
     */
    val target: Any?
    val payload: Any?
    val kind: Int

    /**
     * Nothing is checked here; a wrong target or payload type surfaces only when a callback casts
     * it.
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Sends a POST with auth headers from token and a JSON body from the OpenChatParameters
     * payload, then returns the parsed response, or a NETWORK_ERROR response if I/O fails.
     */
    override fun call(token: AccessToken): ApiResponse<*> {
        val segments = arrayOf("openchat/v1", "openchats")
        val client = (target as CallContext).client
        val uri = UriHelper.build(client.baseUri, *segments)
        val headers = ApiClient.buildAuthHeaders(token)
        val parameters = payload as OpenChatParameters
        // Only JSONException falls back to the empty body "{}", which is still sent. A null name,
        // description, creator name or category fails its cast and escapes the method.
        val body: String = try {
            JSONObject().apply {
                put("name", parameters.name as String)
                put("description", parameters.description as String)
                put("creatorDisplayName", parameters.creatorDisplayName as String)
                // The category goes out as its id, not as the object.
                put("category", (parameters.category as OpenChatCategory).id)
                put("allowSearch", parameters.allowSearch)
            }.toString()
        } catch (e: JSONException) {
            "{}"
        }
        val parser = ApiClient.openChatParser
        val channel = client.channel
        // The length passed to openPostConnection is the byte count, not the character count;
        // under UTF-8 "é" counts 2.
        val bytes = body.toByteArray(Charset.defaultCharset())
        var connection: HttpURLConnection? = null
        try {
            connection = channel.openPostConnection(uri, bytes.size)
            // Headers are set before connect() and the body is written after it, because an
            // HttpURLConnection rejects header changes once connected.
            HttpChannel.setRequestHeaders(connection, headers)
            connection.connect()
            val outputStream = connection.outputStream
            outputStream.write(bytes)
            outputStream.flush()
            // The response is parsed with openChatParser under the channel's config; the finally
            // block still disconnects after this return.
            return HttpChannel.readResponse(connection, parser, channel.config)
        } catch (e: IOException) {
            // Only IOException becomes NETWORK_ERROR; any other exception propagates to the
            // caller.
            return ApiResponse.error(ApiResponseCode.NETWORK_ERROR, LineApiError(e))
        } finally {
            // This also runs when openPostConnection threw, in which case connection is still
            // null.
            connection?.disconnect()
        }
    }

    override fun onRefresh() {
        val pw = payload
        val t = target
        when (kind) {
            // Kind 4 reloads the set whose Int is carried in payload.
            4 -> (t as VideoSetDetailSelectFragment).loadSetContent(pw as Int)
            13 -> {
                val fragment = t as FamilyRankingFragment
                val binding = pw as FamilyRankingBinding
                val viewModel = fragment.familyViewModel as LiveDataViewModel
                // Kind 13 posts the pager's current page index; postValue queues delivery, so
                // observers see it later on the main thread.
                val currentItem = (binding.pager as ViewPager2).currentItem
                viewModel.itemsLiveData.postValue(currentItem)
            }
            else -> {
                // Every kind other than 4 and 13 lands here. The spinner is stopped before
                // loadContract is called, not after the reload.
                val activity = t as ContractDetailActivity
                val ut = pw as FamilyModel.ContractDetail
                activity.binding.refreshLayout.setRefreshing(false)
                activity.loadContract(ut.contractId)
            }
        }
    }


    override fun onEmojiSelected(s: String, emoji: String?) {

        (target as RoomRankingBinding).apply {
            // The literal "del" acts as backspace: only a key-down event is dispatched, and emoji
            // is ignored.
            val isDel = s == "del"
            val editText = etInput as EditText

            if (isDel) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                editText.dispatchKeyEvent(event)
            } else {
                // Only selectionStart is used, so a selected range is kept, not replaced. For "ab"
                // with the cursor at 1 and emoji "X", the text becomes "aXb" and the cursor is set
                // to 2.
                val cursor = editText.selectionStart
                val sub = StringBuilder(editText.text.toString())
                sub.insert(cursor, emoji)

                // setText replaces the whole content with a spannable built from the ChatFragment
                // payload's context, which moves the cursor; that is why it is restored
                // afterwards.
                editText.setText(
                    SpanStrings.createSpannable(
                        (payload as ChatFragment).requireContext(),
                        editText, sub.toString()
                    )
                )

                // emoji must be non-null whenever s is not "del".
                editText.setSelection(cursor + emoji!!.length)
            }
        }
    }

    /**
     * position indexes dialog.gifts directly, so it must lie within that list. The level's
     * startLevelValue is formatted into gift_level_desc.
     */
    fun onLevelSelected(position: Int) {
        val dialog = payload as GiftLevelDialog
        val text = dialog.getString(
            R.string.gift_level_desc,
            (dialog.gifts[position] as UserModel.UserGiftWallLevel).startLevelValue
        )
        (target as TextView).text = text
    }

    override fun onUploadProgress(progress: UploadProgress) {
        val isManager = target as UploadingVideoInfo
        val task = payload as UploadCallback
        val total = progress.totalSize
        val curr = progress.currentSize
        // A negative total yields -1, a zero total 100, and otherwise the floor of curr*100/total
        // in Long arithmetic; curr 50 of total 200 gives 25.
        val percent: Int = if (total < 0L) {
            -1
        } else if (total == 0L) {
            100
        } else {
            (curr * 100L / total).toInt()
        }
        // The same percent is written to the uploading info and to the callback's video, and the
        // video is marked UpLoadIngOss on every call.
        isManager.upLoadProgress = percent
        val name = isManager.path
        val video = task.info
        video.upLoadProgress = percent
        video.upLoadType = VideoStateType.UpLoadIngOss
        val name1 = video.name
        val upLoadProgress = video.upLoadProgress
        val notifier = task.notifier
        // The progress notification is updated on every call; only notifyListChanged is throttled.
        notifier.showUploadNotification(name, name1, upLoadProgress)
        // Notify listeners at most once per second
        if (System.currentTimeMillis() - notifier.lastRefreshTime > 1000L) {
            // lastRefreshTime lives on the notifier, so every callback sharing that notifier
            // shares one window.
            notifier.lastRefreshTime = System.currentTimeMillis()
            notifier.notifyListChanged()
        }
    }


    override fun onResult(result: ActionRunnable?) {
        val activity = target as SettingActivity
        val n = payload as SettingBinding
        // result must be non-null. Null data, or a versionCode not above 219004, takes the else
        // branch.
        val verResponse = result!!.data as AppUpdateInfo?
        if (verResponse != null && verResponse.versionCode > 219004) {
            UpdateDialogManager.getInstance().showUpdateDialog(activity, true, ApiErrorReporter(4))
        } else {
            ViewStyleUtils.toastResource(activity.getResources(), R.string.boba_currently_the_latest_version, "getString(...)")
            // The version item is made unclickable once the app is reported current.
            n.versionItem.setClickable(false)
        }
    }

    /**
     * A missing link or target URI yields a null link. The result is applied on the UI thread
     * because it acts on the activity.
     * The invite code follows bobaapp://code/ in the target URI, as SplashActivity reads that link.
     */
    override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
        val activity = target as BoBaProfileActivity
        val jNumber = payload as String
        val targetUrl = data?.targetUri?.toString()
        val sLineUrl = if (targetUrl != null) targetUrl.substringAfter("bobaapp://code/") else null
        activity.runOnUiThread(DeferredLinkTask(sLineUrl, activity, jNumber))

    }

    /**
     * Kind 11, a moment's menu in the feed (MomentMenuAction): target is the MomentOperationBinder,
     * payload the MomentItem. Delete removes the moment (the feeds drop it on MomentIdRequest), report
     * opens the report dialog, follow follows or unfollows the sender by the moment's followed flag
     * (the feeds update on UserToggleRequest).
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val binder = target as MomentOperationBinder
        val moment = payload as MomentItem
        val userId = moment.sender.userId
        when (item.itemId) {
            // MomentIdRequest is posted only on success; a failure shows the returned message
            // instead.
            R.id.delete -> Models.momentModel.deleteMoment(moment.momentId) { success, message ->
                if (success) EventBus.getDefault().post(MomentIdRequest(moment.momentId)) else CommonUtils.showErrorToast(message)
            }
            R.id.report -> ReportDialog(binder.fragment.requireContext(), UserModel.Report.Type.Moment, userId, moment.momentId).show()
            R.id.follow -> if (moment.followed) {
                // A null failure message becomes an empty toast text.
                Models.userModel.unFollowUser(userId) { success, message ->
                    if (success) EventBus.getDefault().post(UserToggleRequest(userId, false)) else CommonUtils.showErrorToast(message.orEmpty())
                }
            } else {
                // Both success arguments are ignored, and the second callback is empty, so nothing
                // is shown when it is invoked.
                Models.userModel.followUser(userId, { _, _ -> EventBus.getDefault().post(UserToggleRequest(userId, true)) }, {})
            }
        }
        // Every item, including unhandled ids, is reported as consumed.
        return true
    }
}
