/*
 * View model state for a list of cinema video items, with an Integer-to-Integer map and a live
 * data holder for status.
 */
package app.zenretix;

import app.viewmodel.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.garlerix.model.CinemaModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class FavoritesState extends BaseViewModel {
    public final ArrayList<CinemaModel.VideoItem> items = new ArrayList<>();
    /**
     * LinkedHashMap keeps its entries in insertion order when iterated.
     */
    public final LinkedHashMap<Integer, Integer> itemsById = new LinkedHashMap<>();
    public final MutableLiveData statusLiveData = new MutableLiveData<>();
}
