/*
 * Exposes gift lists through LiveData and starts a gift load from the shared user model. A
 * GiftEffectsAction built around this view model and the shared ToastFunctionRef instance are
 * passed as the two callbacks.
 */
package app.room2;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

import com.garlerix.model.DressModel;
import com.garlerix.model.Models;
import com.garlerix.model.UserModel;

import java.util.List;

public final class GiftViewModel extends BaseViewModel {
    public final MutableLiveData<List<UserModel.GiftInfo>> gifts = new MutableLiveData<>();
    public final MutableLiveData<List<UserModel.GiftInfo>> sendResult = new MutableLiveData<>();
    public final MutableLiveData<List<DressModel.Dress>> errorMessage = new MutableLiveData<>();

    public final void loadGifts() {
        Models.INSTANCE.getUserModel().loadAllGifts(0, 1, 200, new GiftEffectsAction(this), ToastFunctionRef.INSTANCE);
    }
}
