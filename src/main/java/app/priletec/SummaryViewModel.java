package app.priletec;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.pk.viewdata.PkCreateRoomItem;
import app.viewmodel.BaseViewModel;
import com.garlerix.model.PKModel;

public final class SummaryViewModel extends BaseViewModel {
    public final MutableLiveData<PKModel.PKChannelInSearch> input = new MutableLiveData<>();
    public final MutableLiveData output = new MutableLiveData<>();
    /** The room PK pairing for the chosen channel (no blue side until one is chosen). */
    public final LiveData<PkCreateRoomItem> mapped = Transformations.map(input, ChannelSearchMapper.INSTANCE::invoke);

    public SummaryViewModel() {
        // Gives input an explicit null value, so mapped emits a first result once observed.
        input.setValue(null);
    }
}
