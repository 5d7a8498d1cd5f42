package openid

import android.content.Context
import app.channel.ChannelIdReader
import com.garlerix.model.DeviceInfo

/**
 * The "openid" that requests send: the channel id from the app's meta-data, under each name its
 * callers use.
 */
object OpenIdProvider {
    val instance: OpenIdProvider get() = this
    fun openId(context: Context): String = ChannelIdReader.getChannelId(context)
    fun getOpenId(context: Context): String = ChannelIdReader.getChannelId(context)
    fun resolve(context: Context): String = ChannelIdReader.getChannelId(context)
    fun getChannelId(context: Context): String = ChannelIdReader.getChannelId(context)
    fun generate(deviceId: String): String = DeviceInfo.openId
    fun encode(deviceId: String): String = DeviceInfo.openId
}
