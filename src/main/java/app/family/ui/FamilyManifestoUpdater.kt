/*
 * Stores a confirmed manifesto edit in the adapter and redraws every row.
 */
package app.family.ui

class FamilyManifestoUpdater(
    private val adapter: FamilyEditAdapter
) : Function1<FamilyData, Unit> {
    override fun invoke(data: FamilyData) {
        adapter.info = data
        adapter.notifyDataSetChanged()
    }
}
