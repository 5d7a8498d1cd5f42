package com.aldavia.boba.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.player.StateViewCallback

/**
 * A page's empty, loading and error state: an icon, a title, a retry button and a progress view.
 * state 0 hidden, 1 loading, 2 and above an error or empty page that a click on the retry button reloads.
 */
class BobaStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var state: Int = 0

    @JvmField
    var callback: StateViewCallback? = null

    @JvmField
    val iconView = ImageView(context)

    @JvmField
    val titleView = TextView(context)

    @JvmField
    val actionButton = TextView(context)

    @JvmField
    val progressView: View = ProgressBar(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progressView)
        addView(iconView)
        addView(titleView)
        addView(actionButton)
        actionButton.setOnClickListener { if (state > 1) callback?.reloadData() }
    }

    fun setOnRetryListener(callback: StateViewCallback?) {
        this.callback = callback
    }

    fun setLoadingView(titleRes: Int) {
        state = 1
        visibility = View.VISIBLE
        iconView.visibility = View.GONE
        titleView.setText(titleRes)
        titleView.visibility = View.VISIBLE
        actionButton.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }

    /** The empty page: the empty icon over the given title. */
    fun setEmptyView(titleRes: Int) {
        show(com.aldavia.boba.R.drawable.ic_state_empty, context.getString(titleRes))
    }

    fun show(iconRes: Int, title: CharSequence?) {
        state = 2
        visibility = View.VISIBLE
        iconView.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
        if (iconRes != 0) iconView.setImageResource(iconRes)
        titleView.text = title
        titleView.visibility = View.VISIBLE
        actionButton.visibility = View.GONE
        progressView.visibility = View.GONE
    }
}
