/*
 * Holds two MutableLiveData values; primaryLive and secondaryLive refer to those same two objects,
 * not to separate streams.
 */
package app.priletec;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

public final class PairedLiveDataViewModel extends BaseViewModel {
    public final MutableLiveData primaryValue = new MutableLiveData<>();
    public final MutableLiveData secondaryValue = new MutableLiveData<>();
    public final MutableLiveData primaryLive = primaryValue;
    public final MutableLiveData secondaryLive = secondaryValue;
}
