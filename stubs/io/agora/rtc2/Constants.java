// Stand-in for the Agora RTC SDK (io.agora.rtc2), which no registry here serves in a form that runs on the
// JVM: the constants the app passes to RtcEngine. Plain voice stand-in, no audio.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int AUDIENCE_LATENCY_LEVEL_LOW_LATENCY = 1;
    public static final int AUDIO_PROFILE_MUSIC_HIGH_QUALITY = 4;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
    public static final int AUDIO_EFFECT_OFF = 0;
    public static final int ROOM_ACOUSTICS_KTV = 0x02010100;
    public static final int LOG_FILTER_INFO = 0x000f;
}
