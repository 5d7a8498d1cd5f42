/*
 * Shows an unread badge inside this view. setBadge turns a count into label text and then decides
 * visibility: when the label has text the avatar image is hidden, and otherwise the avatar follows
 * hasAvatar.
 */
package com.aldavia.boba.common

import databinding.ViewUnreadRedPointBinding
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.aldavia.boba.R

class RedPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Binding is lazy, so bind runs on first use, after init has inflated the layout into this
     * view.
     */
    private val  bindingDelegate = lazy {
        ViewUnreadRedPointBinding.bind(this) }

    private val  binding get()= bindingDelegate.value

    init {
        View.inflate(context, R.layout.view_unread_red_point, this)
    }

    fun setBadge(unreadCount: Int?, hasAvatar: Boolean?) {

        // A null unreadCount throws here. hasAvatar is only dereferenced when the label ends up
        // empty.
        val count = unreadCount!!
        // For example, 5 gives "5" and 150 gives "99+". Zero or a negative count gives an empty
        // label, which is then hidden.
        val value = if (count in 1..99) "$count" else if (count > 99) "99+" else ""

        binding.nameText.text = value
        val hasText = value.isNotEmpty()
        binding.nameText.visibility = if (hasText) View.VISIBLE else View.GONE
        if (hasText) binding.avatarImage.visibility = View.GONE else binding.avatarImage.visibility = if (hasAvatar!!) View.VISIBLE else View.GONE
    }

}
