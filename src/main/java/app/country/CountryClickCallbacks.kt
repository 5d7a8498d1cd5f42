package app.country

import android.os.Process
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.gift.select.ActivityCallback
import app.gift.select.CountryItemLongClickListener
import app.util.toast.IsoCountryMap
import com.aldavia.boba.bean.ISOModel
import com.aldavia.boba.user.country.SelectCountryActivity2
import com.aldavia.boba.user.country.bean.CountryEntity2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CountryClickCallbacks(
    private val activity: SelectCountryActivity2
) : ActivityCallback, CountryItemLongClickListener {

    override fun onLoaded() {
        // Throws NullPointerException if progressView is null.
        activity.progressView!!.visibility = View.GONE
    }

    override fun onItemClick(position: Int, item: Any) {
        val entity = item as CountryEntity2
        // Negative positions are ignored.
        if (position >= 0) {
            // Restart the process so the selected country takes effect
            activity.lifecycleScope.launch {
                val info = IsoCountryMap.isoModels[entity.mcc.toString()] as ISOModel?
                delay(500)
                Log.i("myPid", Process.myPid().toString())
                // The body waits 500 ms, logs the pid and then ends the process, so nothing
                // launched later in this scope runs.
                Process.killProcess(Process.myPid())
            }
        }
    }
}
