/*
 * Shows gift-drop progress as a bar percentage and a text line with a highlighted remaining
 * amount. When valuePair is given, it is the (current, total) source. Otherwise the info's
 * iconInfo is used. The text comes from the config template, where "${diamond}" is replaced by the
 * remaining count.
 */
package com.aldavia.boba.room.giftDrop

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.utils.text.SpanUtils
import com.garlerix.model.ChannelModel

class GiftDropActivityDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var giftDropProgressText: TextView
    private var giftDropProgressBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_gift_drop_threshold, this)
        giftDropProgressText = findViewById(R.id.red_packet_popup_content)
        giftDropProgressBar = findViewById(R.id.red_packet_popup_progress_bar)
    }

    /**
     * valuePair.first is the current value and .second the total. When valuePair is non-null, it
     * overrides iconInfo for both the bar and the remaining count.
     */
    fun refreshGiftDropProgressInfo(viewModelInfo: ChannelModel.GiftDropInfo?, valuePair: Pair<Long, Long>? = null) {
        // Progress is only updated when a non-zero total is known
        if(valuePair != null) {
            if(valuePair.second != 0L) {
                // Integer percent: 250 of 1000 gives 250 * 100 / 1000 = 25.
                val progress = (valuePair.first * 100 / valuePair.second).toInt()
                // A non-zero amount under 1% still shows 1. For example, 5 of 1000 gives 0, so the
                // bar shows 1.
                giftDropProgressBar.progress = if(valuePair.first == 0L) 0 else if(progress < 1) 1 else progress
            }
        }else {
            // Same percent rule applied to iconInfo. A missing iconInfo or a zero total leaves the
            // bar unchanged.
            val iconInfo = viewModelInfo?.iconInfo
            if(iconInfo != null && iconInfo.totalValue != 0L) {
                val progress = (iconInfo.currentValue * 100 / iconInfo.totalValue).toInt()
                giftDropProgressBar.progress = if(iconInfo.currentValue == 0L) 0 else if(progress < 1) 1 else progress
            }
        }

        // Remaining = total minus current, so 250 of 1000 leaves 750. It is null only when neither
        // valuePair nor iconInfo exists.
        val leftCount = if(valuePair != null) {
            valuePair.second - valuePair.first
        }
        else {
            (viewModelInfo?.iconInfo)?.let { iconInfo -> iconInfo.totalValue - iconInfo.currentValue }
        }

        // A missing config gives empty text.
        val content = viewModelInfo?.config?.redStartIcon?.content ?: ""
        var spannableText: CharSequence = content
        // The placeholder's index in the template is also where the replacement starts, so it
        // serves as the span start for the first occurrence.
        val diamondIndex = content.indexOf("\${diamond}")
        if(diamondIndex != -1) {
            // For example "750钻". With a null count it is just "钻".
            val diamondText = "${leftCount ?: ""}钻"
            spannableText = SpanUtils.colorText(
                content.replace("\${diamond}", diamondText),
                diamondIndex,
                diamondText.length,
                Color.parseColor("#FE2B54")
            )
        }

        // Without a placeholder, the template is shown unstyled.
        giftDropProgressText.text = spannableText

    }
}
