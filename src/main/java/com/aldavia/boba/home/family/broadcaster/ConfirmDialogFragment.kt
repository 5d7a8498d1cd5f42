/*
 * Confirmation dialog whose texts, button backgrounds and button text colors come from its
 * arguments, with defaults when they are missing. handleArguments fills the private fields,
 * initView applies them and initData wires the buttons. Confirm runs confirmListener and dismisses
 * with cancelOnDismiss cleared, while cancel only dismisses. Every dismissal passes
 * cancelOnDismiss to dismissListener, so it receives false only after confirm.
 */
package com.aldavia.boba.home.family.broadcaster

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import app.adapter.ConfirmDialogBinding
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class ConfirmDialogFragment internal constructor() : BaseDialogFragment() {
    private var tipsFirst = ""
    private var tipsSecond = ""
    private var confirmText = ""
    private var cancelBackground = 0
    private var confirmBackground = 0
    private var cancelTextColor = ""
    private var confirmTextColor = ""
    private lateinit var binding: ConfirmDialogBinding

    /**
     * Stays true until the confirm button is pressed, so any other dismissal reports true.
     */
    var cancelOnDismiss = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun getStyleRes(): Int {
        return R.style.DialogStyle
    }

    override fun initView() {

        binding = ConfirmDialogBinding.bind(getContentView())
        // Tips are parsed as HTML, so markup in the argument strings formats the text.
        binding.tipsFirstTv.text = Html.fromHtml(tipsFirst)

        binding.tipsSecondTv.text = Html.fromHtml(tipsSecond)
        binding.tipsSecondTv.visibility = if (tipsSecond.isNotEmpty()) View.VISIBLE else View.GONE

        binding.confirmBt.text = confirmText.takeIf { it.isNotEmpty() } ?: getString(R.string.confirm)

        // Zero, the default when the argument is absent, keeps the layout's background.
        if (cancelBackground != 0 ){
            binding.cancelBt.setBackgroundResource(cancelBackground)
        }

        if (confirmBackground != 0 ){
            binding.confirmBt.setBackgroundResource(confirmBackground)
        }

        if (cancelTextColor.isNotEmpty()) {
            // Color.parseColor accepts forms like "#FF0000"; a malformed string throws
            // IllegalArgumentException, which is ignored and leaves the default color.
            try {
                binding.cancelBt.setTextColor(Color.parseColor(cancelTextColor))
            } catch (e: IllegalArgumentException) {
            }
        }

        if (confirmTextColor.isNotEmpty()) {
            try {
                binding.confirmBt.setTextColor(Color.parseColor(confirmTextColor))
            } catch (e: IllegalArgumentException) {
            }
        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(cancelOnDismiss)
    }

    override fun initData() {
        binding.cancelBt.setDebouncedClick({ dismiss() })

        binding.confirmBt.setDebouncedClick({
            confirmListener?.invoke()
            // Cleared before dismiss so that onDismiss reports false for a confirmed dialog.
            cancelOnDismiss = false
            dismiss()
        })
    }

    override fun handleArguments(bundle: Bundle) {
        tipsFirst= bundle.getString("tipsFirst", "")
        tipsSecond= bundle.getString("tipsSecond", "")
        confirmText = bundle.getString("confirmText", "")
        cancelBackground = bundle.getInt("CANCEL_BG" ,0)
        confirmBackground = bundle.getInt("CONFIRM_BG" ,0)
        cancelTextColor = bundle.getString("CANCEL_TX", "")
        confirmTextColor = bundle.getString("CONFIRM_TX", "")
    }

    /**
     * Set directly on the instance, not read from the arguments.
     */
    var confirmListener = null as (() -> Unit)?
    var dismissListener = null as ((Boolean) -> Unit)?
}
