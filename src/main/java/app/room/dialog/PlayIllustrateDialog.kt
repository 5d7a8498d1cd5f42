/*
 * Shows the current channel's welcome message in a full-screen, transparent dialog. When editable
 * is false the message is read-only text in a scroll view; when it is true the message goes into
 * an EditText with a button. onCreate sets up the window and inflates the layout. It then looks up
 * every required child and fails fast if one is absent. It stores the used views in a SlotHolder
 * and reads them back from it to set text, visibility and click listeners.
 */
package app.room.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.garlerix.model.Models
import app.click.ClickDispatcher
import app.util.toast.CommonUtils
import views.ViewFinder
import ranking.NavigationClickListener

class PlayIllustrateDialog(context: Context, val editable: Boolean) :
    Dialog(context, R.style.SelectStyle) {

    /**
     * Assigned once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SlotHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView at the end of this method, because Android rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            // With no dimming and a fully transparent decor, only the layout's own drawing covers
            // the screen behind it.
            window.setDimAmount(0f)
            window.decorView.setBackgroundColor(Color.parseColor("#00000000"))
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
            // The layout extends under the now transparent status bar; applyDefaultInsets is
            // called on the root once it is the content.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.setStatusBarColor(Color.TRANSPARENT)
        }
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_room_play_illustrate, null)

        // 绑定布局中的子视图，缺少任何一个都会抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(id))

        // Each lookup that finds nothing throws through missingView, naming the resource. The
        // icon, title and title-row results are discarded, so those lookups only check that the
        // views are present.
        val closeIcon = ViewFinder.findChildViewById(R.id.play_illustrate_close, viewRoot) as ImageView?
            ?: missingView(R.id.play_illustrate_close)
        val editInput = ViewFinder.findChildViewById(R.id.play_illustrate_edit, viewRoot) as EditText?
            ?: missingView(R.id.play_illustrate_edit)
        val editButton = ViewFinder.findChildViewById(R.id.play_illustrate_edit_button, viewRoot) as Button?
            ?: missingView(R.id.play_illustrate_edit_button)
        val editRow = ViewFinder.findChildViewById(R.id.play_illustrate_edit_ll, viewRoot) as LinearLayout?
            ?: missingView(R.id.play_illustrate_edit_ll)
        ViewFinder.findChildViewById(R.id.play_illustrate_icon, viewRoot) as ImageView?
            ?: missingView(R.id.play_illustrate_icon)
        val textScroll = ViewFinder.findChildViewById(R.id.play_illustrate_Sv, viewRoot) as ScrollView?
            ?: missingView(R.id.play_illustrate_Sv)
        val illustrateText = ViewFinder.findChildViewById(R.id.play_illustrate_text, viewRoot) as TextView?
            ?: missingView(R.id.play_illustrate_text)
        ViewFinder.findChildViewById(R.id.play_illustrate_title, viewRoot) as TextView?
            ?: missingView(R.id.play_illustrate_title)
        val titleBar = ViewFinder.findChildViewById(R.id.play_illustrate_title_cl, viewRoot) as ConstraintLayout?
            ?: missingView(R.id.play_illustrate_title_cl)
        ViewFinder.findChildViewById(R.id.play_illustrate_title_ll, viewRoot) as LinearLayout?
            ?: missingView(R.id.play_illustrate_title_ll)
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        viewRoot as LinearLayout

        // Slot mapping used by the casts below: a close icon, b edit input, c message text, d edit
        // button, e edit row, f scroll view, g title bar.
        val viewBinding = SlotHolder()
        viewBinding.a = closeIcon
        viewBinding.b = editInput
        viewBinding.d = editButton
        viewBinding.e = editRow
        viewBinding.f = textScroll
        viewBinding.c = illustrateText
        viewBinding.g = titleBar
        binding = viewBinding
        viewRoot.setOnClickListener(DismissClickListener2(this, 0))

        // Null when there is no current channel or no message; both the TextView and the EditText
        // then show empty text.
        val message = Models.channelModel.currentChannel?.welcomeMessage

        val scrollView = binding.f as ScrollView
        val editLayout = binding.e as LinearLayout
        val button = binding.d as Button
        // Exactly one mode is visible. Edit mode shows the input row and button and removes the
        // scroll view; read mode does the reverse.
        if (editable) {
            button.visibility = View.VISIBLE
            editLayout.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
        } else {
            button.visibility = View.GONE
            editLayout.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
        }
        val textView = binding.c as TextView
        textView.text = message

        val editText = binding.b as EditText
        editText.setText(message)
        // Puts the cursor after the last character: a 12-character message places it at 12, and
        // empty text places it at 0.
        editText.setSelection(editText.text.length)

        button.setOnClickListener(ClickDispatcher(11, binding, this))

        val titleCl = binding.g as ConstraintLayout
        titleCl.setOnClickListener(NavigationClickListener(2))

        val closeBtn = binding.a as ImageView
        closeBtn.setOnClickListener(DismissClickListener2(this, 1))

        setContentView(viewRoot)
        CommonUtils.applyDefaultInsets(viewRoot)
    }
}
