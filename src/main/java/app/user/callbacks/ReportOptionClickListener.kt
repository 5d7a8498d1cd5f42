/*
 * Toggles one report option when its row is clicked and updates the row's check image to match.
 * The clicked view's text is added to or removed from the dialog's picked list. The image shows
 * the selected drawable when the text is now picked and the unselected drawable otherwise. Every
 * kind runs the same steps, so kind does not change the result.
 */
package app.user.callbacks

import android.view.View
import android.widget.ImageView
import com.aldavia.boba.R

class ReportOptionClickListener(private val dialog: ReportDialog, private val imageView: ImageView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // toggleOption casts v to TextView, so every row this listens on must be a
                // TextView in the layout, even where it is looked up as a View.
                val selected = dialog.toggleOption(v)
                imageView.setImageResource(if (selected) R.drawable.banned_sel else R.drawable.banned_no_sel)
            }
            1 -> {
                val selected = dialog.toggleOption(v)
                imageView.setImageResource(if (selected) R.drawable.banned_sel else R.drawable.banned_no_sel)
            }
            2 -> {
                val selected = dialog.toggleOption(v)
                imageView.setImageResource(if (selected) R.drawable.banned_sel else R.drawable.banned_no_sel)
            }
            else -> {
                val selected = dialog.toggleOption(v)
                imageView.setImageResource(if (selected) R.drawable.banned_sel else R.drawable.banned_no_sel)
            }
        }
    }
}
