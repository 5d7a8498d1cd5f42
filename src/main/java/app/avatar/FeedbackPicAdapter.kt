/*
 * Binds picture URL strings to rows inflated from item_feedback_pic and loads each image with
 * GlideUtils into the holder's ivAvatar. On every bind, a new ClickDispatcher built from code 8,
 * this adapter and the holder is set as the row's click listener. onPicClick keeps the
 * FeedbackCallback that the adapter was built with.
 */
package app.avatar

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pk.create.ClickDispatcher
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils

class FeedbackPicAdapter(onPicClick: FeedbackCallback) : AdapterDelegate<String, RecyclerView.ViewHolder>(1, false) {

    val onPicClick: FeedbackCallback = onPicClick

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        o: String,
    ) {
        val picViewHolder = holder as PicViewHolder
        val url = o as String
        GlideUtils.shopImageOfGlide1(picViewHolder.itemView.getContext(), url, picViewHolder.ivAvatar)

        // setOnClickListener replaces any earlier listener, so a recycled holder never keeps the
        // listener from its previous position.
        picViewHolder.itemView.setOnClickListener(
            ClickDispatcher(8, this, picViewHolder)
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false)
        return PicViewHolder(view!!)
    }

}
