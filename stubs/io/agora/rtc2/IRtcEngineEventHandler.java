// Stand-in for the Agora RTC SDK (io.agora.rtc2), which no registry here serves in a form that runs on the
// JVM: the engine's callbacks, each a no-op the app overrides, with the stats types they carry.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    public static class RtcStats {
        public int connectTimeMs;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int audioLossRate;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onError(int error) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onRtcStats(RtcStats stats) {}

    public void onLastmileQuality(int quality) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onRemoteAudioStats(RemoteAudioStats stats) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onAudioRouteChanged(int routing) {}

    public void onConnectionLost() {}

    public void onConnectionInterrupted() {}
}
