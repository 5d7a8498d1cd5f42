package app.contract;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base whose only constructor is protected and takes no view.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    protected BaseViewHolder2() {
        super(null);
    }
}
