package app.family.message;

import app.viewmodel.BaseViewModel;
import lazy.LazyValue;
import ranking.DeferredTask;

public final class StateViewModel extends BaseViewModel {
    public final LazyValue errorState;
    public final LazyValue loadingState;
    public final LazyValue refreshTrigger;

    /**
     * Each state is held in a LazyValue. The refresh task keeps a reference to this view model.
     */
    public StateViewModel() {
        DefaultStates defaultStates = DefaultStates.loading;
        this.loadingState = android.support.v4.media.session.f_2.O(defaultStates);
        this.errorState = android.support.v4.media.session.f_2.O(DefaultStates.error);
        this.refreshTrigger = android.support.v4.media.session.f_2.O(new DeferredTask(this, 10));
    }
}
