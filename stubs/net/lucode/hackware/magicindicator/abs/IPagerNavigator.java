// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry here serves it
// (JitPack only). Written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told about the pager it follows. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the views from the current data. */
    void notifyDataSetChanged();
}
