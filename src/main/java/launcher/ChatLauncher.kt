package launcher

import android.view.View
import com.aldavia.boba.view.layoutmanager.GalleryLayoutManager

/**
 * Gallery item look. The one kind made is 14 (the gift level gallery): items shrink and fade
 * with their distance from the centre.
 */
class ChatLauncher(val kind: Int) : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float) {
        val scale = 1f - 0.2f * fraction
        item.scaleX = scale
        item.scaleY = scale
        item.alpha = 1f - 0.4f * fraction
    }
}
