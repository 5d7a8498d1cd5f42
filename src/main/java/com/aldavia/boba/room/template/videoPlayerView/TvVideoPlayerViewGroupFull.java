package com.aldavia.boba.room.template.videoPlayerView;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

import app.pk.ViewClickListener;
import app.search.adapter.SearchEditorActionListener;
import app.videoplayer.VideoGestureCallback;

/**
 * The cinema player full screen (landscape): a back button that leaves landscape, the room chat
 * over the video and an input that sends to it.
 */
public class TvVideoPlayerViewGroupFull extends TvVideoPlayerViewGroup {
    private final RecyclerView recyclerView;
    private final View placeholder;

    public TvVideoPlayerViewGroupFull(Context context) {
        super(context, R.layout.view_group_tv_videoplayer_full);
        recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView != null) recyclerView.setLayoutManager(new LinearLayoutManager(context));
        placeholder = findViewById(R.id.room_notify_message_to_bottom);
        View back = findViewById(R.id.video_back);
        if (back != null) back.setOnClickListener(new ViewClickListener(this, 9));
        onClick(findViewById(R.id.video_list), new VideoGestureCallback(this, 3));
        EditText input = getInputEdit();
        if (input != null) input.setOnEditorActionListener(new SearchEditorActionListener(this, 4));
    }

    /** The room chat shown over the video. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The "new messages" mark shown when a message arrives. */
    public View getPlaceholder() {
        return placeholder;
    }

    /** Hides the new-messages mark once the chat shows its last message. */
    public void refresh() {
        if (recyclerView == null || placeholder == null) return;
        if (!recyclerView.canScrollVertically(1)) placeholder.setVisibility(View.GONE);
    }
}
