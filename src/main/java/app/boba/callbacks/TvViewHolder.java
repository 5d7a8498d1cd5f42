/*
 * Row holder that caches a text view found under the id tv. The field is null if the inflated
 * layout has no view with that id.
 */
package app.boba.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class TvViewHolder extends RecyclerView.ViewHolder {
        
    public final TextView textView;
        
    public TvViewHolder(final View view) {
        super(view);
        textView = view.findViewById(R.id.tv);
    }
}
