/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The RecyclerView adapter behind the layout: header rows first, then the sorted data under its index
 * titles; rows are created and bound through the app's IndexableAdapter.
 */
public class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<EntityWrapper> headerItems = new ArrayList<>();
    public final ArrayList<EntityWrapper> items = new ArrayList<>();
    public final Map<Integer, IndexableHeaderAdapter> headerAdapters = new HashMap<>();
    public IndexableAdapter adapter;

    /** Puts the header rows before the given sorted rows. */
    void setDatas(ArrayList<EntityWrapper> rows) {
        items.clear();
        items.addAll(headerItems);
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isTitle ? EntityWrapper.TYPE_TITLE : EntityWrapper.TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = viewType == EntityWrapper.TYPE_TITLE
                ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                EntityWrapper row = items.get(position);
                if (row.isTitle) {
                    if (adapter.titleClickListener != null) {
                        adapter.titleClickListener.onItemClick(position, row.indexTitle);
                    }
                    return;
                }
                IndexableHeaderAdapter header = headerAdapters.get(row.itemType);
                OnItemContentClickListener listener = header != null && header.itemClickListener != null
                        ? header.itemClickListener : adapter.contentClickListener;
                if (listener != null) {
                    listener.onItemClick(row.originalPosition, row.data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= items.size() || items.get(position).isTitle
                        || adapter.longClickListener == null) {
                    return false;
                }
                EntityWrapper row = items.get(position);
                return adapter.longClickListener.onItemLongClick(row.originalPosition, row.data);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntityWrapper row = items.get(position);
        if (row.isTitle) {
            adapter.onBindTitleViewHolder(holder, row.indexTitle);
        } else {
            adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
        }
    }
}
