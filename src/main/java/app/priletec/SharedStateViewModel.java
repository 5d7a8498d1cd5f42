package app.priletec;

import androidx.lifecycle.MutableLiveData;

import F8.k_2;

import app.viewmodel.BaseViewModel;

public final class SharedStateViewModel extends BaseViewModel {
    public final MutableLiveData state = new MutableLiveData<>();
    /**
     * Same object as state, exposed under a second name; not a copy.
     */
    public final MutableLiveData stateLive = state;
    public final k_2 lazyStore = android.support.v4.media.session.f_2.O(supplier.INSTANCE);
}
