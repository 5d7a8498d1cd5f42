package bindings

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The other user's detail tab: its root and the present list inside it. */
class UserDetailTabBinding(val root: LinearLayout, val recyclerView: RecyclerView)
