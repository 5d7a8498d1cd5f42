package pagerbinding

import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * View binding of the room ranking page (fragment_room_ranking): its tabs and pager.
 */
class BroadCasterSearchBinding(val tabLayout: TabLayout, val viewPager: ViewPager2)
