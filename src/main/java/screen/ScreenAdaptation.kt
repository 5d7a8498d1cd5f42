package screen

import android.app.Activity
import android.app.Application
import app.util.AppUtils

/** Adapts this activity's screen density to the app's design width (AppUtils). */
fun Activity.applyScreenAdaptation(application: Application) = AppUtils.applyScreenAdaptation(this, application)

/** The same, with the activity as the first argument. */
@JvmName("applyScreenAdaptationTo")
fun applyScreenAdaptation(activity: Activity, application: Application) = AppUtils.applyScreenAdaptation(activity, application)
