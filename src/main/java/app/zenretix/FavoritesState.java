package app.zenretix;

import app.viewmodel.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class FavoritesState extends BaseViewModel {
    public final ArrayList items = new ArrayList<>();
    /**
     * LinkedHashMap iterates in insertion order, unlike a plain HashMap.
     */
    public final LinkedHashMap itemsById = new LinkedHashMap<>();
    public final MutableLiveData statusLiveData = new MutableLiveData<>();
}
