/*
 * Handles clicks on the settings screen, with mode choosing the action: toggling the float ball,
 * clearing the cache, or starting a package download from the version URL. Both Persistent and the
 * binding's views are updated here, so what the screen shows follows the stored values.
 */
package app.boba.callbacks

import android.os.Environment
import android.view.View
import app.adapter.SettingBinding
import app.dispatch2.TaskDispatcher
import app.tracker.UpdateDialogManager
import app.chat2.ViewStyleUtils
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.SettingActivity
import com.garlerix.model.Persistent

class SettingClickListener(
    val binding: SettingBinding,
    val activity: SettingActivity,
    val mode: Int,
) : View.OnClickListener {

    /**
     * Takes the activity first and forwards to the primary constructor with the first two
     * arguments swapped.
     */
    constructor(activity: SettingActivity, binding: SettingBinding, mode: Int) : this(binding, activity, mode)

    override fun onClick(v: View) {
        val settingBinding = binding
        val settingActivity = activity

        when (mode) {
            0 -> {
                // Modes 0 and 1 run the same toggle. The switch shows the inverse of the hidden
                // flag, so flipping hidden from false to true unchecks it, and float ball
                // permission is requested afterwards.
                Persistent.floatBallHidden = !Persistent.floatBallHidden
                settingBinding.activitySettingFloatballSwitch.isChecked = !Persistent.floatBallHidden
                settingActivity.requestFloatBallPermission()
            }
            1 -> {
                Persistent.floatBallHidden = !Persistent.floatBallHidden
                settingBinding.activitySettingFloatballSwitch.isChecked = !Persistent.floatBallHidden
                settingActivity.requestFloatBallPermission()
            }
            2 -> {
                CommonUtils.deleteRecursively(settingActivity.cacheDir)
                // External cache is cleared only when external storage is mounted; the internal
                // cache is always cleared.
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    CommonUtils.deleteRecursively(settingActivity.externalCacheDir)
                }
                ViewStyleUtils.toastResource(settingActivity.resources, R.string.boba_clear_cache_complete, "getString(...)")
                // The size is read again after deletion; if that read throws, the label becomes
                // empty.
                settingBinding.activitySettingCacheTv.text = try {
                    CommonUtils.getCacheSizeText(settingActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else -> {
                UpdateDialogManager
                    .getInstance()
                    .downloadPackage(CommonUtils.getVersionUrl(), TaskDispatcher(
                        3,
                        settingActivity,
                        settingBinding
                    ))
            }
        }

    }
}
