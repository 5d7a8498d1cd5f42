/*
 * Routes the results of several unrelated asynchronous calls to UI or model effects, picking the
 * branch by the integer type fixed at construction. The untyped fields first and second carry each
 * branch's context and are cast inside that branch, so pairing a type with the wrong objects fails
 * with a ClassCastException when invoked. The arguments are usually a success flag or a ResultCode
 * plus a message string. The secondary constructor fixes type 6 for the cover-refresh case.
 */
package app.room.dialog

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.avatar.FeedbackCallback
import app.contract.ContractDetailObserver
import app.contract.ContractMessageHandler
import app.contract.ListNoOpConsumer
import app.contract.VerifyResultHandler
import app.core.AppNavigator
import app.core.whenActive
import app.dispatch2.UploadJob
import app.dispatch2.UploadTask
import app.dispatch2.VideoUploadHelper
import app.feed.MomentAdapter
import app.priletec.SharedStateViewModel
import app.login2.BannedDialog
import app.social.UserToggleRequest
import app.threading.ThreadPools
import app.ui.item.MomentItem
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.aldavia.boba.home.mine.feedback.FeedbackActivity
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.room.tv.upload.VideoUploadManager.LocalVideoInfoBean
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.ResultCode
import database.MultiActionCallback
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import galberen.UserDetailViewModel

