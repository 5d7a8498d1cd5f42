package app.pk.create;

import androidx.viewpager2.widget.ViewPager2;

import com.aldavia.boba.room.item.RoomAdvertBanner;

/**
 * The room advert banner's page callback (written from its caller): a page reached while the finger is
 * still down locks paging at that page (pausedPosition/pausedMark set, user input off), so one touch turns
 * at most one page; the banner's release clears both fields and turns input back on.
 */
public final class RoomAdvertPageCallback extends ViewPager2.OnPageChangeCallback {
    public final RoomAdvertBanner banner;

    public RoomAdvertPageCallback(RoomAdvertBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (banner.touching && banner.pausedMark == null) {
            banner.pausedPosition = position;
            banner.pausedMark = position;
            banner.getViewPager2().setUserInputEnabled(false);
        }
    }
}
