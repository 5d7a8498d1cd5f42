package app.home2;

import app.banner2.BannerAdapter;

public final class ItemState extends BannerAdapter {
    /**
     * The banner images' corner radius, 0 until set.
     */
    public int roundCorner = 0;
}
