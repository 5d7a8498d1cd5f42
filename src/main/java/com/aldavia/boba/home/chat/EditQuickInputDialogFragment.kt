/*
 * Shows a dialog for editing one quick-input phrase. onCreate reads the phrase number, default
 * text, hint, length limit and line count from the arguments. onCreateView builds the binding from
 * five required child views, and refreshViews copies the stored values into those views.
 * onViewCreated then attaches a text watcher, a focus request, a delayed task and the confirm and
 * cancel click listeners to the bound views, so the binding must exist before it runs.
 */
package com.aldavia.boba.home.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.chat2.EditQuickInputCallback
import app.chat2.QuickInputTextWatcher
import app.chat2.QuickInputDialogClickListener
import app.util.recycler.TextWatcherAdapter
import app.tasks.TaskRunnable
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class EditQuickInputDialogFragment : BaseDialogFragment() {
  /**
   * Assigned only in onCreateView; refreshViews and onViewCreated read it, so calling either
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: DialogFragmentEditQuickInputBinding
  var quickInputCallback: EditQuickInputCallback? = null

  var textIndex: Int = 0
  var textDefault: String = ""
  var hintDefault: String = ""
  /**
   * Upper bound shown in the counter, as in "5/20"; refreshViews only displays it.
   */
  var limitLength: Int = 20
  var inputLine: Int = 1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.DialogStyle)
    // Absent keys fall back to 1, "", "", 10 and 2, not to the field initializers; the
    // initializers remain only when there are no arguments at all.
    arguments?.run {
      textIndex = getInt("text_index", 1)
      textDefault = getString("text_default", "")
      hintDefault = getString("hint_default", "")
      limitLength = getInt("limit_length", 10)
      inputLine = getInt("input_line", 2)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.dialog_fragment_edit_quick_input, container, false)
    // Id of the child view currently being looked up, reported if it is missing
    var missingId = R.id.bt_cancel
    // Each lookup runs only after the previous one succeeded, so missingId names the first absent
    // view when the throw below is reached.
    val cancelButton = ViewFinder.findChildViewById(missingId, view) as Button?
    if (cancelButton != null) {
      missingId = R.id.bt_confirm
      val confirmButton = ViewFinder.findChildViewById(missingId, view) as Button?
      if (confirmButton != null) {
        missingId = R.id.input_edit
        val editText = ViewFinder.findChildViewById(missingId, view) as EditText?
        if (editText != null) {
          missingId = R.id.limit_text
          val limitView = ViewFinder.findChildViewById(missingId, view) as TextView?
          if (limitView != null) {
            missingId = R.id.quick_input_index
            val indexView = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (indexView != null) {
              // The cast assumes the layout root is a LinearLayout; any other root throws
              // ClassCastException.
              val root = view as LinearLayout
              binding = DialogFragmentEditQuickInputBinding(root, cancelButton, confirmButton, editText, limitView, indexView)
              return root
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, which resets the editor to textDefault and moves the cursor to its
    // end.
    refreshViews()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    refreshViews()
    binding.run {
      val watcherSetup = QuickInputTextWatcher(this, this@EditQuickInputDialogFragment, 1)
      val watcher = TextWatcherAdapter()
      watcherSetup.invoke(watcher)
      val input = inputEdit as EditText
      // The watcher is attached after the first refreshViews has set the text, so that setText
      // does not reach it; later refreshViews calls from onResume do.
      input.addTextChangedListener(watcher)
      input.requestFocus()

      // Queued on the input's handler to run 100 ms later, after the focus request above.
      input.postDelayed(TaskRunnable(2, this@EditQuickInputDialogFragment, this), 100L)
      (btConfirm as Button).setOnClickListener(QuickInputDialogClickListener(this@EditQuickInputDialogFragment, 0))
      (btCancel as Button).setOnClickListener(QuickInputDialogClickListener(this@EditQuickInputDialogFragment, 1))
    }
  }

  fun refreshViews() {
    binding.run {
      (indexTextView as TextView).text = "${requireContext().resources.getString(R.string.quick_input)}$textIndex"
      val input = inputEdit as EditText
      input.setText(textDefault)
      // Puts the cursor after the last character of the restored text.
      input.setSelection(input.text.length)
      input.hint = hintDefault
      input.maxLines = inputLine
      // Counts trimmed characters: textDefault " hi " with limitLength 20 gives "2/20".
      val limitText = "${textDefault.trim().length}/${limitLength}"
      val limitView = limitTextView as TextView
      limitView.text = limitText
      // The selected state is on only for non-blank text; blank text gets the fixed message below
      // instead of a count.
      limitView.isSelected = (textDefault.trim().length > 0)
      if (textDefault.trim().isEmpty()) limitView.text = "常用语不可为空"
    }
  }

}
