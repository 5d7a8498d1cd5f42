/*
 * Asks the user for one line of text and hands it to onConfirm. handleArguments reads the
 * "content" argument. initView resolves the views into the binding, shows content as the tip,
 * enables the confirm button only while the text is non-blank, and raises the keyboard. initData
 * then wires both buttons, so it depends on the binding that initView builds.
 */
package com.aldavia.boba.home.family.broadcaster

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView
import databinding.DialogRenewalSignInputBinding
import app.util.recycler.TextWatcherAdapter
import app.util.recycler.setDebouncedClick
import views.ViewFinder

class RenewalSignInputDialogFragment : BaseDialogFragment() {

  lateinit var binding: DialogRenewalSignInputBinding
  /**
   * Receives the raw, untrimmed EditText text just before the dialog dismisses. If it is unset,
   * confirm only dismisses.
   */
  var onConfirm: ((String) -> Unit)? = null
  /**
   * Stays empty when the argument is missing.
   */
  var content: String = ""

  override fun getLayoutId(): Int = R.layout.dialog_renewal_sign_input

  override fun handleArguments(bundle: Bundle) {
    content = bundle.getString("content", "")
  }

  override fun getStyleRes(): Int = R.style.DialogStyle

  override fun initView() {
    val root = getContentView()
    // A missing view throws at once with its resource name, instead of failing later on a null.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val cancelBt = ViewFinder.findChildViewById(R.id.cancel_bt, root) as LabTextView?
      ?: missingView(R.id.cancel_bt)
    val confirmBt = ViewFinder.findChildViewById(R.id.confirm_bt, root) as LabTextView?
      ?: missingView(R.id.confirm_bt)
    // This result, and the two text view lookups below, are discarded; the lookups only assert
    // that the views exist.
    ViewFinder.findChildViewById(R.id.input_bg, root) as LabTextView?
      ?: missingView(R.id.input_bg)
    val inputEdit = ViewFinder.findChildViewById(R.id.input_edit, root) as EditText?
      ?: missingView(R.id.input_edit)
    ViewFinder.findChildViewById(R.id.renewal_sign, root) as TextView?
      ?: missingView(R.id.renewal_sign)
    ViewFinder.findChildViewById(R.id.renewal_sign_unit, root) as TextView?
      ?: missingView(R.id.renewal_sign_unit)
    val tipsSecondTv = ViewFinder.findChildViewById(R.id.tips_second_tv, root) as TextView?
      ?: missingView(R.id.tips_second_tv)
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    root as ConstraintLayout
    binding = DialogRenewalSignInputBinding(cancelBt, confirmBt, inputEdit, tipsSecondTv)

    val watcher = TextWatcherAdapter()
    watcher.apply {
      textChangedListener = {
        binding.confirmBt.isEnabled = !it.isNullOrBlank()
      }
    }
    inputEdit.addTextChangedListener(watcher)
    binding.inputEdit.requestFocus()
    // The keyboard request runs 100 ms after focus is taken. If the fragment has no context by
    // then, the service lookup yields null and no keyboard is shown.
    binding.inputEdit.postDelayed({
      val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      inputMethodManager?.showSoftInput(binding.inputEdit, InputMethodManager.SHOW_IMPLICIT)
    }, 100)
    binding.tipsSecondTv.text = content
  }

  override fun initData() {
    binding.apply {
      cancelBt.setDebouncedClick {
        dismiss()
      }
      confirmBt.setDebouncedClick {
        onConfirm?.invoke(inputEdit.text.toString())
        dismiss()
      }
    }
  }

  override fun isConfirmDialog(): Boolean = true


}
