/*
 * Holds a list row's style label, looked up once when the holder is created so that binding code
 * can set its text without searching the view tree again.
 */
package app.boba.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class CardStyleViewHolder extends RecyclerView.ViewHolder {
    
    public final TextView cardStyleText;
    
    public CardStyleViewHolder(final View view) {
        super(view);
        cardStyleText = view.findViewById(R.id.card_style_text);
    }
}
