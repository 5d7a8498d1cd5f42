/*
 * Caches the views of a room-creation row: back view, name input, submit button, mode name text
 * and refresh button, each looked up once through ViewUtilsKt.getItemView.
 */
package app.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

import app.util.recycler.ViewUtilsKt;

public final class RoomCreateViewHolder extends RecyclerView.ViewHolder {
    public final View backView;
    public final EditText nameInput;
    public final View submitButton;
    /**
     * Field initializers run right after super(view) and before the constructor body, so the
     * holder's itemView is already set and these two lookups happen before backView.
     */
    public final TextView modeNameText = (TextView) ViewUtilsKt.getItemView(this, R.id.mode_name_tv);
    public final View refreshButton = ViewUtilsKt.getItemView(this, R.id.room_random_refresh);

    public RoomCreateViewHolder(View view) {
        super(view);
        this.backView = ViewUtilsKt.getItemView(this, R.id.back_view);
        View itemView = ViewUtilsKt.getItemView(this, R.id.room_name);
        // The cast requires the R.id.room_name view to be an EditText.
        this.nameInput = (EditText) itemView;
        this.submitButton = ViewUtilsKt.getItemView(this, R.id.submit_bt);
    }
}
