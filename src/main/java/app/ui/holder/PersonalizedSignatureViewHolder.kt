package app.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/**
 * Both views are looked up once; a missing id throws when the holder is
 * built.
 */
class PersonalizedSignatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val signatureText: TextView = ViewCompat.requireViewById(view, R.id.personalized_signature_text)
    val changeButton: ImageView = ViewCompat.requireViewById(view, R.id.personalized_signature_change)

}
