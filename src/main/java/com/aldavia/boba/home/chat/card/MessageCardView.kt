/*
 * Inflates view_message_card into this frame and fills it from a message: the avatar is loaded
 * through GlideUtils and the sender nick and content are set as text. JvmOverloads supplies the
 * attribute-set and style defaults, so the view can be built from code or from XML.
 */
package com.aldavia.boba.home.chat.card

import app.message.Message2
import app.webbridge.FamilyInfoClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import app.util.recycler.setClickWithIndex

class MessageCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var clickListener: (() -> Unit)? = null

    val avatarView: ImageView
    val fromView: TextView
    val detailView: TextView

    init {
        View.inflate(context, R.layout.view_message_card, this)

        // The !! makes a layout missing any of these ids fail while the view is being constructed.
        avatarView = findViewById(R.id.tvAvatar)!!
        fromView = findViewById(R.id.tvFrom)!!
        detailView = findViewById(R.id.tvDetail)!!
        val showView: TextView = findViewById(R.id.tvShow)!!
    }


    fun bind(message: Message2) {
        GlideUtils.shopImageOfGlide(context, message.iconUrl, avatarView)
        fromView.text = message.fromNick
        detailView.text = message.content

        // Each bind sets the click handling again, using the same 800 and a new listener tied to
        // this view.
        setClickWithIndex(800, FamilyInfoClickListener(this, 16))
    }
}
