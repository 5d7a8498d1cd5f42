/*
 * Builds the log API's Retrofit client on first use and caches the LogApi proxy made from it. The
 * client uses 30-second connect, read and write timeouts. It runs LoggingInterceptor and then
 * CommonInterceptor(0) on each request, so the common headers are added after LoggingInterceptor
 * hands the request on. Bodies are converted with GsonUtils' Gson.
 */
package app.log

import app.network.LoggingInterceptor
import com.blankj.utilcode.util.GsonUtils
import com.garlerix.model.Models
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * service缓存
 *
 */
object ServiceHolder {

    private val retrofit by lazy {
        val baseUrl = Models.apiBaseUrl
        // A missing or blank base URL, such as " ", throws at the first service access, not at
        // startup. A lazy initializer that throws is not stored, so the next access tries again.
        if (baseUrl == null || baseUrl.isBlank()) {
            throw IllegalArgumentException("apiBaseUrl is null")
        }
        Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(LoggingInterceptor(null))
                    .addInterceptor(CommonInterceptor(0))
                    .build())
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
            .build()
    }

    @Volatile
    private var cachedService: LogApi? = null

    val service: LogApi
        get() = cachedService ?: synchronized(this) {
            retrofit.create(LogApi::class.java).also { cachedService = it }
        }
}
