/*
 * A view callback that reads the current value of the cinema model's room TV play list and returns
 * early when that value is null or empty.
 */
package app.room.tvcallbacks

import android.view.View
import com.garlerix.model.Models

internal object TvPlayListObserver : (View) -> Unit {
    override fun invoke(view: View) {
        val obj = Models.cinemaModel.roomTvPlayList.value ?: return
        if (obj.isEmpty()) return
    }
}
