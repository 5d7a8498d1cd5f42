/*
 * Redraws the whole adapter whenever Pages reports loaded items; both arguments are ignored.
 */
package app.family

import com.garlerix.model.FamilyModel

class FamilyPartiesCallback(private val adapter: FamilyListAdapter) : Function2<Int, List<FamilyModel.FamilyParty>, Unit> {

    override fun invoke(p1: Int, allItems: List<FamilyModel.FamilyParty>) {
        adapter.notifyDataSetChanged()
    }
}
