/*
 * Click handler that opens the chosen ranking URL in H5Activity, passing it as the url extra with
 * an empty title extra.
 */
package app.header

import android.content.Intent
import android.view.View
import app.login.WebUrls
import com.aldavia.boba.home.hall.newhall.HomePartyFragment
import com.aldavia.boba.web.H5Activity

/**
 * @param mode 0 = charmRankUrl, otherwise richRankUrl
 */
class PartyLinkClickHandler(
    private val fragment: HomePartyFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val ctx = fragment.requireContext()
        val url = when (mode) {
            0 -> WebUrls.charmRankUrl
            else -> WebUrls.richRankUrl
        }
        ctx.startActivity(
            Intent(ctx, H5Activity::class.java).apply {
                putExtra("url", url)
                putExtra("title", "")
            }
        )
    }
}
