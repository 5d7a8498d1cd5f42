package com.aldavia.boba.framework.res.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.MetalTag
import com.aldavia.boba.R
import com.bumptech.glide.Glide

/**
 * A row of a user's tags: official, VIP, special account id, wealth and charm level tags (the level
 * number on the background of its tier), label pictures, then the nickname, the gender view and,
 * in the simple room chat, the message text.
 */
class ChatTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Rebuilds the row. A blank or "common" account level shows no account id; labels that are
     * null are skipped. isChat is accepted for the chat rows, which lay out the same.
     */
    fun bindTags(
        treasureTag: MetalTag?,
        charmTag: MetalTag?,
        isOfficial: Boolean = false,
        vipLevel: Int? = 0,
        accountLevel: String? = null,
        accountId: Long = 0L,
        nickName: String? = null,
        labelUrls: List<String?>? = null,
        content: CharSequence? = null,
        isSimple: Boolean = false,
        isChat: Boolean = false,
        genderView: View? = null,
    ) {
        removeAllViews()
        if (isOfficial) addText(context.getString(R.string.official), 0)
        if ((vipLevel ?: 0) > 0) addImage().setImageResource(R.drawable.icon_vip)
        if (!accountLevel.isNullOrBlank() && !accountLevel.equals("common", true) && accountId != 0L) {
            addText(accountId.toString(), 0)
        }
        if (treasureTag != null) addText(treasureTag.totalLevelNum.toString(), wealthTagBackgrounds[tierOf(treasureTag.totalLevelNum)])
        if (charmTag != null) addText(charmTag.totalLevelNum.toString(), charmTagBackgrounds[tierOf(charmTag.totalLevelNum)])
        labelUrls?.filterNotNull()?.forEach { Glide.with(this).load(it).into(addImage()) }
        if (nickName != null) addText(nickName, 0)
        if (genderView != null) {
            (genderView.parent as? android.view.ViewGroup)?.removeView(genderView)
            addView(genderView, itemParams())
        }
        if (isSimple && content != null) addText(content, 0)
    }

    /** As bindTags, for the list rows that pass nulls for what they do not show. */
    fun bindData(
        treasureTag: MetalTag?, charmTag: MetalTag?, isOfficial: Boolean?, vipLevel: Int?, accountLevel: String?,
        accountId: Long?, nickName: String?, labelUrls: List<String?>?, content: CharSequence?, isSimple: Boolean,
    ) = bindTags(
        treasureTag, charmTag, isOfficial == true, vipLevel, accountLevel, accountId ?: 0L, nickName, labelUrls,
        content, isSimple
    )

    /** Shows just the wealth and charm tags. */
    fun setTags(treasureTag: MetalTag?, charmTag: MetalTag?) = bindTags(treasureTag, charmTag)

    private fun itemParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        marginEnd = dp(4)
    }

    private fun addText(text: CharSequence, backgroundRes: Int): TextView {
        val view = TextView(context)
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        view.gravity = Gravity.CENTER
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes)
            view.setPadding(dp(16), 0, dp(4), 0)
        }
        addView(view, itemParams())
        return view
    }

    private fun addImage(): ImageView {
        val view = ImageView(context)
        view.adjustViewBounds = true
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, dp(16)).apply { marginEnd = dp(4) })
        return view
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    companion object {
        /** Tag backgrounds of the charm tiers (levels 0-10, 11-20, 21-30, 31-40, above 40). */
        @JvmField
        val charmTagBackgrounds = intArrayOf(
            R.drawable.charm_medal_11, R.drawable.charm_medal_21, R.drawable.charm_medal_31,
            R.drawable.charm_medal_41, R.drawable.charm_medal_51,
        )

        /** Tag backgrounds of the wealth tiers, as for charm. */
        @JvmField
        val wealthTagBackgrounds = intArrayOf(
            R.drawable.riches_medal_11, R.drawable.riches_medal_21, R.drawable.riches_medal_31,
            R.drawable.riches_medal_41, R.drawable.riches_medal_51,
        )

        private fun tierOf(level: Int) = when (level) {
            in 0..10 -> 0
            in 11..20 -> 1
            in 21..30 -> 2
            in 31..40 -> 3
            else -> 4
        }

        /** Binds the row and hands its clicks to onClick. */
        @JvmStatic
        fun bind(
            view: ChatTagView, treasureTag: MetalTag?, charmTag: MetalTag?, isOfficial: Boolean, vipLevel: Int?,
            accountLevel: String?, accountId: Long, nickName: String?, labelUrls: List<String?>?,
            content: CharSequence?, isSimple: Boolean, onClick: ((View) -> Unit)?,
        ) = setupTags(
            view, treasureTag, charmTag, isOfficial, vipLevel, accountLevel, accountId, nickName, labelUrls,
            content, isSimple, onClick, null
        )

        /** As bind, with the gender view shown after the nickname. */
        @JvmStatic
        fun setupTags(
            view: ChatTagView, treasureTag: MetalTag?, charmTag: MetalTag?, isOfficial: Boolean, vipLevel: Int?,
            accountLevel: String?, accountId: Long, nickName: String?, labelUrls: List<String?>?,
            content: CharSequence?, isSimple: Boolean, onClick: ((View) -> Unit)?, genderView: View?,
        ) {
            view.bindTags(
                treasureTag, charmTag, isOfficial, vipLevel, accountLevel, accountId, nickName, labelUrls,
                content, isSimple, genderView = genderView
            )
            view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(it) } })
        }
    }
}
