/*
 * Caches the views of a large room card and sets up a nested horizontal member list inside it. At
 * construction, each child view is fetched by id through ViewUtilsKt.getItemView and cast to its
 * concrete widget type, so binding code only touches fields. The same members list object is
 * passed to the InseatMemberAdapter attached to the inner RecyclerView, so the holder and the
 * adapter start out holding one list instance.
 */
package app.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.aldavia.boba.R;
import com.aldavia.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import app.ui.adapters.InseatMemberAdapter;
import app.util.recycler.ViewUtilsKt;

public final class LargeRoomViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView cover;
    public final ImageView border;
    public final BLTextView hotCount;
    public final TextView title;
    public final AppCompatImageView labelIcon;
    public final AppCompatTextView labelText;
    public final ArrayList members;
    public final InseatMemberAdapter memberAdapter;
    public final AppCompatImageView lockIcon;

    public LargeRoomViewHolder(View itemView) {
        super(itemView);
        // Each cast here requires the view under that id to be of the named type; a layout with
        // another type there makes the constructor throw ClassCastException.
        this.cover = (ShapeableImageView) ViewUtilsKt.getItemView(this, R.id.ivRoomCover);
        this.border = (ImageView) ViewUtilsKt.getItemView(this, R.id.ivRoomBorder);
        SVGAImageView animCover = (SVGAImageView) ViewUtilsKt.getItemView(this, R.id.animCover);
        this.labelIcon = (AppCompatImageView) ViewUtilsKt.getItemView(this, R.id.ivLabel);
        this.labelText = (AppCompatTextView) ViewUtilsKt.getItemView(this, R.id.tvLabel);
        this.title = (TextView) ViewUtilsKt.getItemView(this, R.id.tvTitle);
        this.hotCount = (BLTextView) ViewUtilsKt.getItemView(this, R.id.tvHotCount);
        RecyclerView members = (RecyclerView) ViewUtilsKt.getItemView(this, R.id.revMember);
        this.lockIcon = (AppCompatImageView) ViewUtilsKt.getItemView(this, R.id.ivLock);
        // Created before the adapter, because the adapter constructor receives this exact list
        // instance.
        this.members = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Members are laid out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        members.setLayoutManager(layoutManager);
        // The inner RecyclerView is made non-focusable, so it cannot take focus itself.
        members.setFocusable(false);
        // The adapter gets the member row layout id together with the list created above.
        this.memberAdapter = new InseatMemberAdapter(R.layout.item_member_layout, this.members);
        members.setAdapter(this.memberAdapter);
    }
}
