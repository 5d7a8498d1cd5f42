/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

/** Told when an adapter's data or one of its listeners changed. */
public abstract class DataObserver {
    public void onChanged() {
    }

    public void onSetListener(int type) {
    }
}
