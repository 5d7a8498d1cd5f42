/*
 * Binds one family party channel per row: its card icon, name, online count and an optional label,
 * with a debounced tap that hands the bound party to clickListener. The label has three outcomes,
 * checked in order: a new-style background image on its own, a text label over an older background
 * image or a default drawable, or nothing at all. Image URLs are built by appending the online
 * config's small-image suffix, or nothing when no config is loaded.
 */
package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadCardImage
import app.util.recycler.setDebouncedClick
import com.bumptech.glide.Glide
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class FamilyChannelAdapter(
    val clickListener: (FamilyModel.FamilyParty) -> Unit
): AdapterDelegate<FamilyModel.FamilyParty, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ChannelViewHolder(ctx.inflateView(R.layout.item_family_channel, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyModel.FamilyParty) {
        val holder = holder as ChannelViewHolder
        val value = value as FamilyModel.FamilyParty
        loadCardImage(value.iconUrl, holder.icon, 250)
        holder.name.text = value.channelName
        holder.count.text = "${value.onlineCount}"
        val labelBgNew = value.labelBackgroundUrlNew
        val labelText = holder.labelText
        val labelBg = holder.labelImage
        // A non-empty new background wins even when labelName is set, and the text view is hidden.
        // Every branch sets the visibility of both views, so a recycled holder never keeps the
        // previous row's label state.
        if (!labelBgNew.isNullOrEmpty()) {
            labelBg.visibility = View.VISIBLE
            labelText.visibility = View.GONE
            GlideUtils.shopImageOfAdaptive(
                labelBg.context,
                "${value.labelBackgroundUrlNew}${Models.mainModel.onlineConfig?.imgSuffixS ?: ""}",
                holder.labelImage
            )
        } else{
            if (value.labelName.isNullOrEmpty()) {
                labelBg.visibility = View.GONE
                labelText.visibility = View.GONE
            } else {
                labelBg.visibility = View.VISIBLE
                labelText.visibility = View.VISIBLE
                val backUrl = value.labelBackgroundUrl
                // Without an old-style background URL, the label uses the bundled default tag
                // drawable behind its text.
                if (!backUrl.isNullOrEmpty()) {
                   Glide.with(holder.itemView.context)
                        .load("${value.labelBackgroundUrl}${Models.mainModel.onlineConfig?.imgSuffixS ?: ""}")
                        .into(labelBg)
                } else {
                    labelBg.setImageResource(R.drawable.channel_tag_bg_default)
                }
                labelText.text = value.labelName
            }
        }

        holder.itemView.setDebouncedClick {
            clickListener(value)
        }
    }
}
