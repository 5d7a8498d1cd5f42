package app.contract;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base whose only constructor is protected and takes the item view.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    protected BaseViewHolder2(View itemView) {
        super(itemView);
    }
}
