package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tab whose content is one list: the own-profile detail tab (its root is the list itself) and the
 * user moment tab (the list inside a frame).
 */
class MyDetailTabBinding(val recyclerView: RecyclerView, val root: View = recyclerView)
