package app.home2;

import app.banner2.BannerAdapter;

public final class ItemState extends BannerAdapter {
    /**
     * Adds a mutable position to BannerAdapter, starting at 0.
     */
    public int position = 0;
}
