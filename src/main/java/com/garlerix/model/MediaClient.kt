/*
 * Wraps one lazily created Agora RtcEngine for a voice channel and exposes its audio settings as
 * properties. Each setter pushes a change to the engine, and most also save it in Persistent. When
 * the engine is first used, the saved settings are replayed through those same setters.
 * joinChannel requests audio focus before joining. quitChannel drops the broadcaster role, leaves
 * the channel, then abandons focus. Focus callbacks snapshot and restore stream volumes, game
 * channels cap the music stream, and engine events reach the app through the nullable handler
 * properties.
 */
package com.garlerix.model

import android.content.Context
import android.media.AudioManager
import app.config.AppContext
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import tv.danmaku.android.log.BLog

/**
 * RTC2 媒体处理
 */
class MediaClient {
    val mTag = "MediaClient"

    /**
     * The engine is built on first access, not at construction, and receives this client's event
     * handler and the fixed profile below exactly once.
     */
    internal val mRtcEngine: RtcEngine by lazy {
        RtcEngine.create(Models.context, MessageClient.appId, MediaClientRtcEventHandler(this)).apply {
            // 耳返音量
            setInEarMonitoringVolume(50)
            // 广播模式
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            // 语音质量
            setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_GAME_STREAMING)
            // 语音信号音量提示
            enableAudioVolumeIndication(500, 3, false)
            // 默认使用扬声器
            setDefaultAudioRoutetoSpeakerphone(true)
            // 配置日志
            configLog(this)

            // The setters below reach mRtcEngine themselves, so they are wrapped in Models.post
            // rather than run directly inside this initializer. Most setters skip a value equal to
            // their default, so a stored false or 0 makes no engine call.
            Models.post {
                enableInEarMonitoring = Persistent.earReturn
                enableVoiceReverberation = Persistent.reverberation

                // audioMixingVolume has no change check, so this line always calls the engine and
                // writes the same value back to Persistent.
                audioMixingVolume = Persistent.musicVoice
                muteAllRemoteAudios = Persistent.muteAudioInChannel

                // Each of these three microphone settings recomputes the recording volume, so it
                // can be applied up to three times; the last call sees all three values.
                microphoneVolume = Persistent.microphoneVolumeInChannel
                muteMicrophone = Persistent.muteMicrophoneInChannel
                microphoneEnhanced = Persistent.microphoneEnhanceInChannel

                remoteAudioVolume = Persistent.audioVolumeInChannel
            }

        }
    }

    /**
     * 是否为主播/麦上
     */
    var isBroadcaster: Boolean = false
        set(value) {
            // The engine is only touched on a real change. The audience role is set with the
            // low-latency audience level.
            if (field != value) {
                if (value)
                    mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                else {
                    val clientRoleOptions = ClientRoleOptions().apply {
                        audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                    }
                    mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, clientRoleOptions)
                }
            }
            field = value
        }

    /**
     * 停止发布本地音频流
     */
    var muteLocalAudio: Boolean = false
        set(value) {
            if (field != value) {
                // This setting is not saved in Persistent, so it is not replayed when the engine
                // is created.
                mRtcEngine.muteLocalAudioStream(value)
            }
            field = value
        }

    /**
     * 停止接收所有远端音频
     */
    var muteAllRemoteAudios: Boolean = false
        set(value) {
            if (field != value) {
                mRtcEngine.muteAllRemoteAudioStreams(value)
                // Muting remote audio also mutes the cinema model and saves the choice, so both
                // audio paths stay silent together.
                Models.cinemaModel.muteCinema(value)
                Persistent.muteAudioInChannel = value
            }
            field = value
        }

    /**
     * 耳返
     */
    var enableInEarMonitoring: Boolean = false
        set(value) {
            if (field != value) {
                mRtcEngine.enableInEarMonitoring(value)
                Persistent.earReturn = value
            }
            field = value
        }

    /**
     * 混响
     */
    var enableVoiceReverberation: Boolean = false
        set(value) {
            if (field != value) {
                // Turning this on applies the KTV room-acoustics preset; turning it off clears
                // every effect preset.
                val preset = if (value) Constants.ROOM_ACOUSTICS_KTV else Constants.AUDIO_EFFECT_OFF
                mRtcEngine.setAudioEffectPreset(preset)
                Persistent.reverberation = value
            }
            field = value
        }

    /**
     * 音乐音量
     */
    var audioMixingVolume: Int
        set(value) {
            // This property has no backing field: the getter reads Persistent, and the setter
            // applies the value to the engine on every call, even when it is unchanged.
            mRtcEngine.adjustAudioMixingVolume(value)
            Persistent.musicVoice = value
        }
        get() {
            return Persistent.musicVoice
        }

    /**
     * 麦克风音量
     */
    var microphoneVolume: Int = 0
        set(value) {
            if (field != value) {
                // The field is set before the recompute because adjustRecordingSignalVolume reads
                // all three microphone properties.
                field = value
                Persistent.microphoneVolumeInChannel = value
                adjustRecordingSignalVolume()
            }
        }

    /**
     * 关闭麦克风
     */
    var muteMicrophone: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                Persistent.muteMicrophoneInChannel = value
                adjustRecordingSignalVolume()
            }
        }

    /**
     * 麦克风增强
     */
    var microphoneEnhanced: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                Persistent.microphoneEnhanceInChannel = value
                adjustRecordingSignalVolume()
            }
        }

    var remoteAudioVolume: Int = 0
        set(value) {
            if (field != value) {
                mRtcEngine.adjustPlaybackSignalVolume(value)
                Persistent.audioVolumeInChannel = value
            }
            field = value
        }

    enum class AudioRoute {
        Default,
        Headset,
        Earpiece,
        HeadsetNoMic,
        Speakerphone,
        Loudspeaker,
        HeadsetBluetooth;

        companion object {
            /**
             * Maps engine route codes to routes. Both 5 and 10 give HeadsetBluetooth, and any
             * unlisted code, such as 7, falls back to Default, the same as -1.
             */
            fun parse(flag: Int): AudioRoute {
                return when (flag) {
                    -1 -> Default
                    0 -> Headset
                    1 -> Earpiece
                    2 -> HeadsetNoMic
                    3 -> Speakerphone
                    4 -> Loudspeaker
                    5, 10 -> HeadsetBluetooth
                    else -> Default
                }
            }
        }
    }

    enum class Quality {
        Unknown,      // 网络质量未知
        Excellent,    // 网络质量非常好
        Good,         // 网络质量好
        Poor,         // 用户感受到网络质量一般
        Bad,          // 用户感受到网络质量差，但是能够进行沟通
        VeryBad,      // 用户感受到网络质量非常差，基本不能进行沟通
        Down,         // 网络连接已经断开
        Unsupported;  // 不支持监测网络质量

        companion object {
            /**
             * Only 0 is Unknown; negative codes and codes above 6, such as 8, become Unsupported.
             */
            fun parse(flag: Int): Quality {
                return when (flag) {
                    0 -> Unknown
                    1 -> Excellent
                    2 -> Good
                    3 -> Poor
                    4 -> Bad
                    5 -> VeryBad
                    6 -> Down
                    else -> Unsupported
                }
            }
        }
    }

    private fun configLog(rtcEngine: RtcEngine) {
        val appContext = AppContext.app
        rtcEngine.setLogFilter(Constants.LOG_FILTER_INFO)
        val format = SimpleDateFormat("yyyyMMdd")
        val now = format.format(Date())
        // The log writes one file per day, named yyyyMMdd.log, in an agora folder under BLog's log
        // directory. The date is read once, when the engine is created, so a session that runs
        // past midnight keeps writing to the earlier day's file.
        val logPath = "${BLog.getLogDir().absolutePath}${File.separator}agora${File.separator}$now.log"
        rtcEngine.setLogFile(logPath)
    }

    /**
     * The audio manager is fetched from the system on every read, so methods copy it into a local
     * variable.
     */
    private val audioManager: AudioManager
        get() = Models.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 旧的 AudioFocus 状态
     */
    private var lastStreamMusicVolume: Int? = null
    /**
     * All three fields are null except between a transient loss and the next gain; null means
     * there is nothing to restore.
     */
    private var lastStreamVoiceCallVolume: Int? = null
    private var lastSpeekerphoneEnabled: Boolean? = null

    /**
     * Only these three focus changes are handled; any other value, such as a loss that allows
     * ducking, is ignored.
     */
    private val onstate: ((Int) -> Unit) = state@{ state ->
        when (state) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A permanent loss saves nothing to restore; it only caps the music stream in game
                // channels.
                adjustMusicStream(true)
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                lastStreamMusicVolume?.let { audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0) }
                lastStreamVoiceCallVolume?.let { audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, it, 0) }
                lastSpeekerphoneEnabled?.let { mRtcEngine.setEnableSpeakerphone(it) }

                // The fields are cleared after restoring, so a later gain with no transient loss
                // before it leaves the user's volumes alone.
                lastStreamMusicVolume = null
                lastStreamVoiceCallVolume = null
                lastSpeekerphoneEnabled = null
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Snapshots the speakerphone state and both stream volumes so the next gain can
                // put them back.
                lastSpeekerphoneEnabled = mRtcEngine.isSpeakerphoneEnabled
                val audioManager = audioManager

                lastStreamMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                lastStreamVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)

            }
        }
    }

    // 同一个监听器用于申请和释放焦点，AudioManager 按监听器识别焦点持有者
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener by lazy {
        val handler = onstate
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            handler(focusChange)
        }
    }

    private fun requestAudioFocus() {
        val audioManager = audioManager
        // The focus request result is not checked; the music cap below runs either way.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        adjustMusicStream(false)
    }

    private fun abandonAudioFocus() {
        val audioManager = audioManager
        // The focus is released with the same listener instance that requested it, so AudioManager
        // can match the holder.
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

    private fun adjustMusicStream(lostFocus: Boolean) {
        // On focus loss the cap applies regardless; otherwise it applies only while other music is
        // playing. For example, in a Game channel a volume of 9 drops to 4, while 3 is left as is.
        if (lostFocus || audioManager.isMusicActive) {
            val channel = Models.channelModel.currentChannel
            if (channel?.channelType == ChannelModel.Type.Game) {
                val audioManager = audioManager

                val streamMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (streamMusicVolume > 4)
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0)
            }

        }
    }

    /**
     * These are nullable callbacks. The task classes read them when they run, so an unset handler
     * turns the event into a no-op.
     */
    var errorHandler: ((String) -> Unit)? = null
    var userJoinHandler: ((Int) -> Unit)? = null
    var userLeftHandler: ((Int) -> Unit)? = null
    var tokenWillExpireHandler: ((String) -> Unit)? = null
    var joinChannelSuccess: (() -> Unit)? = null
    var rejoinChannelSuccess: (() -> Unit)? = null
    var volumeIndicationHandler: ((Map<Int, Int>) -> Unit)? = null
    var networkQualityHandler: ((Long, Quality, Quality) -> Unit)? = null
    var lastmileQualityHandler: ((Quality)-> Unit)? = null
    var audioRouteHandler: ((AudioRoute) -> Unit)? = null
    var connectionLostHandler: (() -> Unit)? = null
    var connectionInterruptedHandler: (() -> Unit)? = null
    var remoteAudioStatsHandler: ((Int, Quality, Int, Int) -> Unit)? = null

    // 握手连接

    fun joinChannel() {
        val channelModel = Models.channelModel
        requestAudioFocus()
        // Throws if the token, current channel or logged user is missing; by then, audio focus has
        // already been requested. The account id is passed as the Int uid, with empty optional
        // info.
        mRtcEngine.joinChannel(channelModel.channelToken!!, channelModel.currentChannel!!.channelId, "", Models.userModel.loggedUser!!.accountId.toInt())
    }

    fun quitChannel() {
        // Clearing broadcaster first switches the engine back to audience before leaving, so the
        // next join starts as audience.
        isBroadcaster = false
        mRtcEngine.leaveChannel()
        abandonAudioFocus()
    }

    // Audio mixing

    /**
     * 当前播放 Audio Mixing 的位置
     */
    var audioMixingCurrentPosition: Int
        get() = mRtcEngine.audioMixingCurrentPosition
        set(value) {
            mRtcEngine.setAudioMixingPosition(value)
        }

    /**
     * 当前所播放的 Audio Mixing 文件总时长
     */
    val audioMixingDuration: Int
        get() = mRtcEngine.audioMixingDuration

    fun startAudioMixing(filePath: String) {
        mRtcEngine.stopAudioMixing()
        // Any current track is stopped first. The new file plays once from position 0 and is not
        // loopback-only, so it is mixed into the published stream.
        mRtcEngine.startAudioMixing(filePath, false, 1, 0)
        // Reapplies the stored mixing volume to the new track.
        mRtcEngine.adjustAudioMixingVolume(audioMixingVolume)
    }

    fun pauseAudioMixing() {
        mRtcEngine.pauseAudioMixing()
    }

    fun resumeAudioMixing() {
        mRtcEngine.resumeAudioMixing()
    }

    fun stopAudioMixing() {
        mRtcEngine.stopAudioMixing()
    }

    // Effects

    private fun adjustRecordingSignalVolume() {
        // The volume is 0 when muted, whatever the other settings are. Otherwise enhancement
        // doubles it: a volume of 100 becomes 200 when enhanced and stays 100 when not.
        val volume = if (muteMicrophone) {
            0
        } else if (microphoneEnhanced) {
            microphoneVolume * 2
        } else {
            microphoneVolume
        }
        mRtcEngine.adjustRecordingSignalVolume(volume)
    }
}
