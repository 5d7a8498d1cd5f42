package app.priletec;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.viewmodel.BaseViewModel;

public final class SummaryViewModel extends BaseViewModel {
    public final MutableLiveData input = new MutableLiveData<>();
    public final MutableLiveData output = new MutableLiveData<>();
    public final LiveData mapped = Transformations.map(input, simpleTransform.INSTANCE);

    public SummaryViewModel() {
        // Gives input an explicit null value, so mapped emits a first result once observed.
        input.setValue(null);
    }
}
