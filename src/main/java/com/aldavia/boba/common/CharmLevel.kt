/*
 * Supplies the charm badge icon list for the level ImageView.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import com.aldavia.boba.R

class CharmLevel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLadderLevel(context, attrs, defStyleAttr) {

    /**
     * The list holds 36 drawables: one 00 entry, then seven groups of five, from 11–15 through
     * 71–75. List position is the only ordering callers get.
     */
    private val levelIcons = listOf(
        R.drawable.charm_medal_00, R.drawable.charm_medal_11, R.drawable.charm_medal_12,
        R.drawable.charm_medal_13, R.drawable.charm_medal_14, R.drawable.charm_medal_15,
        R.drawable.charm_medal_21, R.drawable.charm_medal_22, R.drawable.charm_medal_23,
        R.drawable.charm_medal_24, R.drawable.charm_medal_25, R.drawable.charm_medal_31,
        R.drawable.charm_medal_32, R.drawable.charm_medal_33, R.drawable.charm_medal_34,
        R.drawable.charm_medal_35, R.drawable.charm_medal_41, R.drawable.charm_medal_42,
        R.drawable.charm_medal_43, R.drawable.charm_medal_44, R.drawable.charm_medal_45,
        R.drawable.charm_medal_51, R.drawable.charm_medal_52, R.drawable.charm_medal_53,
        R.drawable.charm_medal_54, R.drawable.charm_medal_55, R.drawable.charm_medal_61,
        R.drawable.charm_medal_62, R.drawable.charm_medal_63, R.drawable.charm_medal_64,
        R.drawable.charm_medal_65, R.drawable.charm_medal_71, R.drawable.charm_medal_72,
        R.drawable.charm_medal_73, R.drawable.charm_medal_74, R.drawable.charm_medal_75
    )

    /**
     * Returns the same read-only list on every call.
     */
    override fun getLevelIconResources(): List<Int> {
        return levelIcons
    }
}
