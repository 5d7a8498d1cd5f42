/*
 * Supplies BaseLadderLevel with the riches medal drawables through getLevelIconResources. The list
 * is built once per view instance, and that same instance is returned on every call. How entries
 * are picked and shown is handled by the base class.
 */
package com.aldavia.boba.common

import app.util.ListUtils
import android.content.Context
import android.util.AttributeSet
import com.aldavia.boba.R

class RichLevel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseLadderLevel(context, attrs, defStyleAttr) {

    /**
     * The list holds 36 entries in a fixed order: medal_00 first, then five per group for groups 1
     * through 7 (11–15, 21–25, and so on up to 71–75). Position in this list is the only thing
     * that ties an entry to a level, so inserting or reordering shifts every later entry.
     */
    private val levelIconResources = ListUtils.listOf(
        R.drawable.riches_medal_00, R.drawable.riches_medal_11, R.drawable.riches_medal_12,
        R.drawable.riches_medal_13, R.drawable.riches_medal_14, R.drawable.riches_medal_15,
        R.drawable.riches_medal_21, R.drawable.riches_medal_22, R.drawable.riches_medal_23,
        R.drawable.riches_medal_24, R.drawable.riches_medal_25, R.drawable.riches_medal_31,
        R.drawable.riches_medal_32, R.drawable.riches_medal_33, R.drawable.riches_medal_34,
        R.drawable.riches_medal_35, R.drawable.riches_medal_41, R.drawable.riches_medal_42,
        R.drawable.riches_medal_43, R.drawable.riches_medal_44, R.drawable.riches_medal_45,
        R.drawable.riches_medal_51, R.drawable.riches_medal_52, R.drawable.riches_medal_53,
        R.drawable.riches_medal_54, R.drawable.riches_medal_55, R.drawable.riches_medal_61,
        R.drawable.riches_medal_62, R.drawable.riches_medal_63, R.drawable.riches_medal_64,
        R.drawable.riches_medal_65, R.drawable.riches_medal_71, R.drawable.riches_medal_72,
        R.drawable.riches_medal_73, R.drawable.riches_medal_74, R.drawable.riches_medal_75)

    override fun getLevelIconResources(): List<Int> = levelIconResources

}
