// Stand-in for VAP (Tencent's video animation player, com.tencent.qgame.animplayer): no registry
// here serves it. Written from the app's calls. It is a renderer, so this plain view draws nothing:
// it checks that the source exists and reports the play to its listener (start, one render per
// round, complete once the loops are done, or a failure).
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimView extends FrameLayout {
    /** Error type reported when the source cannot be opened. */
    public static final int ERROR_SOURCE = 1;
    /** The stand-in's length of one round of the animation. */
    static final long ROUND_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private IFetchResource fetchResource;
    private ScaleType scaleType;
    private int loop = 1;
    private int roundsLeft;
    private AnimConfig config;
    private boolean running;

    private final Runnable round = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (listener != null) listener.onVideoRender(0, config);
            roundsLeft--;
            if (roundsLeft > 0) {
                handler.postDelayed(this, ROUND_MILLIS);
            } else {
                running = false;
                if (listener != null) listener.onVideoComplete();
            }
        }
    };

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** How many times each play repeats; values below 1 play once. */
    public void setLoop(int loop) {
        this.loop = loop;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        if (file == null || !file.isFile()) {
            fail("file not found: " + file);
            return;
        }
        start();
    }

    public void startPlay(AssetManager assets, String assetsPath) {
        try (InputStream ignored = assets.open(assetsPath)) {
            start();
        } catch (IOException e) {
            fail("asset not found: " + assetsPath);
        }
    }

    /** Ends the current play without completing it. */
    public void stopPlay() {
        running = false;
        handler.removeCallbacks(round);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
        if (listener != null) listener.onVideoDestroy();
    }

    private void start() {
        stopPlay();
        config = new AnimConfig();
        if (listener != null && !listener.onVideoConfigReady(config)) return;
        running = true;
        roundsLeft = Math.max(1, loop);
        if (listener != null) listener.onVideoStart();
        handler.postDelayed(round, ROUND_MILLIS);
    }

    private void fail(String message) {
        if (listener != null) listener.onFailed(ERROR_SOURCE, message);
    }
}
