/*
 * Holds the views of an empty-state item in a RecyclerView list: an action view kept as a plain
 * View, plus title and subtitle text views, each fetched by id once when the holder is built.
 */
package app.syvinex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

import app.util.recycler.ViewUtilsKt;

public final class EmptyTipsViewHolder extends RecyclerView.ViewHolder {

    public final View actionView = ViewUtilsKt.getItemView(this, R.id.empty_tips_action);
    public final TextView titleView = (TextView) ViewUtilsKt.getItemView(this, R.id.empty_tips_title);
    public final TextView subTitleView = (TextView) ViewUtilsKt.getItemView(this, R.id.empty_tips_sub_title);

    public EmptyTipsViewHolder(View itemView) {
        super(itemView);
    }

}
