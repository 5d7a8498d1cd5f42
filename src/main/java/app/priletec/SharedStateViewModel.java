/*
 * Holds a state LiveData, also reachable as stateLive, and a value built by supplier the first
 * time lazyStore is read.
 */
package app.priletec;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;

import app.viewmodel.BaseViewModel;

public final class SharedStateViewModel extends BaseViewModel {
    public final MutableLiveData state = new MutableLiveData<>();
    public final MutableLiveData stateLive = state;
    public final Lazy lazyStore = kotlin.LazyKt.lazy(supplier.INSTANCE);
}
