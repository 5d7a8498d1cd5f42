/*
 * Shows an update prompt as a centred dialog as wide as the screen, with cancel and update buttons
 * and a progress area. onCreate sets the dialog style and onCreateView inflates the layout.
 * onViewCreated then looks up the views, sizes the button row and window, and wires both buttons
 * to UpdateDialogClickListener, with index 0 for cancel and 1 for update.
 */
package com.android.cz.appupdate

import androidx.core.view.ViewCompat
import binding.TopicDialogBinding

import tracker.DownloadManager
import app.tracker.UpdateDialogClickListener

import views.ViewFinder

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.keeplove.ala.R

class UpdateDialogFragment : DialogFragment() {
    /**
     * These lateinit views are assigned only in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelButton: Button
    lateinit var updateButton: Button
    lateinit var progressLayout: View
    val cancelable = true
    var updateInfo: TopicDialogBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog)
        DownloadManager.lock.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.app_update_dialog_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the id is absent from the inflated layout, so the layout must
        // hold every view looked up here; the update button lives under the reboot id.
        cancelButton = ViewCompat.requireViewById(view, R.id.cancel)
        updateButton = ViewCompat.requireViewById(view, R.id.reboot)
        progressLayout = ViewCompat.requireViewById(view, R.id.progress_layout)
        val downloadBar = ViewCompat.requireViewById<ProgressBar>(view, R.id.progressBar)
        val downloadStatus = ViewCompat.requireViewById<TextView>(view, R.id.download_status_desc)
        val progressDesc = ViewCompat.requireViewById<TextView>(view, R.id.progress_desc)
        val desc = ViewCompat.requireViewById<TextView>(view, R.id.dialog_desc)
        val  buttonLay = ViewCompat.requireViewById<LinearLayout>(view, R.id.button_layout)
        val blp = buttonLay.layoutParams as LinearLayout.LayoutParams
        // The button row is stretched to the full screen width reported by ViewFinder.
        blp.width = ViewFinder.screenWidth(view.context)
        buttonLay.layoutParams = blp
        // The window attributes are edited in place; this step is skipped when there is no dialog
        // or window yet.
        dialog?.window?.attributes?.let {
            it.gravity = Gravity.CENTER
            it.width = ViewFinder.screenWidth(view.context)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        setCancelable(true)

        updateButton.text = "立即更新"
        // Both buttons share one listener class, and the second argument tells it which button was
        // pressed.
        cancelButton.setOnClickListener(UpdateDialogClickListener(this, 0))
        updateButton.setOnClickListener(UpdateDialogClickListener(this, 1))
    }
}
