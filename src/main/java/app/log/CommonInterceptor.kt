/*
 * Picks one of three behaviours for each OkHttp call, by a mode fixed at construction. Mode 0
 * copies the request, appends device, app, locale and time headers, and passes the copy on. Mode 1
 * passes the request on untouched. Any other value hands the chain to OkHttp's
 * CallServerInterceptor, which does the network exchange itself. Modes 0 and 1 cast the chain to
 * OkHttp's RealInterceptorChain, so they need the chain OkHttp itself supplies.
 */
package app.log

import android.os.Build
import app.channel.ChannelIdReader
import app.config.AppContext
import views.ViewFinder
import com.garlerix.model.DeviceInfo
import com.garlerix.model.Models
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.CallServerInterceptor
import okhttp3.internal.http.RealInterceptorChain
import java.util.Locale
import java.util.TimeZone

/**
 * mode 0: 添加公共header；mode 1: 直接放行；其他: 发送请求并读取响应
 */
class CommonInterceptor(private val mode:Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode) {
            0 -> {
                val realChain = chain as RealInterceptorChain
                val request  = realChain.request()
                val builder: Request.Builder = request.newBuilder()

                // addHeader appends rather than replaces, so if the request already has a header
                // of the same name, it keeps it and sends a second value beside it.
                builder.addHeader("brand", Build.BRAND)
                builder.addHeader("model", Build.MODEL)
                //os system version , eg android 9.0
                builder.addHeader("os_sys_version", Build.VERSION.RELEASE)
                //Operation system, 0 : Android
                builder.addHeader("os", "0")
                //生产客户端的appkey
                builder.addHeader("appKey", AppContext.appKey)
                //API level of system，eg:24表示Android 7.0
                builder.addHeader("osver", Build.VERSION.SDK_INT.toString())
                // Sent as the decimal text of AppContext.counter.
                builder.addHeader("version", AppContext.counter.toString())
                //时间戳，单位秒
                builder.addHeader("timestamp", (System.currentTimeMillis() / 1000).toString())
                builder.addHeader("lang", Models.lang)
                // The value of Models.iso is upper-cased, so "cn" is sent as "CN".
                builder.addHeader("country", Models.iso.uppercase())
                builder.addHeader("deviceId", DeviceInfo.androidId)
                // The channel is read again on every request with the application context from
                // ViewFinder, and nothing here caches it.
                builder.addHeader("marketChannel", ChannelIdReader.getChannelId(ViewFinder.appContext()))
                // The zone id is read on each request, so a zone change on the device shows up in
                // the next call.
                builder.addHeader("timezone", TimeZone.getDefault().id)
                // Only the country part of the default locale is sent here, upper-cased; the
                // language goes separately under lang.
                builder.addHeader("locale", Locale.getDefault().country.uppercase())

                builder.method(request.method, request.body)
                builder.url(request.url)

                // The rebuilt request goes on down the chain, not the original, so later
                // interceptors and the server see the added headers.
                realChain.proceed(builder.build())
            }

            1 -> {
                val realChain = chain as RealInterceptorChain
                val request = realChain.request()

                realChain.proceed(request)
            }

            else -> {
                // This branch writes and reads the socket itself, as OkHttp's own server-call
                // interceptor does, so it must be the last interceptor. The steps as they stood here
                // are in CallServerSteps.kt.
                CallServerInterceptor(false).intercept(chain)
            }
        }
    }
}
