/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

/** A content click listener that also wants to know when the layout has sorted and shown the data. */
public interface IndexingListener {
    void onIndexed();
}
