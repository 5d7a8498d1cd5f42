package app.compat2

import com.aldavia.boba.common.indexablerv.OnItemTitleClickListener

/**
 * A listener that holds nothing but its [kind]: 28 the country picker's index titles (a letter title
 * picks no country; only a country row does).
 */
class SwitchDispatcher(private val kind: Int) : OnItemTitleClickListener {
    override fun onItemClick(position: Int, title: Any?) {
    }
}
