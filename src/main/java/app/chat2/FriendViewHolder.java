/*
 * Holds one friend row's views. They are found by id once, when the holder is built, so binding a
 * row reuses them instead of searching again. Each lookup is cast to its expected widget type, so
 * a layout that has a different view under one of these ids fails here with a ClassCastException.
 */
package app.chat2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;
import com.aldavia.boba.framework.res.widget.CircleImageView;

public final class FriendViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final CircleImageView iconView;
    public final TextView operationView;
    public final TextView tagView;
    public final LinearLayout friendLayout;

    public FriendViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.iconView = (CircleImageView) view.findViewById(R.id.icon);
        this.operationView = (TextView) view.findViewById(R.id.operation);
        this.tagView = (TextView) view.findViewById(R.id.tag);
        this.friendLayout = (LinearLayout) view.findViewById(R.id.friendLl);
    }
}
