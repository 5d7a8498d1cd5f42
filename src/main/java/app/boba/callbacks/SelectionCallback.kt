package app.boba.callbacks

/**
 * Logic Description:
 * Bridge callback from ItemSelectAdapter to GameCardAdapter selection state.
 * Forwards the selected server/rank id back to the parent adapter.
 *
 * Pseudo Code:
 * 1. case 0 (server): update adapter's selectedServerId
 * 2. case 1+ (rank): update adapter's selectedRankId by selectId
 *
 */
class SelectionCallback(
    private val adapter: GameCardAdapter,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * selectId must be a Number; null or another type throws. selectName is ignored by both kinds.
     */
    override fun invoke(selectId: Any?, selectName: Any?) {
        when (kind) {
            0 -> {
                // Only the field changes; GameCardAdapter hands it back to ItemSelectAdapter on
                // its next bind.
                adapter.selectedServerId = (selectId as Number).toInt()
                // selectName is String, not needed for server (only id used)
            }
            else -> {
                adapter.selectedRankId = (selectId as Number).toInt()
            }
        }
    }
}
