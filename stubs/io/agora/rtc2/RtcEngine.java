// Stand-in for the Agora RTC SDK (io.agora.rtc2), which no registry here serves in a form that runs on the
// JVM (the served AAR needs its native library). Plain voice stand-in: no audio is captured, sent or
// played. Joining a channel reports success to the event handler, leaving reports the leave; role, mute,
// volume, effect and log settings are accepted; audio mixing keeps only its position.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngine {

    private final IRtcEngineEventHandler handler;
    private String channelId;
    private boolean speakerphone;
    private int audioMixingPosition;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    public int joinChannel(String token, String channelId, String optionalInfo, int uid) {
        this.channelId = channelId;
        handler.onJoinChannelSuccess(channelId, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channelId != null) {
            channelId = null;
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        audioMixingPosition = startPos;
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int stopAudioMixing() {
        audioMixingPosition = 0;
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return audioMixingPosition;
    }

    public int setAudioMixingPosition(int pos) {
        audioMixingPosition = pos;
        return 0;
    }

    /** No file is decoded, so no length is known. */
    public int getAudioMixingDuration() {
        return 0;
    }
}
