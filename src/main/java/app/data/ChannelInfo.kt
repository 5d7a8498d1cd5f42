/*
 * Mutable holder for a channel's id, display name and enabled flag.
 */
package app.data

class ChannelInfo(
    var channelId: String,
    var channelName: String,
    var enabled: Boolean
)
