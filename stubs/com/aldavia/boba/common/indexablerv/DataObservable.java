/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

import android.database.Observable;

/** The observers of an adapter or header: data changes and listener changes are passed on to each. */
public class DataObservable extends Observable<DataObserver> {
    public void notifyDataChanged() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public void notifyListenerChanged(int type) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onSetListener(type);
            }
        }
    }

    /** The live picker's name for a listener change. */
    public void notifyChanged(int type) {
        notifyListenerChanged(type);
    }
}
