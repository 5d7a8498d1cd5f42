/*
 * Confirm dialog that gets its title and HTML description as arguments, which newInstance builds
 * and handleArguments reads back. initView looks up four views in order and builds
 * ConfirmTipsBinding from them. It sets the title and description only when they are non-empty,
 * and otherwise leaves the layout's text in place. initData then attaches click listeners tagged 0
 * and 1 to two of the binding's views, so it relies on initView having set binding first.
 */
package com.aldavia.boba.home.mine.syvinex

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ConfirmTipsBinding
import app.syvinex.callbacks.ConfirmTipsClickListener
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView

class ConfirmTipsDialogFragment : BaseDialogFragment() {

    companion object {
        /** A confirm dialog showing [desc] (and [title], empty by default) through its arguments. */
        @JvmStatic
        fun newInstance(desc: String, title: String = ""): ConfirmTipsDialogFragment =
            ConfirmTipsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("desc", desc)
                }
            }
    }


    /**
     * Nullable; it stays null until a caller assigns it.
     */
    var dialogCallback: (() -> Any?)? = null

    private lateinit var binding: ConfirmTipsBinding


    /**
     * Both are read from the arguments with an empty-string default, and only this class can write
     * them.
     */
    var title=""
        private set
    var desc = ""
        private set


    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_confirt_tips
    }

    override fun handleArguments(bundle: Bundle) {
        title = bundle.getString("title", "")
        desc = bundle.getString("desc", "")
    }

    override fun getStyleRes(): Int {
        return R.style.DialogStyle
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }

    override fun initView() {
        val view = getRootView()
        // viewId always holds the id of the latest lookup, so the exception at the end names the
        // first view that was missing.
        var viewId = R.id.bt_cancel
        val btCancel = ViewFinder.findChildViewById(viewId, view) as LabTextView?
        if (btCancel != null) {
            viewId = R.id.bt_confirm
            val btConfirm = ViewFinder.findChildViewById(viewId, view) as LabTextView?
            if (btConfirm != null) {
                viewId = R.id.tips_desc
                val tipsDesc = ViewFinder.findChildViewById(viewId, view) as TextView?
                if (tipsDesc != null) {
                    viewId = R.id.tips_title
                    val tipsTitle = ViewFinder.findChildViewById(viewId, view) as TextView?
                    if (tipsTitle != null) {
                        view as ConstraintLayout
                        binding = ConfirmTipsBinding(btCancel, btConfirm, tipsDesc, tipsTitle)
                        if(title.isNotEmpty()){
                            binding.listeners.text = title
                        }
                        if(desc.isNotEmpty()){
                            // desc is parsed as HTML, so any markup in it shows as styled text.
                            val spanStr = Html.fromHtml(desc)
                            binding.deleteAdapter.text = spanStr
                        }
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun initData() {
        binding.insertAdapter.setOnClickListener(ConfirmTipsClickListener(this, 0))
        binding.database.setOnClickListener(ConfirmTipsClickListener(this, 1))
    }
}
