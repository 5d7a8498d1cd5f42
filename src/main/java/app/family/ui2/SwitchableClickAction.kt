/*
 * Packs many unrelated click and result handlers into one function object. kind picks a branch of
 * invoke, which casts target, extra and the invoked argument to whatever that branch expects.
 * Depending on the branch, it then updates views, calls adapter callbacks, starts uploads or plays
 * an effect. Every branch casts without checks, so the kind, target and extra given at
 * construction must match what that branch reads, or a ClassCastException is thrown.
 */
package app.family.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import app.adapter.ContractVerifyBinding
import app.player.VapFetchResource
import app.chat3.RoomSimpleMessageBinder
import app.contract.ContractChannelAdapter
import app.contract.ContractEditorCallback
import app.contract.ContractMenuAdapter
import app.contract.ContractTemplateAdapter
import app.contract.ContractUiAction
import app.contract.MutableIndex
import app.family.state.ApplyStatus
import app.family2.FamilyViewModel
import app.files.EnumEntriesFactory
import app.home2.GameTypeAdapter
import app.pk.viewdata.RoomModeViewData
import app.user.setting.CommonToastReferenceD
import app.user.setting.PersonalSettingAction
import galberen.MessagePoster
import galberen.PictureUploadCallback
import galberen.GalbeRenViewModel
import app.util.BufferUtils
import app.util.showList
import app.util.recycler.isLandscape
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.ContractKnowBean
import com.garlerix.model.ContractTemplateBean
import com.garlerix.model.Models
import java.io.File
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog

