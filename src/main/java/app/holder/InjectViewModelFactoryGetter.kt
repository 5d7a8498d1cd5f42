/*
 * Returns the activity's view model factory. When MainInjector's main component exists,
 * innerFactory is first replaced with a new factory from it; with no component, whatever
 * innerFactory already holds is returned. Each call logs the component and the activity.
 */
package app.holder

import aa.MainInjector

import androidx.lifecycle.ViewModelProvider

import com.aldavia.boba.app.InjectActivity

import tv.danmaku.android.log.BLog

internal class InjectViewModelFactoryGetter : () -> ViewModelProvider.Factory {

  private val activity: InjectActivity

  constructor(activity: InjectActivity) {
    this.activity = activity
  }

  override fun invoke(): ViewModelProvider.Factory {
    BLog.d("tag_inject", "MainInjector injectInjectActivity mainComponent=" + MainInjector.mainComponent + ", activity=" + activity)
    val component = MainInjector.mainComponent
    if (component != null) {
      activity.innerFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }
    return activity.innerFactory
  }
}
