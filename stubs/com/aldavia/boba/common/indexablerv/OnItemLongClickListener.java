/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

/** Told of a long click on a content row; true when it was handled. */
public interface OnItemLongClickListener {
    boolean onItemLongClick(int position, Object entity);
}
