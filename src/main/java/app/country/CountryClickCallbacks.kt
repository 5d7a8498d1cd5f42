/*
 * Reacts to events from the indexable country list on SelectCountryActivity2. When indexing
 * finishes it hides the progress view. A content click launches a coroutine on the activity's
 * lifecycle scope that ends the current process.
 */
package app.country

import android.os.Process
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.aldavia.boba.common.indexablerv.IndexingListener
import com.aldavia.boba.common.indexablerv.OnItemContentClickListener
import com.aldavia.boba.common.indexablerv.OnItemTitleClickListener
import app.util.toast.IsoCountryMap
import com.aldavia.boba.bean.ISOModel
import com.aldavia.boba.user.country.SelectCountryActivity2
import com.aldavia.boba.user.country.bean.CountryEntity2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CountryClickCallbacks(
    private val activity: SelectCountryActivity2
) : IndexingListener, OnItemContentClickListener, OnItemTitleClickListener {

    override fun onIndexed() {
        // progressView is asserted non-null, so this throws if it is unset when indexing
        // completes.
        activity.progressView!!.visibility = View.GONE
    }

    override fun onItemClick(position: Int, item: Any?) {
        val entity = item as CountryEntity2
        // Negative positions do nothing.
        if (position >= 0) {
            // Restart the process so the selected country takes effect
            activity.lifecycleScope.launch {
                // The lookup key is the entity's mcc as a string, and the nullable cast yields
                // null when no entry matches.
                val info = IsoCountryMap.isoModels[entity.mcc.toString()] as ISOModel?
                delay(500)
                Log.i("myPid", Process.myPid().toString())
                Process.killProcess(Process.myPid())
            }
        }
    }
}
