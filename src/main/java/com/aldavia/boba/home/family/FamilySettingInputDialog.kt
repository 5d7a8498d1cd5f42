/*
 * Dialog for editing one text value. The caller sets title, content and onConfirm before showing
 * it. onCreateView inflates the layout and binds six views, throwing if any is missing.
 * onViewCreated shows the title, builds the hint from it, prefills content with the cursor at the
 * end, reruns a count task on every text change, and attaches listener objects to the back and end
 * buttons. confirm hands result to onConfirm and then dismisses the dialog.
 */
package com.aldavia.boba.home.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.family.ui.FamilyData
import app.family.ui.FamilySettingInputBinding
import app.pk.create.ClickDispatcher
import app.room.dialog.DialogKeyListener
import app.room.dialog.DispatchTaskLambda
import app.invite.GenericClickListener
import app.search.adapter.MultiTextWatcher
import views.ViewFinder
import com.aldavia.boba.R

class FamilySettingInputDialog constructor() : DialogFragment() {

  /**
   * The argument is ignored; this only calls the no-arg constructor.
   */
  constructor(i: Int) : this()

  lateinit var binding: FamilySettingInputBinding
  var confirmed = false

  /**
   * Receives result when confirm runs; if it is null, confirm still dismisses the dialog.
   */
  var onConfirm: ((FamilyData) -> Unit)? = null

  var countUpdater: DispatchTaskLambda? = null

  var inputType = 0
  var title = ""
  var content = ""
  /**
   * confirm passes this object itself to onConfirm, not a copy.
   */
  var result = FamilyData()

  override fun getTheme(): Int {
    return R.style.dialog
  }

  /**
   * onConfirm runs before dismiss, so the callback fires while the dialog is still attached.
   */
  fun confirm() {
    onConfirm?.invoke(result)
    dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // dialog is non-null here only when the fragment is shown as a dialog; the !! throws if it is
    // added as an embedded fragment.
    dialog!!.setOnKeyListener(DialogKeyListener(this, 10))
    val view = inflater.inflate(R.layout.dialog_fragment_family_set_input, container, false)
    // viewId is updated before each lookup so the exception below names the first view that could
    // not be found.
    var viewId = R.id.family_input_back
    val back = ViewFinder.findChildViewById(viewId, view) as ImageView?
    if (back != null) {
      viewId = R.id.family_input_count
      val count = ViewFinder.findChildViewById(viewId, view) as TextView?
      if (count != null) {
        viewId = R.id.family_input_edit
        val edit = ViewFinder.findChildViewById(viewId, view) as EditText?
        if (edit != null) {
          viewId = R.id.family_input_end
          val end = ViewFinder.findChildViewById(viewId, view) as Button?
          if (end != null) {
            viewId = R.id.family_input_title
            val titleView = ViewFinder.findChildViewById(viewId, view) as TextView?
            if (titleView != null) {
              // The cast throws ClassCastException unless the inflated root is a LinearLayout.
              val root = view as LinearLayout
              binding = FamilySettingInputBinding(root, back, count, edit, end, titleView)
              return root
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // title and content are read here, so they must be set before the view is created; later
    // changes are not displayed.
    super.onViewCreated(view, savedInstanceState)

    (binding.back as ImageView).setOnClickListener(GenericClickListener(this, 4))
    (binding.title as TextView).text = title

    val updateCount = DispatchTaskLambda(19, binding.count as TextView, this)
    // The hint comes from the enter_hint string, with title as its format argument.
    val format = getString(R.string.enter_hint, title)
    (binding.edit as EditText).hint = format
    (binding.edit as EditText).setText(content)
    val edit = binding.edit as EditText
    // Places the cursor after the prefilled content.
    edit.setSelection(edit.text.length)
    // Runs once directly for the prefilled text, then again through the watcher on each text
    // change.
    updateCount.invoke()
    (binding.edit as EditText).addTextChangedListener(MultiTextWatcher(updateCount, 6))

    // The end button's listener gets both the binding and this dialog.
    val clickDispatcher = ClickDispatcher(24, binding, this)
    (binding.end as Button).setOnClickListener(clickDispatcher)
  }
}
