/*
 * Shows a non-cancelable agreement dialog whose confirm text is rendered from HTML with tappable
 * links, and hands the agree and disagree buttons to AgreementDialogCallback with the codes 0 and
 * 1. initView finds the required views in the content view and throws if any is absent, and
 * adjustWindowSize sets the window's width from the screen width, wraps its height and dims what
 * lies behind it.
 */
package com.aldavia.boba.user

import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.user.callbacks.AgreementDialogCallback
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.res.R.color
import androidx.core.content.ContextCompat
import app.config.AppContext
import util.LocaleUtils
import app.util.recycler.setDebouncedClick
import app.login2.SplashAgreementCallback
import views.ViewFinder

class AgreementDialogFragment : BaseDialogFragment() {
    /**
     * Public and nullable; nothing in this class reads or assigns it.
     */
    var binding: SplashAgreementCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_agreement
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags off, tapping outside and pressing back leave the dialog open, so only
        // the button handling can close it.
        canceledOnTouchOutside = false
        isCancelable = false
    }

    override fun getStyleRes(): Int {
        return R.style.SelectStyle
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }


    override fun initView() {
        val view = getContentView()
        // Each lookup records its id so that a missing view can be reported
        var missingId = R.id.scContent
        // Any lookup that yields null leaves this block through return@bind, and missingId still
        // names that view for the throw below. When every lookup succeeds, the return at the end
        // leaves initView, so the throw is never reached. scContent, tvContent and tvTitle are
        // only checked for presence.
        run bind@{
            ViewFinder.findChildViewById(missingId, view) as NestedScrollView? ?: return@bind
            missingId = R.id.tvAgree
            val tvAgree = ViewFinder.findChildViewById(missingId, view) as ShapeTextView? ?: return@bind
            missingId = R.id.tvConfirm
            val tvConfirm = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.tvContent
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.tvDisagree
            val tvDisagree = ViewFinder.findChildViewById(missingId, view) as ShapeTextView? ?: return@bind
            missingId = R.id.tvTitle
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            // Throws ClassCastException unless the layout root is a ShapeConstraintLayout.
            view as ShapeConstraintLayout

            tvConfirm.apply {
                // Without LinkMovementMethod, links inside the HTML text would show but not
                // respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text =
                    Html.fromHtml(getString(R.string.agreement_confirm))
            }

            // One callback class serves both buttons, told apart by the second argument: 0 for
            // agree, 1 for disagree.
            tvAgree.setDebouncedClick(listener = AgreementDialogCallback(this, 0))
            tvDisagree.setDebouncedClick(listener = AgreementDialogCallback(this, 1))
            // The agree text uses colorAccent only when applicationId equals "com.aldavia.boba",
            // and mainGreen otherwise.
            tvAgree.setTextColor(
                if (AppContext.applicationId == "com.aldavia.boba") ContextCompat.getColor(
                    requireContext(), color.colorAccent
                ) else
                    ContextCompat.getColor(requireContext(), color.mainGreen)
            )
            return
        }
        // Reached only after a lookup inside bind returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * 设置窗口宽度
     */
    override fun adjustWindowSize() {
        // Returns silently when no dialog or window exists yet.
        val window: Window = dialog?.window ?: return
        // Uses the system display metrics for the full screen width and subtracts 100 dp. If
        // dpToPx(100) gives 300 px, a 1080 px screen yields a 780 px wide window.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels - LocaleUtils.dpToPx(100)
        val params = window.attributes
        params.width = screenWidth
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are assigned back because changes to the copy take effect only when the
        // window receives them again.
        window.attributes = params
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }


}
