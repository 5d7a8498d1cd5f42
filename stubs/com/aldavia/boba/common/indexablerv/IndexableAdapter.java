/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the list: it creates and binds the title and content view holders, holds the data
 * and the click listeners; the layout listens to its observable.
 */
public abstract class IndexableAdapter {
    public final DataObservable observable = new DataObservable();
    public List datas = new ArrayList();
    public OnItemContentClickListener contentClickListener;
    public OnItemTitleClickListener titleClickListener;
    public OnItemLongClickListener longClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, IndexableEntity entity);
}
