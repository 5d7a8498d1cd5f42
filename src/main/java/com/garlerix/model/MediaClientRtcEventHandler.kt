/*
 * Adapts the RTC engine's event callbacks to the nullable handler lambdas held on a MediaClient.
 * Each callback logs under client.mTag and, for most events, hands the handler call to
 * Models.post, either as a lambda or as a task object built from the client. Raw integer quality
 * values are turned into MediaClient.Quality before any handler sees them. Leaving the channel and
 * the periodic RTC stats are only logged. Because handlers are read inside the posted block, a
 * handler cleared before that block runs is skipped.
 */
package com.garlerix.model

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import tv.danmaku.android.log.BLog

/**
 * Every override keeps only a reference to the client and stores no state of its own, so one
 * instance can serve every callback.
 */
internal class MediaClientRtcEventHandler(private val client: MediaClient) : IRtcEngineEventHandler() {

    override fun onError(error: Int) {
        BLog.e(client.mTag, "onError error=$error")
        // Error code 18 is not passed on to the error handler
        if (error in listOf(
                18
            )
        ) {
            return
        }
        // Other codes reach the handler as the engine's text description, so the handler receives
        // a string and never the numeric code.
        Models.post {
            client.errorHandler?.invoke(RtcEngine.getErrorDescription(error))
        }
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        BLog.i(client.mTag, "onJoinChannelSuccess channel=$channel uid=$uid elapsed=$elapsed")
        Models.post {
            client.joinChannelSuccess?.invoke()
        }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        BLog.i(client.mTag, "onRejoinChannelSuccess channel=$channel uid=$uid elapsed=$elapsed")
        Models.post {
            client.rejoinChannelSuccess?.invoke()
        }
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        BLog.v(client.mTag, "onLeaveChannel stats=$stats")
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        BLog.i(client.mTag, "onTokenPrivilegeWillExpire")
        Models.post {
            client.tokenWillExpireHandler?.invoke(token!!)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        BLog.d(client.mTag, "onUserJoined uid=$uid elapsed=$elapsed")
        Models.post {
            client.userJoinHandler?.invoke(uid)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        BLog.d(client.mTag, "onUserOffline uid=$uid reason=$reason")
        Models.post {
            client.userLeftHandler?.invoke(uid)
        }
    }

    override fun onRtcStats(stats: RtcStats?) {
        BLog.v(client.mTag, "onRtcStats stats=${stats?.connectTimeMs}")
    }

    override fun onLastmileQuality(quality: Int) {
        BLog.v(client.mTag, "onLastmileQuality quality=$quality")
        Models.post {
            // For example, the raw last-mile quality int is mapped through Quality.parse once
            // here, and the handler gets only the parsed value.
            client.lastmileQualityHandler?.invoke(MediaClient.Quality.parse(quality))
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        BLog.i(
            client.mTag,
            "onNetworkQuality uid=$uid txQuality=$txQuality rxQuality=$rxQuality"
        )
        // Unlike the other handlers, this one runs directly inside the engine callback rather than
        // through Models.post, and the uid is widened to Long.
        client.networkQualityHandler?.invoke(
            uid.toLong(),
            MediaClient.Quality.parse(txQuality),
            MediaClient.Quality.parse(rxQuality)
        )
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats) {
        // Quality is parsed before posting, but the stats fields passed below are read from the
        // same object only when the posted block runs.
        val quality =
            MediaClient.Quality.parse(stats.quality)
        Models.post {
            client.remoteAudioStatsHandler?.invoke(
                stats.uid,
                quality,
                stats.networkTransportDelay,
                stats.audioLossRate
            )
        }
    }

    override fun onAudioVolumeIndication(
        speakerInfos: Array<AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        // Builds a uid-to-volume map; if two entries share a uid, associate keeps the later
        // volume.
        Models.post(
            AudioVolumeIndicationTask(client, speakerInfos!!.associate { it.uid to it.volume })
        )
    }

    override fun onAudioRouteChanged(routing: Int) {
        BLog.i(client.mTag, "onAudioRouteChanged routing=$routing")
        // Route changes and the two connection events are posted as dedicated task objects instead
        // of inline lambdas.
        Models.post(AudioRouteChangedTask(client, routing))
    }

    override fun onConnectionLost() {
        BLog.e(client.mTag, "onConnectionLost")
        Models.post(ConnectionLostTask(client))
    }

    override fun onConnectionInterrupted() {
        BLog.e(client.mTag, "onConnectionInterrupted")
        Models.post(ConnectionInterruptedTask(client))
    }
}
