/*
 * Exposes one untyped live data holder under two names, and both fields refer to one instance.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

public final class DataViewModel extends BaseViewModel {

    public final MutableLiveData<Object> data = new MutableLiveData<>();
    public final MutableLiveData<Object> dataAlias = data;

}
