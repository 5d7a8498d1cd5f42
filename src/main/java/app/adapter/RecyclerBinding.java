/*
 * Holds a LinearLayoutCompat root with an icon ImageView, a title TextView and a RecyclerView,
 * stored in final fields by the constructor with no lookup or null check.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final LinearLayoutCompat root;
    public final ImageView icon;
    public final TextView title;
    public final RecyclerView recyclerView;

    public RecyclerBinding(LinearLayoutCompat root, ImageView icon, TextView title, RecyclerView recyclerView) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.recyclerView = recyclerView;
    }
}
