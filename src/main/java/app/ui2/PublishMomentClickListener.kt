/*
 * Handles the publish-moment dialog's clicks, and kind chooses the action: open the topic picker,
 * start locating, clear the location, publish, close, or focus the text box with the keyboard.
 * Publishing first checks the topic, then the content. It then shows a loading dialog kept in
 * dialog.pickerHelper. With no media it completes at once. Otherwise it resolves every media URI
 * to a local file before starting one upload per file. PublishMomentResultHandler dismisses that
 * loader when a failure is reported, so pickerHelper must be set before any upload can report
 * back.
 */
package app.ui2

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.boba.callbacks.UiActionLambda
import app.chat2.ViewStyleUtils
import app.core.createActionListener
import app.data.MiscUtils
import app.dispatch.TaskRunnable
import app.payment.ui.LoadingDialog
import app.threading.OssUploader
import app.threading.ThreadPools
import app.threading.UploadTask
import app.util.AppUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.home.moment.SelectMomentTopicDialog
import com.garlerix.model.Models
import database.MultiActionCallback
import java.io.File

class PublishMomentClickListener(
    private val dialog: PublishMomentDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(p: View) {
        when (kind) {
            0 -> {
                val f = SelectMomentTopicDialog()
                f.show(dialog.childFragmentManager, SelectMomentTopicDialog::class.java.name)
                return
            }
            1 -> {
                val textView = dialog.binding.locationText
                // Shows the locating text, then runs a TaskRunnable on a new thread, handing it
                // two actions bound to this dialog: one stores a city and redraws, the other
                // clears the city and writes a given text.
                val string = dialog.resources.getString(R.string.boba_locate_ing)
                textView.text = string
                val text_field_updater = PublishMomentTextUpdater.textFieldUpdater
                val updateAction = createActionListener(dialog, text_field_updater)
                val text_field_clear = PublishMomentTextUpdater.textFieldResetter
                val clearAction = createActionListener(dialog, text_field_clear)
                val locateRunnable = TaskRunnable(10, updateAction, clearAction)
                val locationThread = Thread(locateRunnable)
                locationThread.start()
                return
            }
            2 -> {
                // Clears the location city, then redraws the location view from it.
                dialog.locationCity = null
                dialog.updateLocationView()
                return
            }
            3 -> {
                // Checks run in order: a topic is required first, then typed text or at least one
                // media item. For example, a chosen topic with blank text and one photo passes.
                val topic = dialog.selectedTopicTitle
                if (topic == null) {
                    ViewStyleUtils.toastResource(dialog.resources, R.string.boba_pleace_choose_label, "getString(...)")
                    return
                }
                if (TextUtils.isEmpty(dialog.binding.contentInput.text.toString()) && dialog.localMedias2.isNullOrEmpty()) {
                    ViewStyleUtils.toastResource(dialog.resources, R.string.boba_please_enter_content, "getString(...)")
                    return
                }
                val selected = dialog.selectedTopicId
                // Only the title was checked, so the id is asserted non-null here.
                val topics = listOf(selected!!)
                val loadingDialog = LoadingDialog(dialog.requireContext())
                // The loader is stored on the dialog so handlers can dismiss it and clear the slot
                // when publishing ends.
                dialog.pickerHelper = loadingDialog
                loadingDialog.messageView.text = dialog.resources.getString(R.string.boba_uploading)
                loadingDialog.messageView.visibility = View.VISIBLE
                dialog.pickerHelper?.show()
                // The text goes through replaceSensitiveWords with * as the mask before it is
                // sent.
                val danmuStr = AppUtils.replaceSensitiveWords(dialog.binding.contentInput.text.toString(), "*")
                val context = dialog.requireContext()
                val medias2List = dialog.localMedias2
                val mediaList = if (medias2List != null) {
                    medias2List.toList()
                } else emptyList()
                val complete = MultiActionCallback(danmuStr, dialog, topics)
                // Kind 2 reaches the handler's fallback branch, which dismisses the loader and
                // toasts the generic upload-failed string rather than the message passed in.
                val result_handler = PublishMomentResultHandler(dialog, 2)
                // With no media, the completion callback runs right away with an empty list and no
                // upload starts.
                if (mediaList.isEmpty()) {
                    complete.invoke(ArrayList<UploadItem>())
                    return
                }
                // All URIs are resolved before any upload is submitted, so one bad entry stops the
                // whole publish with nothing uploaded.
                val arrayList = ArrayList<UploadItem>(mediaList.size)
                for (path in mediaList) {
                    val uri = Uri.parse(path)
                    // Resolve the local file path behind a file:// or content:// URI
                    val filePath = if ("file" == uri.scheme) {
                        uri.path
                    } else if ("content" == uri.scheme) {
                        if ("content".equals(uri.scheme, ignoreCase = true)) {
                            // A null cursor throws at !!, and like any other exception here it is
                            // caught and yields null, as an empty cursor does.
                            val projection = arrayOf("_data")
                            try {
                                context.contentResolver.query(uri, projection, null, null, null)!!.use { cursor ->
                                    val valueIndex = cursor.getColumnIndexOrThrow("_data")
                                    if (cursor.moveToFirst()) {
                                        cursor.getString(valueIndex)
                                    } else null
                                }
                            } catch (e: Exception) {
                                null
                            }
                        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                            uri.path
                        } else {
                            null
                        }
                    } else {
                        // Other schemes, or none, fall back to the URI's path.
                        uri.path
                    }
                    if (filePath == null) {
                        val noPathMsg = Models.context.resources.getString(R.string.boba_upload_failed_tisp1)
                        result_handler.invoke(noPathMsg)
                        return
                    }
                    val file = File(filePath)
                    if (!file.exists()) {
                        val noLocalMsg = Models.context.resources.getString(R.string.boba_upload_failed_tisp2)
                        result_handler.invoke(noLocalMsg)
                        return
                    }
                    arrayList.add(UploadItem(file))
                }
                // Uploads run on ThreadPools, one task per file, each keyed under user/moment.
                // Every success callback receives its item, the full list and the completion
                // callback, while errors go to a UiActionLambda wrapping the result handler.
                for (item in arrayList) {
                    val file = item.file
                    val onSuccess = MultiActionCallback(item, 3, arrayList, complete)
                    val onError = UiActionLambda(result_handler, 22)
                    val url = OssUploader.buildObjectKey(file, "user/moment")
                    val uploadTask = UploadTask(url, file, onSuccess, onError)
                    ThreadPools.submit(uploadTask)
                }
                return
            }
            4 -> {
                dialog.dismiss()
                return
            }
            else -> {
                dialog.binding.contentInput.requestFocus()
                // input_method is the system service name for InputMethodManager, and focus is
                // requested first so the keyboard targets the content box.
                val imm = dialog.context?.getSystemService("input_method") as InputMethodManager
                val inputView = dialog.binding.contentInput
                imm.showSoftInput(inputView, 0)
                return
            }
        }
    }
}
