package app.header

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatInfoDao
import com.aldavia.boba.view.BobaStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The views of fragment_home_hot, typed: the root, the room list, its refresh layout and the state
 * view, as [ChatInfoDao.bindRefresh] finds them.
 */
class HomeHotBinding(
    val rootView: LinearLayout,
    val primaryView: RecyclerView,
    val secondaryView: SmartRefreshLayout,
    val tertiaryView: BobaStateView
) {
    // The refresh layout under the name the refresh-finish dispatch reads
    val refreshView: SmartRefreshLayout get() = secondaryView

    companion object {
        @JvmStatic
        fun bind(view: View): HomeHotBinding {
            val views = ChatInfoDao.bindRefresh(view)
            return HomeHotBinding(
                views.database as LinearLayout,
                views.insertAdapter as RecyclerView,
                views.deleteAdapter as SmartRefreshLayout,
                views.listeners as BobaStateView
            )
        }
    }
}
