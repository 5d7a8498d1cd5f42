package app.header

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.chat.model.ChatInfoDao
import header.ChatHeaderViews
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The views of fragment_home_party, typed: the root, the ranking header, the tab indicator and the
 * pager, as [ChatInfoDao.bindHome] finds them.
 */
class HomePartyBinding(
    val rootView: CoordinatorLayout,
    val headerViews: ChatHeaderViews,
    val secondaryView: MagicIndicator,
    val tertiaryView: ViewPager2
) {
    companion object {
        @JvmStatic
        fun bind(view: View): HomePartyBinding {
            val views = ChatInfoDao.bindHome(view)
            return HomePartyBinding(
                views.database as CoordinatorLayout,
                views.insertAdapter as ChatHeaderViews,
                views.deleteAdapter as MagicIndicator,
                views.listeners as ViewPager2
            )
        }
    }
}
