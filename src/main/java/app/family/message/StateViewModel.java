package app.family.message;

import app.viewmodel.BaseViewModel;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import ranking.DeferredTask;

public final class StateViewModel extends BaseViewModel {
    private final Lazy errorState;
    private final Lazy loadingState;
    private final Lazy refreshTrigger;

    /**
     * Each state is held in a Lazy. The refresh task keeps a reference to this view model.
     */
    public StateViewModel() {
        DefaultStates defaultStates = DefaultStates.loading;
        this.loadingState = kotlin.LazyKt.lazy(defaultStates);
        this.errorState = kotlin.LazyKt.lazy(DefaultStates.error);
        this.refreshTrigger = kotlin.LazyKt.lazy(new DeferredTask(this, 10));
    }

    /** The states as live data (made on first read), as their observers use them. */
    public LiveData<Object> getErrorState() { return (LiveData<Object>) errorState.getValue(); }

    public LiveData<Object> getLoadingState() { return (LiveData<Object>) loadingState.getValue(); }

    public LiveData<Object> getRefreshTrigger() { return (LiveData<Object>) refreshTrigger.getValue(); }
}
