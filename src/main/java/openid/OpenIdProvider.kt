package openid

import android.content.Context
import app.channel.ChannelIdReader
import com.garlerix.model.DeviceInfo

/**
 * The "openid" that requests send: the channel id from the app's meta-data.
 */
object OpenIdProvider {
    val instance: OpenIdProvider get() = this
    fun getOpenId(context: Context): String = ChannelIdReader.getChannelId(context)
    fun encode(deviceId: String): String = DeviceInfo.openId
}