// Shared callback: [kind] selects the action, [target] and [extra] are the values it works on.
class SwitchableClickAction(val kind: Int, val target: Any?, val extra: Any?) :
    (Any?) -> Unit {
    /**
     * p1 is whatever the caller passes: a View, a bean, a path, a Bitmap or a Boolean, depending
     * on kind. Any kind outside 0 to 16 falls to the else branch.
     */
    override fun invoke(p1: Any?) {
        val it = p1
        val self = target
        val callback = extra
        when (kind) {
            0 -> {
                // Kind 0 backs the search history chips: extra is the chip's text and target the
                // SearchHistoryAdapter.
                val history = callback as String
                val self_ = self as SearchHistoryAdapter
                val listener = self_.historyListener
                listener.invoke(history)
            }

            1 -> {
                val view = it as View
                val self_ = self as ContractOperationOfRequestActivity
                val operationMenus = callback as List<String>
                // Kind 1 ignores the clicked view and passes the activity's operationLayout and
                // the menu strings to BufferUtils.showList.
                BufferUtils.showList(
                    self_.supportFragmentManager,
                    self_.binding.operationLayout,
                    operationMenus,
                    ContractUiAction(self_, 3)
                )
            }

            2 -> {
                val item = it as ContractFamilyChannelListBean
                val channelId = callback as ContractVerifySendActivity
                // The owner account id is shown when it is non-null and non-empty, otherwise the
                // channel name is shown; either way, the channel's channelId is stored on the
                // activity.
                val invitedUserId = !item.ownerAccountId.isNullOrEmpty()
                val str =
                    (if (invitedUserId) item.ownerAccountId else item.channelName) as CharSequence
                (self as ContractVerifyBinding).channelText.text = str
                channelId.invitedUserId = item.channelId
            }

            3 -> {
                val it_ = it as MutableIndex
                val menuIndex = it_.index
                // The menu index reaches the callback before the dialog is dismissed; a null
                // dialog reference skips the dismiss.
                val caller = self as (Any?) -> Unit
                caller.invoke(menuIndex)
                val dialogRef = callback as Ref.ObjectRef<ListMenuDialogFragment<*>?>
                dialogRef.element?.dismiss()
            }

            4 -> {
                val adapter_ = self as ContractMenuAdapter
                // Kind 4 ignores p1 and passes the MutableIndex captured in extra.
                adapter_.onItemClick.invoke(callback as MutableIndex)
            }

            5 -> {
                val it_ = it as ContractFamilyChannelListBean
                val _self = self as SwitchableClickAction
                val _callback = callback as Ref.ObjectRef<ListMenuDialogFragment<*>?>
                // Kind 5 forwards the channel to another SwitchableClickAction held as target,
                // then dismisses the referenced dialog if one is set.
                _self.invoke(it_)
                _callback.element?.dismiss()
            }

            6 -> {
                val self_ =
                    self as ContractChannelAdapter
                // Kinds 6 and 9 ignore p1 and forward the bean captured at construction to the
                // adapter's onItemClick.
                self_.onItemClick.invoke(callback as ContractFamilyChannelListBean)
            }

            7 -> {
                val it_ = it as ContractKnowBean
                val baseViewHolder = self as ContractVerifyBinding
                // Kind 7 hides the non-editable block and shows tv_know with the bean's
                // familyContent.
                baseViewHolder.ll_no_edit.setVisibility(View.GONE)
                baseViewHolder.tv_know.setVisibility(View.VISIBLE)
                baseViewHolder.tv_know.setMovementMethod(ScrollingMovementMethod.getInstance()) // 这样就可以使得TextView内部的文本滚动起来
                baseViewHolder.tv_know.setText(it_.familyContent)
            }

            8 -> {
                val self_ =
                    self as ContractEditorCallback
                val callback_ = callback as Ref.ObjectRef<ListMenuDialogFragment<*>?>
                // The template reaches the editor callback before the dismiss; the return only
                // ends this call.
                self_.invoke(it as ContractTemplateBean)
                callback_.element?.dismiss()
                return
            }

            9 -> {
                val self_ =
                    self as ContractTemplateAdapter
                self_.onItemClick.invoke(callback as ContractTemplateBean)
            }

            10 -> {
                val localPath = p1 as String
                val dialog_ = self as PersonalSettingDialogNew
                // Kind 10 calls replaceGalbeRen with the dialog's userId, the path, 0, a nullable
                // Long session id, a PersonalSettingAction and the shared toast reference, then
                // logs the path.
                val sessionId_ = callback as Long?
                val userModel =
                    Models.userModel
                val personalSettingAction: () -> Unit = PersonalSettingAction(dialog_, 2)::invoke
                val commonToastRef =
                    CommonToastReferenceD.instance
                userModel.replaceGalbeRen(
                    dialog_.userId,
                    localPath,
                    0,
                    sessionId_,
                    personalSettingAction,
                    commonToastRef
                )
                val msg: String =
                    "uploadImageOss " + localPath + " "
                Log.i(dialog_.logTag, msg)
            }

            11 -> {
                val localPath = p1 as String
                val self_ =
                    self as GalbeRenViewModel
                // Unlike kind 10, kind 11 expects a String session id in extra, and a mismatch
                // throws.
                val sessionId_ = callback as String
                val userModel =
                    Models.userModel
                val pictureUploadCallback = PictureUploadCallback(self_, sessionId_)
                val accountCallback = MessagePoster(self_, 3)
                userModel.addToGalbeRen(localPath, pictureUploadCallback, accountCallback)

                val msg: String =
                    "uploadImageOss " + localPath + " "
                Log.i(self_.tag, msg)
            }

            12 -> {
                val self_ = self as FamilyViewModel
                val callback_ = callback as String
                // A match with the family the user is in posts Accepted, and any other id posts
                // NORMAL. postValue may be called off the main thread.
                if (callback_ == self_.familyModel.beingInFamilyId) {
                    self_.examineStatusLiveData.postValue(ApplyStatus.Accepted)
                } else {
                    self_.examineStatusLiveData.postValue(ApplyStatus.NORMAL)
                }
            }

            13 -> {
                val v = p1 as View
                val binder = self as android.view.View
                val chatMessage = callback as RoomSimpleMessageBinder
                val isFullScreen = binder.isLandscape
                // Kind 13 does nothing in landscape; otherwise the card opens only when the view's
                // context is a RoomActivity.
                if (isFullScreen) {
                    return
                }

                // Show the user's card in the room
                val context = binder.context
                if (context is RoomActivity) {
                    val user_ = chatMessage.user
                    (context as RoomActivity).showUserInfoCard(user_.userId)
                }
            }

            14 -> {
                // Kind 14 passes the invoked string first and the stored string second.
                val it_ = it as String
                val callback_ = callback as String
                (self as (String, String) -> Unit).invoke(it_, callback_)
            }

            15 -> {
                val data = it as Bitmap
                // Kind 15 sets the bitmap as the view's background: a valid nine-patch chunk gives
                // a stretchable drawable with zero padding, and anything else gives a plain
                // BitmapDrawable.
                if (NinePatch.isNinePatchChunk(data.getNinePatchChunk())) {
                    val context_ = callback as Context
                    val resources = context_.getResources()
                    val drawable_ = NinePatchDrawable(resources, data, data.ninePatchChunk , Rect(0,0,0,0), null)
                    // Scale the nine-patch to two thirds of half the density-weighted dpi
                    val targetDensity = (context_.getResources().getDisplayMetrics().density / 2 * context_.getResources().getDisplayMetrics().densityDpi).toInt()
                    // With density 3.0 and densityDpi 480 the first value is 720 and two thirds
                    // gives 480; with 2.0 and 320 it is 320, then 213 after toInt truncation.
                    val roundedTargetDensity = (targetDensity.toFloat() * (2.0f / 3.0f)).toInt()
                    drawable_.setTargetDensity((roundedTargetDensity))
                    (self as android.view.View).setBackground(drawable_)
                }
                else {
                    val resources = (callback as Context).getResources()
                    val drawable__ = BitmapDrawable(resources, data)
                    (self as android.view.View).setBackground(drawable__)
                }
            }

            16 -> {
                val valide = it as Boolean
                val self_ = self as GIftEffectView
                // When true, the view plays the file named by url under getVapDir; when false, it
                // logs and reports false through the view's callback if one is set.
                if (valide) {
                    val vapView = self_.vapView
                    vapView.setFetchResource(
                        VapFetchResource(vapView, 25, self_, callback as String)
                    )
                    self_.vapView.startPlay(
                        File(
                            EnumEntriesFactory.getVapDir().getAbsolutePath()
                                + "/" + self_.url
                        )
                    )
                } else {
                    BLog.w(
                        self_.mTag, "playVap failed: copy to storage failed"
                    )
                    self_.callback?.invoke(false)
                }
            }

            else -> {
                // The fallback ignores p1 and hands extra, as a RoomModeViewData, to the
                // GameTypeAdapter's listener.
                val mode = callback as RoomModeViewData
                val self_ = self as GameTypeAdapter
                self_.listener.invoke(mode)
            }
        }
    }

    /**
     * Shorthand for kind 3: a one-argument callback plus a dialog reference.
     */
    constructor(callback: Function1<*, *>, dialogRef: Ref.ObjectRef<*>) : this(3, callback, dialogRef)

    /**
     * Shorthand for kind 14: a two-argument callback plus its second argument.
     */
    constructor(callback: Function2<*, *, *>, value: String) : this(14, callback, value)
}
