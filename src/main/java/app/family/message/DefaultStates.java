package app.family.message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;

/** Makes StateViewModel's loading and error states: each a live data with no value yet. */
public enum DefaultStates implements Function0<LiveData<Object>> {
    loading, error;

    @Override
    public LiveData<Object> invoke() {
        return new MutableLiveData<>();
    }
}
