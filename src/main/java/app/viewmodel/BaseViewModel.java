/*
 * Logs the creation and clearing of each view model under the simple name of its runtime class.
 * When cleared, it passes the model to AppContextHolder.release after the base cleanup.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.context.AppContextHolder;

/**
 * ViewModel基类, 创建和清理时输出日志
 */
public class BaseViewModel extends ViewModel implements ClearableHost {

    public final String tag = getClass().getSimpleName();

    public BaseViewModel() {
        Log.i(tag, "ViewModel init");
    }

    @Override
    public void onCleared() {
        Log.i(tag, "ViewModel onCleared");
        super.onCleared();

        AppContextHolder.release(this);
    }

}
