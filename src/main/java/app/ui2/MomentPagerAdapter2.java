/*
 * Supplies ViewPager2 pages in one of two setups fixed by the constructor. Built from a Fragment
 * (kind 0), it shows a single MyFollowMomentFragment. Built from an activity (kind 1), it shows
 * four pages at positions 0 to 3: IndexFragment, MomentTabFragment, MessageListFragment and
 * MyselfFragment. Each createFragment call returns a new instance.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.aldavia.boba.home.chat.MessageListFragment;
import com.aldavia.boba.home.hall.newhall.IndexFragment;
import com.aldavia.boba.home.mine.MyselfFragment;
import com.aldavia.boba.home.moment.MomentTabFragment;
import com.aldavia.boba.home.moment.MyFollowMomentFragment;

public final class MomentPagerAdapter2 extends FragmentStateAdapter {
    public final int kind;

    public MomentPagerAdapter2(Fragment fragment) {
        super(fragment);
        this.kind = 0;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.kind) {
            case 0:
                return new MyFollowMomentFragment();
            default:
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            // Positions past 3 fall back to IndexFragment, although getItemCount
                            // keeps requests within 0 to 3.
                            return position != 3 ? new IndexFragment() : new MyselfFragment();
                        }
                        return new MessageListFragment();
                    }
                    return new MomentTabFragment();
                }
                return new IndexFragment();
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public MomentPagerAdapter2(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.kind = 1;
    }
}
