/*
 * Second confirm dialog that also takes custom button labels. title, desc, positive and negative
 * are read from the arguments, each with an empty default. initView finds four views in order and
 * keeps the two buttons in a DialogFragmentConfirtTipsNewBinding. For each string it either sets
 * the text or falls back: an empty title or description hides its view, while an empty button
 * label keeps the layout's text. initData needs binding to be set; it attaches click listeners
 * tagged 0 to confirm and 1 to cancel.
 */
package com.aldavia.boba.home.mine.syvinex

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.syvinex.callbacks.ConfirmTipsNewClickListener
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class ConfirmTipsDialogFragmentNew : BaseDialogFragment() {


    var dialogCallback: (() -> Any?)? = null

    private lateinit var binding: DialogFragmentConfirtTipsNewBinding


    var title=""
        private set
    var desc = ""
        private set

    var positiveText = ""
        private set

    var negativeText = ""
        private set


    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_confirt_tips_new
    }

    override fun handleArguments(bundle: Bundle) {
        title = bundle.getString("title", "")
        desc = bundle.getString("desc", "")
        positiveText = bundle.getString("positive","")
        negativeText = bundle.getString("negative","")
    }

    override fun getStyleRes(): Int {
        return R.style.DialogStyle
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }

    override fun initView() {
        val view = getRootView()
        // viewId tracks the latest lookup, so the exception at the end names whichever view was
        // missing.
        var viewId = R.id.bt_cancel
        // Looked up as Button but held as TextView, since only text and click listeners are used
        // below.
        val cancelButton: TextView? = ViewFinder.findChildViewById(viewId, view) as Button?
        if (cancelButton != null) {
            viewId = R.id.bt_confirm
            val confirmButton: TextView? = ViewFinder.findChildViewById(viewId, view) as Button?
            if (confirmButton != null) {
                viewId = R.id.tips_title
                val tipsTitle = ViewFinder.findChildViewById(viewId, view) as TextView?
                if (tipsTitle != null) {
                    viewId = R.id.tvTipsDesc
                    val tvTipsDesc = ViewFinder.findChildViewById(viewId, view) as TextView?
                    if (tvTipsDesc != null) {
                        view as ConstraintLayout
                        val buttons = DialogFragmentConfirtTipsNewBinding()
                        buttons.cancelButton = cancelButton
                        buttons.confirmButton = confirmButton
                        binding = buttons
                        tvTipsDesc.text = Html.fromHtml(getString(R.string.dress_up_buy_tips_format,555,"xxx"))
                        if(title.isNotEmpty()){
                            tipsTitle.text = title
                        }else{
                            // GONE rather than INVISIBLE, so the ConstraintLayout takes back the
                            // space of a missing title.
                            tipsTitle.visibility = View.GONE
                        }
                        if(desc.isNotEmpty()){
                            tvTipsDesc.text = Html.fromHtml(desc)
                        }else{
                            tvTipsDesc.visibility = View.GONE
                        }
                        // An empty label leaves whatever text the layout gives the button.
                        if(positiveText.isNotEmpty()){
                            confirmButton.text = positiveText
                        }
                        if(negativeText.isNotEmpty()){
                            cancelButton.text = negativeText
                        }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name for
        // viewId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun initData() {
        binding.confirmButton.setOnClickListener(ConfirmTipsNewClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ConfirmTipsNewClickListener(this, 1))
    }
}
