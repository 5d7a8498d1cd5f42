/*
 * Shows a full-screen dialog for entering a line of text. onCreate inflates the layout, looks up
 * three required views and bundles them into one binding. The back, send, editor-action,
 * delayed-focus and length-check helpers all share that binding. The first constructor fills every
 * field; the theme-only one leaves them at their defaults, with hint null and maxLength 0.
 */
package app.chat2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dispatch3.DispatchRunnable
import app.room.dialog.DispatchTaskLambda
import app.search.adapter.SearchEditorActionListener
import app.pk.ViewClickListener
import app.util.recycler.TextWatcherAdapter
import com.aldavia.boba.R

class InputTextDialog : Dialog {
    var hint: String? = null
    /**
     * lateinit and read in onCreate, so it must be assigned before the dialog is shown when the
     * theme-only constructor is used.
     */
    lateinit var ctx: Context
    var buttonText: String? = null
    var editHint: String? = null
    var enabled: Boolean = false
    var callback: ((String) -> Unit)? = null
    /**
     * Character cap that InputTextWatcherAction enforces on the trimmed text.
     */
    var maxLength: Int = 0
    var oldText: String? = null

    constructor(
        context: Context,
        buttonText: String?,
        editHint: String?,
        maxLength: Int,
        oldText: String,
        callback: ((String) -> Unit)?
    ) : super(context, R.style.SelectStyle) {
        // A non-null hint makes onCreate set the reply-prefixed hint, which a non-null editHint
        // later replaces.
        hint = ""
        ctx = context
        this.buttonText = buttonText
        this.editHint = editHint
        enabled = true
        this.callback = callback
        this.maxLength = maxLength
        this.oldText = oldText
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0)
            val layoutParams = window.getAttributes()
            // Match-parent size plus zero decor padding make the layout cover the whole window.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
            window.setAttributes(layoutParams)
        }
        val inflate = LayoutInflater.from(ctx).inflate(R.layout.dialog_input_text, null)
        // id always holds the last id looked up, so the exception below names the first required
        // view that is missing.
        var id = R.id.back_view
        val backView = ViewBindings.findChildViewById<View>(inflate, id)
        if (backView != null) {
            id = R.id.input_edit
            val inputEdit = ViewBindings.findChildViewById<EditText>(inflate, id)
            if (inputEdit != null) {
                id = R.id.send_btn
                val sendBtn = ViewBindings.findChildViewById<TextView>(inflate, id)
                if (sendBtn != null) {
                    val binding = DialogInputTextBinding(backView, inputEdit, sendBtn)
                    val hint = this.hint
                    if (hint != null) {
                        inputEdit.setHint(context.getString(R.string.reply) + " " + hint + " :")
                    }
                    val string = ctx.getString(R.string.boba_person_lazy_nothing)
                    // The placeholder string is never copied into the field, so the field is left
                    // empty and shows its hint instead.
                    if (oldText != string) {
                        val newEditable = Editable.Factory.getInstance().newEditable(oldText)
                        inputEdit.setText(newEditable)
                    }
                    backView.setOnClickListener(ViewClickListener(this, 27))
                    // One lambda instance serves both the keyboard action and the send button, so
                    // both paths share the same handling.
                    val dispatchTaskLambda = DispatchTaskLambda(16, this, binding)
                    inputEdit.setOnEditorActionListener(SearchEditorActionListener(dispatchTaskLambda, 5))
                    val str = buttonText
                    if (str != null) {
                        sendBtn.setText(str)
                    }
                    val str2 = editHint
                    if (str2 != null) {
                        inputEdit.setHint(str2)
                    }
                    sendBtn.setOnClickListener(ViewClickListener(dispatchTaskLambda, 28))
                    inputEdit.requestFocus()
                    // Runs on the UI thread 100 ms after the focus request.
                    inputEdit.postDelayed(DispatchRunnable(binding, 1), 100)
                    val textWatcherAdapter =
                        TextWatcherAdapter()
                    // Installs the length check on the adapter before the adapter is attached, so
                    // the first text change already runs it.
                    InputTextWatcherAction(this, binding, 1).invoke(textWatcherAdapter)
                    inputEdit.addTextChangedListener(textWatcherAdapter)
                    setContentView(inflate)
                    // Returning here skips the throw, which is reached only when a view lookup
                    // failed.
                    return
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)

        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
