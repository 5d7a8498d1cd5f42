/*
 * Wraps an inflated text button and a progress bar: showLoading swaps the label for the spinner
 * and hideLoading puts the saved label back. originalText holds the label to restore, and both
 * setText and the loadingBtn_text attribute update it.
 */
package com.aldavia.boba.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import app.room.dialog.DispatchingClickListener
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.R
import kotlin.jvm.internal.Ref

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val lock = Any()
    private var originalText: CharSequence? = null
    var loading = false

    /**
     * Looked up on every access, so it works only after init has inflated the layout;
     * requireViewById throws if the id is missing.
     */
    private val btn get() = ViewCompat.requireViewById<ShapeTextView>(this, R.id.loadingBtn)
    private val pb get() = ViewCompat.requireViewById<ProgressBar>(this, R.id.pbLoading)

    init {
        View.inflate(context, R.layout.view_loading_button, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.loadingBtn)
        originalText = typedArray.getText(R.styleable.loadingBtn_text)
        typedArray.recycle()

        setText(originalText)
    }

    fun showLoading() {
        // The guard stops a second call from saving the already empty label as originalText.
        if (loading) return
        synchronized(lock) {
            originalText = btn.text
            btn.text = ""
            pb.visibility = View.VISIBLE
            loading = true
        }
    }

    fun hideLoading() {
        if (!loading) return
        synchronized(lock) {
            btn.text = originalText
            pb.visibility = View.GONE
            loading = false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Forwards the state so the inner button's enabled look follows the container.
        btn.isEnabled = enabled
    }

    fun setOnClickListener(event: () -> Unit) {
        setOnClickListener(DispatchingClickListener(this, 11, Ref.LongRef(), event))
    }

    fun setText(text: CharSequence?) {
        btn.text = text
        originalText = text
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
