/*
 * Fills the skill detail layout when the owning activity hands over the loaded detail: the game
 * name, the price and its unit. The cast requires a MySkillDetailActivity host and throws in any
 * other activity.
 */
package app.shared.core.module.playwith

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.aldavia.boba.R
import com.aldavia.boba.home.playwith.MySkillDetailActivity

// The skill detail view of MySkillDetailActivity: the skill the activity loads, its game and price.
class SkillDetailFragment : Fragment(R.layout.fragment_my_skill_detail) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MySkillDetailActivity).loadSkillDetail { detail ->
            view.findViewById<TextView>(R.id.skill_game_name)!!.text = detail.skillInfo.gameName
            // The price is shown through toString, with no formatting applied.
            view.findViewById<TextView>(R.id.skill_price)!!.text = detail.skillInfo.price.toString()
            view.findViewById<TextView>(R.id.skill_price_unit)!!.text = detail.skillInfo.unitName
        }
    }
}
