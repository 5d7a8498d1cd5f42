/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

/** Told of a click on a content row: its position in the adapter's data and the entity. */
public interface OnItemContentClickListener {
    void onItemClick(int position, Object entity);
}
