package app.family.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of dialog_fragment_family_set_info, the family settings: the loading text (also read
 * as statusText), the settings list, the back button and the title bar.
 */
class FamilySettingBinding(
    val rootLayout: LinearLayout,
    val loadingText: TextView,
    val recyclerView: RecyclerView,
    val backImage: ImageView,
    val titleBarLayout: LinearLayout,
) {
    val statusText: TextView get() = loadingText

    fun getRoot(): LinearLayout = rootLayout
}
