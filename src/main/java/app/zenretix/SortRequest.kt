/*
 * Sends a drag reorder to the server: mode 0 sorts starred videos, and any other mode sorts
 * uploads. fromPos and toPos go only to the result handler, which uses them to undo the move on
 * failure.
 */
package app.zenretix

import app.core.createActionWhenActive
import com.aldavia.boba.room.tv.MyZenreTixEditFragment
import com.garlerix.model.Models

class SortRequest(
    private val f: MyZenreTixEditFragment,
    private val mode: Int
) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(videoId: Int, targetPosition: Int, fromPos: Int, toPos: Int) {
        if (mode == 0) {
            Models.cinemaModel.myStaredVideoSort(videoId, targetPosition, f.createActionWhenActive(StarSortResultHandler(videoId, fromPos, toPos)))
        } else {
            Models.cinemaModel.myUploadVideoSort(videoId, targetPosition, f.createActionWhenActive(UploadSortResultHandler(videoId, fromPos, toPos)))
        }
    }
}
