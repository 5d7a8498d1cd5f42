package app.family.message;

import app.viewmodel.BaseViewModel;
import kotlin.Lazy;
import ranking.DeferredTask;

public final class StateViewModel extends BaseViewModel {
    public final Lazy errorState;
    public final Lazy loadingState;
    public final Lazy refreshTrigger;

    /**
     * Each state is held in a Lazy. The refresh task keeps a reference to this view model.
     */
    public StateViewModel() {
        DefaultStates defaultStates = DefaultStates.loading;
        this.loadingState = kotlin.LazyKt.lazy(defaultStates);
        this.errorState = kotlin.LazyKt.lazy(DefaultStates.error);
        this.refreshTrigger = kotlin.LazyKt.lazy(new DeferredTask(this, 10));
    }
}
