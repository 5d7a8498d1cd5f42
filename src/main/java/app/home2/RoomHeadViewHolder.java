/*
 * Caches the views of a room header item and wires a horizontal row of seated people inside it.
 * The constructor resolves every child view by id once, casting each to its widget type, then
 * builds a LinearLayoutManager for the inner RecyclerView and attaches an InseatPersonAdapter over
 * the holder's own list. Binding code reads the public fields and works with list and headAdapter,
 * which start out sharing one list instance.
 */
package app.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.aldavia.boba.R;
import com.aldavia.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import app.ui.adapters.InseatPersonAdapter;
import app.util.recycler.ViewUtilsKt;

public final class RoomHeadViewHolder extends RecyclerView.ViewHolder {
    public final InseatPersonAdapter headAdapter;
    public final ArrayList list;
    public final ShapeableImageView cover;
    public final ImageView border;
    public final TextView title;
    public final TextView displayCount;
    public final ImageView channelLabelBg;
    public final TextView channelTag;
    public final SVGAImageView animCover;
    public final ImageView lockState;

    public RoomHeadViewHolder(View itemView) {
        super(itemView);
        // A view of a different type under any of these ids makes the cast fail with
        // ClassCastException during construction.
        this.cover = (ShapeableImageView) ViewUtilsKt.getItemView(this, R.id.ivRoomCover);
        this.border = (ImageView) ViewUtilsKt.getItemView(this, R.id.ivRoomBorder);
        this.animCover = (SVGAImageView) ViewUtilsKt.getItemView(this, R.id.animCover);
        RecyclerView head = (RecyclerView) ViewUtilsKt.getItemView(this, R.id.head_rv);
        this.title = (TextView) ViewUtilsKt.getItemView(this, R.id.title_tv);
        this.displayCount = (TextView) ViewUtilsKt.getItemView(this, R.id.displayCount_tv);
        this.channelLabelBg = (ImageView) ViewUtilsKt.getItemView(this, R.id.channel_label_bg);
        this.channelTag = (TextView) ViewUtilsKt.getItemView(this, R.id.channel_tag);
        this.lockState = (ImageView) ViewUtilsKt.getItemView(this, R.id.room_lock_state);
        // Must exist before the adapter is built, since the adapter constructor receives it.
        this.list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // People are shown in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        head.setLayoutManager(layoutManager);
        // Non-focusable, so the inner row cannot take focus itself.
        head.setFocusable(false);
        this.headAdapter = new InseatPersonAdapter(R.layout.person_item_head_layout, this.list);
        head.setAdapter(this.headAdapter);
    }
}
