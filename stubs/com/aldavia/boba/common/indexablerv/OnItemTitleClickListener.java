/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

/** Told of a click on an index title row: its position in the list and the title. */
public interface OnItemTitleClickListener {
    void onItemClick(int position, Object title);
}
