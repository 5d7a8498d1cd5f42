/*
 * Runs one room menu action for each tapped item, chosen by the item's ordinal. Most branches read
 * shared state from Models, Persistent or loggedUser and then either open another dialog or
 * screen, start a model call with a ResultMessageHandler, or show a toast. Some branches dismiss
 * the menu. The toggles for ordinals 3 and 6 leave it open and refresh its list instead. Ordinal
 * 13 and any ordinal not in the when do nothing.
 */
package app.room.dialog

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.room.CreatePkDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.MixerDialog
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.TarotModel
import com.garlerix.model.UserModel
import com.garlerix.model.loggedUser
import views.ViewFinder
import app.util.toast.CommonUtils
import app.util.toast.MusicCache
import app.io.okio.PermissionRequest
import app.room.tvcallbacks.RoomActivityAction
import app.room2.ConfirmClickListener
import app.room2.PermissionTitleLambda
import app.room2.ReasonCheckListener
import app.room2.SelectDialog2
import app.room2.TimesStepClickListener
import app.user.callbacks.ReportDialog
import kotlin.jvm.internal.Ref
import ping.PingUtils

/**
 * Click handler for the items of [RoomOtherOperateDialog], dispatched by the item's ordinal.
 */
class RoomOtherMenuHandler(val dialog: RoomOtherOperateDialog) : (OperateMenuItem) -> Unit {
    override fun invoke(item: OperateMenuItem) {
        when (item.ordinal) {
            0 -> {
                // If the user is neither admin nor police, nothing happens and the menu stays
                // open.
                if (RoomOtherOperateDialog.isAdminOrPolice()) {
                    val ktx = dialog.activity as RoomActivity?
                    if (ktx != null) {
                        val setInfoDialog = RoomSetInfoDialog()
                        ktx.roomSetInfoDialog = setInfoDialog
                        // The info dialog is saved on the activity before show is called. The tag
                        // check therefore sees a non-null value and passes "RoomSetInfoDialog".
                        setInfoDialog.show(
                            ktx.supportFragmentManager,
                            if (ktx.roomSetInfoDialog != null) "RoomSetInfoDialog" else null,
                        )
                    }
                    // Dismiss runs even when the activity is null, as long as the role check
                    // passed.
                    dialog.dismiss()
                }
            }
            1 -> {
                val ch = Models.channelModel
                // A user not in a seat gets the toast in the outer else, and the permission
                // request is never made.
                if (ch.selfInSeat) {
                    val ktx = dialog.activity as RoomActivity?
                    if (ktx != null) {
                        if (ch.selfInSeat) {
                            // The context is stored only once and is the application context, so
                            // it does not hold on to the activity.
                            if (MusicCache.context == null) {
                                MusicCache.context = ktx.applicationContext
                            }
                            val request = PermissionRequest(ktx.supportFragmentManager)
                            // Android 13+ uses the media permission instead of external storage
                            request.permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                arrayOf("android.permission.READ_MEDIA_AUDIO")
                            } else {
                                arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                            }
                            request.onDenied = PermissionTitleLambda.TITLE
                            // Only after the permission is granted does the activity action run,
                            // so no storage access is tried while the permission is missing.
                            request.onGranted = RoomActivityAction(ktx, 7)
                            request.request()
                            // The menu closes right after the request is made, without waiting for
                            // the user's answer.
                            dialog.dismiss()
                        } else {
                            CommonUtils.showCommonToast(
                                ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_wheat_music),
                            )
                        }
                    }
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_xia_mai))
                }
            }
            2 -> {
                (dialog.activity as RoomActivity?)?.let { activity ->
                    MixerDialog().show(activity.supportFragmentManager, "mixerDialog")
                }
                // Dismiss runs even when the activity is null and the mixer dialog is not shown.
                dialog.dismiss()
            }
            3 -> {
                val ch = Models.channelMedia
                // Each tap inverts the current mute flag. For example, false becomes true and a
                // second tap sets it back to false.
                val setTo = !ch.muteAllRemoteAudios
                ch.muteAllRemoteAudios = setTo
                // The menu stays open, and notifyDataSetChanged rebinds every row of its list.
                dialog.operateAdapter?.notifyDataSetChanged()
            }
            4 -> {
                if (RoomOtherOperateDialog.isAdminOrPolice()) {
                    val ctx1 = dialog.requireContext()
                    val selectDialog = SelectDialog2(ctx1)
                    selectDialog.setContentText(dialog.resources.getString(R.string.boba_qingxinzhiweiling))
                    selectDialog.setSureText(dialog.resources.getString(R.string.boba_sure))
                    selectDialog.setCancelText(dialog.resources.getString(R.string.cancel))
                    // The action runs only from the confirm button of the confirmation dialog.
                    // Cancel just closes it.
                    selectDialog.sureListener = OperateClickListener(dialog, 4)
                    selectDialog.show()
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_zhiyoufangzhu))
                }
            }
            5 -> {
                val ktx = dialog.activity as RoomActivity?
                if (ktx != null) {
                    // Police users get the full management dialog built here. Other users get a
                    // plain ReportDialog for the room owner.
                    if (loggedUser.isPolice) {
                        val builder = AlertDialog.Builder(ktx)
                        val contentView = View.inflate(ktx, R.layout.dialog_room_report, null)
                        builder.setView(contentView)
                        // The dialog is stored on the activity, so the show and window calls below
                        // go through that field.
                        ktx.appCompatDialog = builder.create()

                        // These three holders are shared mutable references. Each listener gets
                        // the same objects, so a value written by one, such as the type set by the
                        // radio group's listener, is what ConfirmClickListener later reads.
                        val reasonRef = Ref.ObjectRef<String>().also { it.element = "" }
                        val timeRef = Ref.ObjectRef<String>().also { it.element = "" }
                        val typeRef = Ref.ObjectRef<String>().also { it.element = "" }

                        val radioGroup = contentView.findViewById<RadioGroup>(R.id.dialog_room_manager_reason_radiogroup)!!
                        radioGroup.setOnCheckedChangeListener(ReasonCheckListener(typeRef))

                        val labels = listOf(
                            PingUtils.getAppString(R.string.boba_one_hour),
                            PingUtils.getAppString(R.string.boba_ten_hour),
                            PingUtils.getAppString(R.string.boba_one_day),
                            PingUtils.getAppString(R.string.boba_seven_day),
                            PingUtils.getAppString(R.string.boba_one_moth),
                            PingUtils.getAppString(R.string.boba_one_year),
                            PingUtils.getAppString(R.string.boba_ten_year),
                        )
                        // IntRef starts at 0, so the label shown first is labels[0], and both step
                        // listeners and the confirm listener share this index.
                        val timeIds = Ref.IntRef()
                        val tvTime = contentView.findViewById<TextView>(R.id.dialog_room_report_time)!!
                        // Any value that lands in timeIds outside 0 to 6 would throw here or
                        // wherever labels is read with it.
                        tvTime.text = labels[timeIds.element]
                        contentView.findViewById<ImageView>(R.id.dialog_room_report_time_sub)!!.setOnClickListener(
                            TimesStepClickListener(timeIds, tvTime, labels, 0),
                        )
                        contentView.findViewById<ImageView>(R.id.dialog_room_report_time_add)!!.setOnClickListener(
                            TimesStepClickListener(timeIds, tvTime, labels, 1),
                        )
                        contentView.findViewById<TextView>(R.id.dialog_room_manager_sure)!!.setOnClickListener(
                            ConfirmClickListener(reasonRef, typeRef, timeRef, labels, timeIds),
                        )
                        ktx.appCompatDialog?.show()
                        // The background is cleared after show because the dialog's window is only
                        // set up once the dialog is shown.
                        ktx.appCompatDialog?.window?.setBackgroundDrawable(null)
                    } else {
                        // channelOwner!! throws if the channel has no owner.
                        ReportDialog(ktx, UserModel.Report.Type.Room, Models.channelModel.channelOwner!!.userId, null).show()
                    }
                }
                // The menu is dismissed even when the activity is null and no dialog opened.
                dialog.dismiss()
            }
            6 -> {
                val now = Persistent.disableEffects
                // Each tap flips the stored effects flag and, as with ordinal 3, leaves the menu
                // open and rebinds its rows.
                Persistent.disableEffects = !now
                dialog.operateAdapter?.notifyDataSetChanged()
            }
            7 -> {
                if (RoomOtherOperateDialog.isSpecialChannel()) {
                    // A round can start only when the stage is Finished. A null coreInfo makes the
                    // stage null, which is not Finished, so the toast is shown and the menu
                    // closes.
                    if (Models.tarotModel.coreInfo?.stage == TarotModel.Stage.Finished) {
                        // The menu stays open here, and the result of startRound is passed to the
                        // handler.
                        Models.tarotModel.startRound(ResultMessageHandler(dialog, 3))
                    } else {
                        CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_qitaguanlizhefapai))
                        dialog.dismiss()
                    }
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_room_model_gaibian))
                    dialog.dismiss()
                }
            }
            8 -> {
                if (RoomOtherOperateDialog.isSpecialChannel()) {
                    // This is the reverse of ordinal 7: with a Finished stage only a toast is
                    // shown. Any other stage, including null coreInfo, calls finishRound.
                    if (Models.tarotModel.coreInfo?.stage == TarotModel.Stage.Finished) {
                        CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_qitaguanzhejieshu))
                        dialog.dismiss()
                    } else {
                        Models.tarotModel.finishRound(ResultMessageHandler(dialog, 4))
                    }
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_room_model_gaibian))
                    dialog.dismiss()
                }
            }
            9 -> {
                // currentChannel!! throws if no channel is loaded.
                val ch = Models.channelModel.currentChannel!!
                // When public chat is already forbidden, the request is not sent again and the
                // user gets a toast.
                if (ch.publicChatForbidden) {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_qitaguanbi))
                    dialog.dismiss()
                } else {
                    Models.channelModel.forbidPublicChat(true, ResultMessageHandler(dialog, 1))
                }
            }
            10 -> {
                val ch = Models.channelModel.currentChannel!!
                // Re-enabling is sent only when chat is forbidden at the moment. Otherwise a toast
                // is shown and the menu closes.
                if (ch.publicChatForbidden) {
                    Models.channelModel.forbidPublicChat(false, ResultMessageHandler(dialog, 2))
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_qitakaiqi))
                    dialog.dismiss()
                }
            }
            11 -> {
                if (RoomOtherOperateDialog.isSpecialChannel()) {
                    // The menu is dismissed before the PK dialog is shown.
                    dialog.dismiss()
                    val pkDialog = CreatePkDialogFragment()
                    val fm = dialog.requireActivity().supportFragmentManager
                    // showAllowingStateLoss lets the dialog be shown even after the activity has
                    // saved its state.
                    XBBaseDialogFragment.showAllowingStateLoss(pkDialog, fm, "")
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_room_model_gaibian))
                    dialog.dismiss()
                }
            }
            12 -> {
                if (RoomOtherOperateDialog.isSpecialChannel()) {
                    val sure2 = SelectDialog2(dialog.requireContext())
                    sure2.setContentText(dialog.resources.getString(R.string.boba_sfoujieshupk))
                    sure2.setCancelText(dialog.resources.getString(R.string.cancel))
                    sure2.setSureText(dialog.resources.getString(R.string.boba_sure))
                    // The PK end action runs only when the user confirms. Cancel leaves things as
                    // they are.
                    sure2.sureListener = OperateClickListener(dialog, 5)
                    sure2.show()
                } else {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_room_model_gaibian))
                    dialog.dismiss()
                }
            }
            14 -> {
                // No role or channel check is made, so any user who taps this item gets the mode
                // dialog.
                val modeDialog = RoomModeSelectDialog()
                val fm = dialog.requireActivity().supportFragmentManager
                XBBaseDialogFragment.showAllowingStateLoss(modeDialog, fm, "")
                dialog.dismiss()
            }
        }
    }
}
