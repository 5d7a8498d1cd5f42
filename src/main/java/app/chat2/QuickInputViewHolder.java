/*
 * Caches one quick-input row's container, its text and two interval views, found by id once per
 * holder. The interval and last-interval views are kept as plain View, so any widget type under
 * those ids is accepted.
 */
package app.chat2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class QuickInputViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout quickInputLayout;
    public final View intervalView;
    public final View lastIntervalView;
    public final TextView quickInputText;

    public QuickInputViewHolder(View view) {
        super(view);
        this.quickInputLayout = (LinearLayout) view.findViewById(R.id.private_chat_quick_input);
        this.intervalView = view.findViewById(R.id.interval);
        this.lastIntervalView = view.findViewById(R.id.last_interval);
        this.quickInputText = (TextView) view.findViewById(R.id.private_chat_quick_input_text);
    }
}
