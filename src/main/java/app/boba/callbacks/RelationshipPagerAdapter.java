/*
 * Backs a ViewPager2 with a single relationship list page and hands that page the position the
 * activity was asked to open on.
 */
package app.boba.callbacks;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.core.os.BundleKt;
import com.aldavia.boba.home.mine.MyRelationshipActivity;
import com.aldavia.boba.home.mine.RelationshipListFragment;

import kotlin.Pair;

public final class RelationshipPagerAdapter extends FragmentStateAdapter {

    public final int defaultPosition;

    public RelationshipPagerAdapter(final MyRelationshipActivity activity, final int defaultPosition) {
        super(activity);
        this.defaultPosition = defaultPosition;
    }

    @Override
    public final Fragment createFragment(final int position) {
        // A fresh fragment is built on every call, and the adapter keeps and restores fragment
        // state itself. Position is ignored because there is only one page.
        final Fragment fragment = new RelationshipListFragment();
        final Integer boxedPosition = defaultPosition;
        // The int is boxed first because bundleOf takes Kotlin Pair values of object type. The
        // fragment receives it under the key "defaultPosition".
        fragment.setArguments(BundleKt.bundleOf(new Pair("defaultPosition", boxedPosition)));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at one page, so createFragment is only ever asked for position 0.
        return 1;
    }
}