class DialogCallbackHandler(
    private val type: Int,
    private val first: Any,
    private val second: Any?
) : (Any?, Any?) -> kotlin.Unit {

    // 构造函数
    constructor(viewModel: SharedStateViewModel, updateLocalChannel: (Boolean, String) -> kotlin.Unit) : this(
        6,
        viewModel,
        updateLocalChannel
    )

    /**
     * Arguments are cast without checks, so callers must match the branch: Boolean and String for
     * types 0, 1, 6, 8 and the fallback, ResultCode and String for types 5 and 9, and a Number in
     * arg1 for type 7.
     */
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (type) {
            0 -> {
                val booleanValue = arg1 as Boolean
                val str = arg2 as String
                if (!booleanValue) {
                    AppNavigator.lifecycleCallbacks.showMessage(str)
                } else {
                    // On success the shared ObjectRef in second is set to null, the mic label
                    // switches to the hold-mic text and the unable-mic view is greyed.
                    CommonUtils.showCommonToast((first as UserInfoCardDialog).getString(
                        R.string.trans_mic_success))
                    (second as Ref.ObjectRef<Any?>).element = null
                    (first as UserInfoCardDialog).apply {
                        removeAndInviteMicView?.text = getString(R.string.hold_mic)
                        unableMicView?.setTextColor(Color.parseColor("#999999"))
                    }
                }
            }
            1 -> {
                val success = arg1 as Boolean
                val errorMsg = arg2 as String
                if (!success) {
                    AppNavigator.lifecycleCallbacks.showMessage(errorMsg)
                } else {
                    // Same flow as type 0, but for UserInfoCardDialogNew. Only the invite label is
                    // reset, read through binding, and the step is skipped when binding or
                    // tvInvite is null.
                    CommonUtils.showCommonToast((first as UserInfoCardDialogNew).getString(
                        R.string.trans_mic_success))
                    (second as Ref.ObjectRef<Any?>).element = null
                    (first as UserInfoCardDialogNew).apply {
                        (binding?.tvInvite as TextView?)?.text = getString(R.string.room_invite_on_seat)
                    }
                }
            }
            3 -> {
                val objectName = arg2 as String
                val activity = (first as FeedbackActivity)
                val selection = activity.selectedType
                // A negative selectedType gives a null pair, so feedback gets a null type key;
                // otherwise the pair at that index supplies its first value.
                val pair = if (selection < 0) null else activity.feedbackTypes.get(selection)
                // arg1 is ignored. second and arg2 are passed on as strings, together with the
                // activity's picture paths and two FeedbackCallback instances of types 3 and 4.
                Models.userModel.feedback(
                    pair?.first,
                    second as String,
                    objectName,
                    null,
                    activity.picPaths,
                    null,
                    FeedbackCallback(activity, 3),
                    FeedbackCallback(activity, 4)
                )
            }
            4 -> {
                val owner = first as LifecycleOwner
                val multiAction = second as Function3<Any?, Any?, Any?, Any?>
                // Wraps the three-argument function from second, with both incoming arguments, in
                // a type-1 MultiActionCallback and hands it to whenActive with the owner.
                val callback = MultiActionCallback(multiAction, 1, arg1, arg2)
                whenActive(owner, callback)
            }
            5 -> {
                // 上传结果回调
                val result = arg1 as ResultCode
                val message = arg2 as String
                val record = second as LocalVideoInfoBean
                // Only a missing-file result takes the retry path below; every other ResultCode
                // fails the record with the message it came with.
                if (result == ResultCode.ERROR_FILE_NOT_EXISTED) {
                    // The UploadTask's state is read as the file id; a null id fails the matching
                    // job with a fixed message.
                    val fileId = (first as UploadTask).state as String?
                    val path = record.path
                    val callback = record.callback
                    val jobs = VideoUploadHelper.uploadingInfos
                    // Jobs are matched by path. If the record's path is no longer in
                    // uploadingInfos, the upload fails with a separate fixed message.
                    val jobIndex = jobs.indexOfFirst { it.path == path }
                    if (jobIndex != -1) {
                        if (fileId == null) {
                            VideoUploadHelper.onUploadFailed(
                                jobs[jobIndex].path,
                                "\u83b7\u53d6\u6587\u4ef6\u6807\u8bc6\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6587\u4ef6\u662f\u5426\u6709\u6548",
                                callback
                            )
                        } else {
                            // 没有其他任务使用同一文件标识时，才为该任务绑定标识并继续上传
                            val sameFileIndex = jobs.indexOfFirst { it.localFileMD5 == fileId }
                            // For example, if job A already holds file id X, a second job with X
                            // gets no id and nothing is queued for it, so it stays in
                            // uploadingInfos unchanged.
                            if (sameFileIndex == -1) {
                                jobs[jobIndex].localFileMD5 = fileId
                                val job = jobs[jobIndex]
                                // remove consumes any stored upload id for this fileId, so it is
                                // used once. Only a non-empty id leads to upload, while
                                // UploadJob is queued either way.
                                val uploadId = (VideoUploadHelper.finishedUploads as MutableMap<String?, String?>)
                                    .remove(job.localFileMD5)
                                if (!uploadId.isNullOrEmpty()) {
                                    VideoUploadHelper.onUploadFinished(
                                        job.path,
                                        job.localFileMD5!!,
                                        uploadId,
                                        job.name,
                                        job.size ?: 0L,
                                        false,
                                        callback
                                    )
                                }
                                ThreadPools.submit(UploadJob(job, callback))
                            }
                        }
                    } else {
                        VideoUploadHelper.onUploadFailed(path, "\u4efb\u52a1\u4e22\u5931\uff0c\u8bf7\u91cd\u8bd5", callback)
                    }
                } else {
                    VideoUploadHelper.onUploadFailed(
                        record.path,
                        message,
                        record.callback
                    )
                }
            }
            6 -> {
                val booleanValue = arg1 as Boolean
                val message = arg2 as String
                if (booleanValue) {
                    val viewModel = first as SharedStateViewModel
                    // On success the available covers are reloaded and published to the view
                    // model's state, with an empty list used when none are returned. The callback
                    // in second runs in both cases with the original flag and message.
                    val availableCovers = Models.mainModel.getAvailableCovers()
                    com.android.billingclient.api.LiveDataHelpers.setOrPostValue(
                        viewModel.state,
                        availableCovers ?: ArrayList<MainModel.ChannelCover>()
                    )
                }
                (second as (Boolean, String) -> kotlin.Unit).invoke(booleanValue, message)
            }
            // Passes the position from arg1 and the MomentItem in second to the adapter's
            // mediaLoader. Nothing happens when mediaLoader is null, and arg2 is unused.
            7 -> { (first as MomentAdapter).mediaLoader?.invoke((arg1 as Number).toInt(), second as MomentItem) }
            8 -> {
                val success = arg1 as Boolean
                val errorMsg = arg2 as String
                // On success a ban toast is shown through the View's context and the BannedDialog
                // is dismissed; on failure only the error text is toasted and the dialog stays
                // open.
                if (success) {
                    com.google.android.gms.ads.identifier.AppHelpers.showToast((first as View).context, R.string.ban_success,
                        "getString(...)")
                    (second as BannedDialog).dismiss()
                } else {
                    CommonUtils.showCommonToast(errorMsg)
                }
            }
            9 -> {
                val result = arg1 as ResultCode
                val message = arg2 as String
                val activity = first as ContractVerifySendActivity
                // Branches on the ResultCode's ordinal position, not on a named constant, so
                // reordering ResultCode changes which branch runs. Other ordinals only show the
                // toast.
                when (result.ordinal) {
                    120 -> {
                        // Here second must be an Int contract id; the detail is requested again
                        // with the activity as the observer.
                        val contractId = second as Int
                        Models.familyModel.requestContractDetail(contractId, ContractDetailObserver(activity), VerifyResultHandler(activity, 0))
                    }
                    121 -> {
                        Models.familyModel.requestAllContract(ListNoOpConsumer, ContractMessageHandler.requestAllContractCallback)
                        val intent = Intent()
                        intent.putExtra("CONTRACT_INVALID", true)
                        // After starting a full contract-list refresh, the result Intent is
                        // flagged CONTRACT_INVALID, returned with result code 2, and the activity
                        // is closed.
                        activity.setResult(2, intent)
                        activity.finish()
                    }
                }
                // The message is toasted for every result, whichever branch ran above.
                CommonUtils.showCommonToast(message)
            }
            else -> {
                // Any type value without its own branch, including 2, lands here. On success
                // followStatus becomes false and a UserToggleRequest built from the string in
                // second and false is posted on the default EventBus.
                val success = arg1 as Boolean
                val errorMsg = arg2 as String
                if (success) {
                    com.android.billingclient.api.LiveDataHelpers.setOrPostValue((first as UserDetailViewModel).followStatus, false)
                    EventBus.getDefault().post(UserToggleRequest(second as String, false))
                } else {
                    val handleFollowError = (first as UserDetailViewModel)
                    val context = Models.context
                    val formatString = context.resources.getString(R.string.boba_quxiaoguanzhu_fail_res)
                    val formatArg = errorMsg
                    // On failure, messageEvent receives the localized failure text, a full-width
                    // colon and errorMsg joined into one string.
                    com.android.billingclient.api.LiveDataHelpers.setOrPostValue(handleFollowError.messageEvent, formatString + "：" + formatArg)
                }
            }
        }
    }
}
