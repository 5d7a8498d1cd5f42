/*
 * A ConstraintLayout that inflates its own layout in init and shows at most one charm medal and
 * one treasure medal, chosen from a list of level keys. The binding is built lazily on first use,
 * which comes after init has inflated the children it refers to.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import app.icons.RankIconTable
import app.adapter.LevelPair
import ranking.DeferredTask

class RichCharmLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, because this initializer runs before the init block inflates the layout. Resolving it
     * later ensures the views already exist.
     */
    private val bindingLazy = lazy {
        val createLevel = DeferredTask(this, 13).invoke() as LevelPair
        return@lazy createLevel
    }
    private val binding by bindingLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.user_rich_charm_level_view, this)
    }

    /**
     * Both icons start hidden, and each matching key overwrites the earlier one, so the last match
     * wins. For example, CHARM_2_1 shows a charm icon, while TREASURE_0_0 is skipped and the
     * treasure icon stays hidden.
     */
    fun setLevelIcons(levelIcons: ArrayList<String>) {
        binding.richLevel.visibility = View.GONE
        binding.charmLevel.visibility = View.GONE

        for (levelIcon in levelIcons) {
            val key = "[$levelIcon]"

            if (key.startsWith("[CHARM") && key != "[CHARM_0_0]") {
                // A key missing from the table yields null, which leaves the icon hidden.
                val icon = RankIconTable.charmMedalIcons[key] as Int?
                icon?.let {
                    binding.charmLevel.visibility = View.VISIBLE
                    binding.charmLevel.setImageResource(it)
                }
            } else if (key.startsWith("[TREASURE") && key != "[TREASURE_0_0]") {
                val icon = RankIconTable.treasureMedalIcons[key] as Int?
                icon?.let {
                    binding.richLevel.visibility = View.VISIBLE
                    binding.richLevel.setImageResource(it)
                }
            }
        }

    }

}
