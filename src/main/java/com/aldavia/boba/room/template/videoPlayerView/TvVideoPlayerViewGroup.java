/*
 * Builds a cinema player view from a subclass's layout. It finds the control views by id, treats
 * any missing id as an absent control, and wires clicks, gestures and the seek bar to small
 * callback objects that hold this view group. The shared state is the two listeners, the lock
 * flag, the seek-enable flag and one pending auto-hide task. Callers push playback state in
 * through setPlayerViewInfo, updateProgress and setVideoDuration, and all three take milliseconds.
 */
package com.aldavia.boba.room.template.videoPlayerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldavia.boba.R;
import com.garlerix.model.CinemaModel;

import app.click.UiActionHandler;
import app.videoplayer.ControlsClickListener;
import app.videoplayer.ControlsHideTask;
import app.videoplayer.VideoGestureCallback;
import app.videoplayer.VideoSeekBarListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import videoplayer.RoomTemplateView;

/**
 * The cinema player's view group: the video surface, the control bars (top, bottom, lock) and the
 * gesture overlay. The small (portrait) and full (landscape) kinds inflate their own layouts.
 */
public abstract class TvVideoPlayerViewGroup extends FrameLayout {
    /**
     * Five seconds, in milliseconds, between scheduleHideControls and the run of the hide task.
     */
    private static final long HIDE_CONTROLS_DELAY = 5000;

    private RoomTemplateView onViewClickListener;
    private RoomTemplateView playListener;
    private View surfaceView;
    private boolean locked;
    private boolean controlsEnabled = true;
    private Function1<String, Unit> onSendText;

    private final View topControls;
    private final View bottomControls;
    private final View lockButton;
    private final ImageView lockIcon;
    private final View unlockButton;
    private final View controllerView;
    private final View extraControls;
    private final EditText inputEdit;
    private final SeekBar durationBar;
    private final TextView playDuration;
    private final TextView videoDuration;
    private final TextView videoName;
    private final ImageView playPause;
    /**
     * A single instance is kept so that removeCallbacks can find and cancel the exact Runnable
     * that was posted.
     */
    private final ControlsHideTask hideControlsTask = new ControlsHideTask(this, 0);

