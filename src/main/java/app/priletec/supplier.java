package app.priletec;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/** Makes SharedStateViewModel's lazy store on first read: a live data with no value yet. */
public final class supplier implements Function0<MutableLiveData<Object>> {
    public static final supplier INSTANCE = new supplier();

    @Override
    public MutableLiveData<Object> invoke() {
        return new MutableLiveData<>();
    }
}
