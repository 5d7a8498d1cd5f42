package com.aldavia.boba.room.template.videoPlayerView;

import android.content.Context;
import android.view.View;

import com.aldavia.boba.R;

import app.boba.callbacks.UiActionLambda;
import app.pk.ViewClickListener;

/** The cinema player in the room page (portrait): its full-screen button turns to landscape. */
public class TvVideoPlayerViewGroupSmall extends TvVideoPlayerViewGroup {

    public TvVideoPlayerViewGroupSmall(Context context) {
        super(context, R.layout.view_group_tv_videoplayer_small);
        View fullscreen = findViewById(R.id.video_fullscreen);
        if (fullscreen != null) fullscreen.setOnClickListener(new ViewClickListener(this, 10));
        onClick(findViewById(R.id.video_list), new UiActionLambda(this, 8));
    }
}
