package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.room2.MusicPlayer;
import kotlin.jvm.functions.Function1;

/**
 * The app's merged helpers (live data values, mapping and
 * observing, the room music player). Not final: sequence.SequenceBase extends it.
 */
public class LiveDataHelpers {

    /** Sets the live data's value: at once on the main thread, posted from a worker (the moment feed's tasks run on executors). */
    public static <T> void setOrPostValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.setValue(value); else liveData.postValue(value);
    }

    /** The room music player. */
    public static MusicPlayer musicPlayer() {
        return MusicPlayer.Companion.getInstance();
    }

    /** Live data holding mapper's result for each value of source. */
    public static <X, Y> LiveData<Y> map(LiveData<X> source, final Function1<? super X, ? extends Y> mapper) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, value -> result.setValue(mapper.invoke(value)));
        return result;
    }

    /**
     * Hands each value of liveData to callback until callback returns true, then stops observing.
     * Observing starts on the main thread.
     */
    public static <T> void observeUntil(final LiveData<T> liveData, final Function1<? super T, ?> callback) {
        final Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (Boolean.TRUE.equals(callback.invoke(value))) {
                    liveData.removeObserver(this);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.observeForever(observer);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> liveData.observeForever(observer));
        }
    }
}
