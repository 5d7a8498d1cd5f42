/*
 * Caches the views of one editable quick-input row: its index label, its text, and the edit and
 * reset containers. They are found by id once, when the holder is built, and binding reads these
 * fields instead of searching the row again. A view of a different type under any of these ids
 * makes the cast throw.
 */
package app.chat2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class QuickInputEditViewHolder extends RecyclerView.ViewHolder {
    public final TextView indexView;
    public final TextView textView;
    public final LinearLayoutCompat editLayout;
    public final LinearLayoutCompat resetLayout;

    public QuickInputEditViewHolder(View view) {
        super(view);
        ConstraintLayout quickInputLayout = (ConstraintLayout) view.findViewById(R.id.private_chat_quick_input);
        this.indexView = (TextView) view.findViewById(R.id.quick_input_index);
        this.textView = (TextView) view.findViewById(R.id.private_chat_quick_input_text);
        this.editLayout = (LinearLayoutCompat) view.findViewById(R.id.edit);
        this.resetLayout = (LinearLayoutCompat) view.findViewById(R.id.reset);
    }
}
