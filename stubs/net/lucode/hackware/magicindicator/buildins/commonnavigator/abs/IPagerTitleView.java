// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry here serves it
// (JitPack only). Written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title of a CommonNavigator, told how far it is selected. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title is being left; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title is being entered; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
