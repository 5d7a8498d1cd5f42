/*
 * Row holder that finds its single text view once at creation, so each rebind can set the text
 * directly without another lookup.
 */
package app.boba.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    
    public final TextView text;
    
    public TextViewHolder(final View view) {
        super(view);
        this.text = view.findViewById(R.id.text);
    }
}
