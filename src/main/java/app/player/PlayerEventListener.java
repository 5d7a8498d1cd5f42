/*
 * Player event listener tied to one ExoVideoView. It logs, under the view's tag, only changes in
 * playing status, playback state changes and player errors. Every other callback has an empty
 * body, so those events are accepted and have no effect.
 */
package app.player;

import app.compat2.MediaEntry;
import app.compat2.TimelineState;
import app.compat2.PlayerError;
import app.compat2.PositionState;
import app.compat2.MetadataInfo;
import app.compat2.ErrorDetail;
import app.compat2.ModelListListener;
import app.compat2.PositionDetail;
import app.compat2.PlaybackParams;
import app.compat2.DeviceDetails;
import app.compat2.VideoDimensions;

import androidx.media3.common.Metadata;

import com.aldavia.boba.view.ExoVideoView;

import java.util.List;

import subtitles.CueList;

import tv.danmaku.android.log.BLog;

public final class PlayerEventListener implements ModelListListener {

    public final ExoVideoView videoView;

    /**
     * The tag is read from the view on each call, so a changed tag applies to later log lines.
     */
    public PlayerEventListener(ExoVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        BLog.i(this.videoView.tag, "onIsPlayingChanged " + playing);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        BLog.i(this.videoView.tag, "onPlaybackStateChanged " + playbackState);
    }

    /**
     * Repeat mode, playback parameters, timeline, size, commands, metadata, errors, device, cue
     * and position events below are all ignored.
     */
    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
    }

    @Override
    public final void onTimelineChanged(TimelineState timeline) {
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onAvailableCommandsChanged(int availableCommands) {
    }

    @Override
    public final void onMediaMetadataChanged(MetadataInfo mediaMetadata) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayerError(PlayerError playerError) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceDetails deviceInfo) {
    }

    @Override
    public final void onPlayerErrorDetail(ErrorDetail playerErrorDetail) {
    }

    @Override
    public final void onCuesChanged(CueList cues) {
    }

    /**
     * onCues takes a raw List and is separate from onCuesChanged, which takes a CueList. Neither
     * one is handled.
     */
    @Override
    public final void onCues(List list) {
    }

    /**
     * In this signature the reason comes before the shouldPlayWhenReady flag.
     */
    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason, boolean shouldPlayWhenReady) {
    }

    @Override
    public final void onPositionDiscontinuity(PositionState position) {
    }

    @Override
    public final void onShuffleModeChanged(boolean shuffleModeEnabled) {
    }

    /**
     * Logs at error level and passes the error object along with the message.
     */
    @Override
    public final void onPlayerErrorChanged(PlayerError playerError) {
        BLog.e(this.videoView.tag, "onPlayerErrorChanged", playerError);
    }

    @Override
    public final void onPositionDiscontinuityDetail(PositionDetail oldPosition, PositionDetail newPosition, int reason) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onSkipSilenceChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackSuppressionChanged(int playbackSuppression) {
    }

    /**
     * Here the reason also comes before the playWhenReady flag.
     */
    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    @Override
    public final void onMediaItemTransition(MediaEntry mediaItem, int reason) {
    }
}