    public TvVideoPlayerViewGroup(Context context, int layoutId) {
        super(context);
        // The layout is attached to this view, so findViewById below searches its children. A
        // layout without one of the ids leaves that field null, which is why later uses check for
        // null.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        topControls = findViewById(R.id.top_cl);
        bottomControls = findViewById(R.id.video_operation);
        lockButton = findViewById(R.id.flLock);
        lockIcon = findViewById(R.id.ivLock);
        unlockButton = findViewById(R.id.video_lock);
        controllerView = findViewById(R.id.video_layout);
        extraControls = findViewById(R.id.video_state_layout);
        inputEdit = findViewById(R.id.input_edit);
        durationBar = findViewById(R.id.video_duration_bar);
        playDuration = findViewById(R.id.video_play_duration);
        videoDuration = findViewById(R.id.video_duration);
        videoName = findViewById(R.id.video_name);
        playPause = findViewById(R.id.video_play_pause);

        // The gesture overlay is optional. The numbers 5, 6 and 7 only choose which callback kind
        // is used for the left, right and tap gestures.
        VideoGesturesView gestures = findViewById(R.id.gestures_view);
        if (gestures != null) {
            gestures.setLeftCallback(new VideoGestureCallback(this, 5));
            gestures.setRightCallback(new VideoGestureCallback(this, 6));
            gestures.setTapCallback(new VideoGestureCallback(this, 7));
        }
        // onClick skips null views, so layouts without one of these buttons need no separate
        // check.
        onClick(playPause, new VideoGestureCallback(this, 0));
        onClick(findViewById(R.id.sync_video), new VideoGestureCallback(this, 1));
        onClick(findViewById(R.id.add_video), new VideoGestureCallback(this, 4));
        View star = findViewById(R.id.video_star);
        if (star != null) star.setOnClickListener(new ControlsClickListener(this, 1));
        if (unlockButton != null) unlockButton.setOnClickListener(new ControlsClickListener(this, 2));
        if (lockButton != null) onClick(lockButton, new UiActionHandler(10, this, lockButton));
        if (durationBar != null) durationBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this, durationBar));
    }

    /**
     * Adapts a Kotlin function to a click listener that passes the clicked view as its argument. A
     * null view is ignored.
     */
    protected static void onClick(View view, Function1<Object, ?> action) {
        if (view != null) view.setOnClickListener(v -> action.invoke(v));
    }

    public RoomTemplateView getOnViewClickListener() {
        return onViewClickListener;
    }

    public void setOnViewClickListener(RoomTemplateView listener) {
        onViewClickListener = listener;
    }

    public RoomTemplateView getPlayListener() {
        return playListener;
    }

    public void setPlayListener(RoomTemplateView listener) {
        playListener = listener;
    }

    /** What the lock button answers to: the play listener, else the click listener. */
    public RoomTemplateView getPlayerCallback() {
        // The play listener wins when both are set. The result is null only if neither was set.
        return playListener != null ? playListener : onViewClickListener;
    }

    public View getSurfaceView() {
        return surfaceView;
    }

    /** Puts the player's render surface into this group's surface container (null only forgets it). */
    public void setSurfaceView(View view) {
        // The view is remembered even when it cannot be placed: either it is null, or this layout
        // has no surface container.
        surfaceView = view;
        if (view == null) return;
        ViewGroup container = findViewById(R.id.surface_view);
        if (container == null) return;
        // A view can have only one parent, and addView throws IllegalStateException if it still
        // has one. So the view is first taken from its old parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean getControlsEnabled() {
        return controlsEnabled;
    }

    /** Whether the watcher may move the play position with the seek bar. */
    public void setControlsEnabled(boolean enabled) {
        // The flag and the seek bar's enabled state are kept in step. A layout without a seek bar
        // only updates the flag.
        controlsEnabled = enabled;
        if (durationBar != null) durationBar.setEnabled(enabled);
    }

    public Function1<String, Unit> getOnSendText() {
        return onSendText;
    }

    public void setOnSendListener(Function1<String, Unit> listener) {
        onSendText = listener;
    }

    public View getTopControls() {
        return topControls;
    }

    public View getBottomControls() {
        return bottomControls;
    }

    public View getLockButton() {
        return lockButton;
    }

    public ImageView getLockIcon() {
        return lockIcon;
    }

    public View getUnlockButton() {
        return unlockButton;
    }

    public View getControllerView() {
        return controllerView;
    }

    public View getExtraControls() {
        return extraControls;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    /** The text field whose content keeps the bottom bar up. */
    public TextView getSearchInput() {
        return inputEdit;
    }

    /** Hides the control bars after a while. */
    public void scheduleHideControls() {
        // Removing the task first means that repeated calls restart the five-second wait instead
        // of queueing extra hides.
        removeCallbacks(hideControlsTask);
        postDelayed(hideControlsTask, HIDE_CONTROLS_DELAY);
    }

    public void cancelHideControls() {
        removeCallbacks(hideControlsTask);
    }

    public void setPlaying(boolean playing) {
        if (playPause != null) playPause.setSelected(playing);
    }

    public void setPlayerViewInfo(CinemaModel.CinemaPlayerStateInfo info) {
        // A null info changes nothing. A null video clears the name but still moves the progress.
        if (info == null) return;
        if (videoName != null) videoName.setText(info.getVideo() != null ? info.getVideo().getName() : "");
        updateProgress(info.getPosition());
    }

    /** The play position, in milliseconds. */
    public void updateProgress(long position) {
        // The cast to int works up to Integer.MAX_VALUE milliseconds, about 596 hours. The text is
        // formatted from the full long value.
        if (durationBar != null) durationBar.setProgress((int) position);
        if (playDuration != null) playDuration.setText(formatTime(position));
    }

    /** The length of the video, in milliseconds. */
    public void setVideoDuration(long duration) {
        // The seek bar's maximum and the progress use the same millisecond scale. A position can
        // therefore be compared directly with this value.
        if (durationBar != null) durationBar.setMax((int) duration);
        if (videoDuration != null) videoDuration.setText(formatTime(duration));
    }

    private static String formatTime(long millis) {
        // Negative values show as zero, and the value is cut down to whole seconds. For example,
        // 3,725,400 ms gives 3725 s, shown as 01:02:05. %02d only sets a minimum width, so 100
        // hours shows as 100:00:00.
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
