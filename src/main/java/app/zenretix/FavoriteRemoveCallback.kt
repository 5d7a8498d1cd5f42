/*
 * Handles the outcome of a remove request: success marks the matching held items as unstarred,
 * failure shows the message as a toast, and in both cases the result is then passed on to the
 * wrapped callback.
 */
package app.zenretix

import app.util.toast.CommonUtils
import com.garlerix.model.CinemaModel

internal class FavoriteRemoveCallback(
    private val list: List<Number>,
    private val holder: FavoritesState,
    private val callback: (Boolean, String) -> Unit
) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            // Mark every item whose id was removed as unstarred; each matched id is consumed once
            val ids = list.toMutableList()
            val items = holder.items
            val itemCount = items.size
            var j = 0
            while (j < itemCount) {
                val idCount = ids.size
                var i = 0
                while (i < idCount) {
                    // Ids are compared after toInt, so a Long 5 or a Double 5.0 both match videoId
                    // 5.
                    if (items[j].videoId == ids[i].toInt()) {
                        // The item is replaced by a copy whose collectState is changed, not edited
                        // in place.
                        items[j] = items[j].copy(collectState = CinemaModel.VideoItem.CollectState.UNSTAR)
                        ids.removeAt(i)
                        break
                    }
                    i++
                }
                j++
            }
        } else {
            CommonUtils.showCommonToast(message)
        }
        callback.invoke(success, message)
    }
}
