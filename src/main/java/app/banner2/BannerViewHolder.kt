package app.banner2

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A banner page's holder; views keeps the child views found by id, so each is looked up once. */
class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val views = SparseArray<View>()
}
