package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.to.aboomy.pager2banner.Banner

/**
 * Holds the banner row of a channel list. The inflated layout must contain banner.
 */
class BannerInChannelHolder(view: View) : RecyclerView.ViewHolder(view) {
    val banner: Banner = view.findViewById(R.id.banner)!!
}
