/*
 * Returns a value chosen by entryAutoAddKind: kind 0 sets the fragment's empty state and yields
 * Unit, and any other kind yields the FavoritesState ViewModel scoped to the parent fragment, or
 * null when there is no parent.
 */
package app.zenretix

import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment

class FragmentActionProvider(
  val favoritesVideoSelectFragment: VideoSetDetailSelectFragment,
  val entryAutoAddKind: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return when (entryAutoAddKind) {
      0 -> {
        favoritesVideoSelectFragment.updateEmptyState(true)
        Unit
      }
      else -> {
        val parentFragment = favoritesVideoSelectFragment.parentFragment
        if (parentFragment != null) ViewModelProvider(parentFragment)[FavoritesState::class.java] else null
      }
    }
  }
}
