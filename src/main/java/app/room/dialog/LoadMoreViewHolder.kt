/*
 * Holds the two views of a load-more row, looked up by id, for a RecyclerView. Construction fails
 * with NullPointerException if a view is missing, or with ClassCastException if the root is not a
 * LinearLayout.
 */
package app.room.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.aldavia.boba.R

class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

   val loadText: TextView = view.findViewById<TextView>(R.id.roomlist_load_text)!!
   val loadTextLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.roomlist_load_text_ll)!!

   /**
    * Property initializers run before this block, so a missing loadText already fails at the !!
    * above without the resource name.
    */
   init {
      // Same required-view check and root cast as the layout's generated view binding
      val loadTextId = R.id.roomlist_load_text
      if (ViewBindings.findChildViewById<TextView>(view, loadTextId) == null) {
         val resourceName = view.resources.getResourceName(loadTextId)
         throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      // The cast result is discarded, and only the check itself has an effect.
      view as LinearLayout
   }
}
