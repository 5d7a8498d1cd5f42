/*
 * Builds one of two teen mode dialogs, and the constructor that was used picks which one. The
 * MainActivity constructor sets kind 0, a full-screen reminder whose three views get listeners.
 * The plain Context constructor sets kind 1, a full-width sign dialog. That dialog checks its
 * required child views, asks Models.familyModel for contract content through a ResultHandler that
 * gets a SignKnowTextBinding, and wires its cancel button. The hostContext field is exposed so
 * that TeenModeRemindClickListener can reach the host activity.
 */
package app.boba.dispatch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import views.ViewFinder
import binding.SignKnowTextBinding
import callbacks.FailureCallbacks
import com.aldavia.boba.R
import com.aldavia.boba.home.MainActivity
import com.garlerix.model.Models
import handlers.ResultHandler
import listeners.DialogClickListener
import ranking.NavigationClickListener

class TeenModeDialog : Dialog {
    /**
     * Fixed at construction: 0 comes from the MainActivity constructor and 1 from the Context
     * constructor. Kotlin picks the overload from the static type, so a MainActivity held in a
     * Context-typed variable gets kind 1.
     */
    private val kind: Int

    /**
     * For kind 0 this is always a MainActivity. TeenModeRemindClickListener casts it back to
     * MainActivity.
     */
    val hostContext: Context

    constructor(activity: MainActivity) : super(activity, R.style.SelectStyle) {
        this.kind = 0
        this.hostContext = activity
    }

    constructor(mContent: Context) : super(mContent, R.style.SelectStyle) {
        this.kind = 1
        this.hostContext = mContent
    }

    override fun onCreate(bundle: Bundle?) {
        when (kind) {
            0 -> {
                super.onCreate(bundle)
                val window = window
                window?.let {
                    it.decorView.setPadding(0, 0, 0, 0)
                    val attributes = it.attributes
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.gravity = Gravity.CENTER
                    it.attributes = attributes
                }
                setContentView(R.layout.dialog_teen_mode_remind)
                // The sure button dismisses the dialog (kind 0 of the remind listener). The
                // to-setting button opens the teen mode setting (kind 1). A click on the container
                // goes to NavigationClickListener(12).
                findViewById<View>(R.id.teen_mode_sure)!!.setOnClickListener(TeenModeRemindClickListener(this, 0))
                findViewById<View>(R.id.teen_mode_container)!!.setOnClickListener(NavigationClickListener(12))
                findViewById<View>(R.id.teen_mode_to_setting)!!.setOnClickListener(TeenModeRemindClickListener(this, 1))
            }

            else -> {
                super.onCreate(bundle)
                // Android requires requestWindowFeature to run before setContentView, so it stays
                // ahead of the inflate and setContentView below.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = window
                window?.let {
                    it.decorView.setPadding(0, 0, 0, 0)
                    val atr = it.attributes
                    atr.width = WindowManager.LayoutParams.MATCH_PARENT
                    // Unlike kind 0, the height wraps the content, so this dialog is a centered
                    // band rather than a full-screen layer.
                    atr.height = WindowManager.LayoutParams.WRAP_CONTENT
                    atr.gravity = Gravity.CENTER
                    it.attributes = atr
                }
                // Inflated with a null root, so the window layout parameters set above control the
                // size instead of parent layout params.
                val df =
                    LayoutInflater.from(hostContext).inflate(R.layout.dialog_sign_konw_text, null)
                setContentView(df)
                // Each required child view is looked up in turn; the last id tried names the missing one.
                var missingId = R.id.button_cancel
                val cancel = ViewFinder.findChildViewById(missingId, df) as Button?
                if (cancel != null) {
                    missingId = R.id.load_text
                    val textLoad = ViewFinder.findChildViewById(missingId, df) as TextView?
                    if (textLoad != null) {
                        missingId = R.id.textview
                        val report = ViewFinder.findChildViewById(missingId, df) as TextView?
                        if (report != null) {
                            missingId = R.id.title
                            // The title view is only checked for presence; it is not stored or
                            // passed to the binding.
                            if (ViewFinder.findChildViewById(missingId, df) as TextView? != null) {
                                val rl = df as LinearLayout
                                val b = SignKnowTextBinding(cancel, textLoad, report)
                                // The binding holds the cancel button, the load text and the
                                // report text, so the result handler can fill them once the
                                // request completes.
                                Models.familyModel.requestContractKnow(
                                    ResultHandler(7, b, this),
                                    FailureCallbacks.DEFAULT
                                )
                                cancel.setOnClickListener(DialogClickListener(this, 14))
                                // Touching outside does not close this dialog, so the cancel
                                // button is the way out.
                                setCanceledOnTouchOutside(false)
                                return
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null. The message gives that
                // id's resource name.
                throw NullPointerException(
                    "Missing required view with ID: " + df.resources.getResourceName(missingId)
                )
            }
        }
    }
}
