/*
 * Builds and sends signed JSON requests through a Retrofit service created on first use, then
 * turns each response or error into success or failure callbacks on the main thread. send merges
 * the caller's arguments with common fields (token, country, language, timestamp, version,
 * timezone, locale). It signs the sorted result with an MD5 hash and sends the sign, with device
 * and app details, as headers, while the body is the same merged map as UTF-8 JSON.
 * SendResponseHandler maps the numeric code to a ResultCode and logs the user out on ban or
 * invalid-token codes. Errors thrown by the request are posted through Models as an EXCEPTION
 * failure.
 */
package com.garlerix.model

import app.channel.ChannelIdReader
import app.config.AppContext
import views.ViewFinder
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import tv.danmaku.android.log.BLog
import android.os.Build
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.random.Random
import kotlin.random.nextInt

abstract class ServerBase {
    internal var baseUrl: String? = null
    var baseUrlSpare: String = ""
    /**
     * Built from baseUrl on first use, so baseUrl must be set before the first request; a null
     * baseUrl fails the !! check, and because lazy stores nothing when its initializer throws, the
     * next access tries again.
     */
    internal val serverMethods: ServerMethods by lazy {
        BLog.i("ServerBase","首发baseUrl = $baseUrl")
       val baseUrlFinal =baseUrl
        Retrofit.Builder()
                .baseUrl(baseUrlFinal!!)
                 .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OKHttpWrapper.get().client())
                .build()
                .create(ServerMethods::class.java)
    }
    /**
     * Shared by signing and body serialization, so a list value is written the same way in the
     * sign as in the body.
     */
    val gson = Gson()

    /**
     * Each of the 16 bytes is 48 plus nextInt(75), so it lies in 48..122 inclusive, the ASCII
     * range from '0' to 'z'; the key is therefore always printable.
     */
    internal fun getRandomKey(): ByteArray {
        val key = ByteArray(16)
        val secureRandom = SecureRandom()
        for (i in 0 until 16) {
            key[i] = (48 + secureRandom.nextInt(122 - 48 + 1)).toByte()
        }
        return key
    }
    /**
     * Whole seconds since the epoch as decimal text, e.g. 1700000123456 ms gives "1700000123".
     */
    internal fun getTimestamp(): String {
        val tm: Long = System.currentTimeMillis() / 1000
        return tm.toString()
    }
    // the same three values as properties, the way Service reads them
    internal val randomKey: ByteArray @JvmName("randomKeyValue") get() = getRandomKey()
    /**
     * Each read of these properties calls the getter again, so two reads of randomKey or timestamp
     * can return different values.
     */
    internal val timestamp: String @JvmName("timestampValue") get() = getTimestamp()
    internal val token: String @JvmName("tokenValue") get() = getToken()
    // the logged user's id, read at call time
    internal val userId: String? get() = Models.userModel.loggedUser?.userId
    /**
     * An empty string when no login token is stored, so every request still carries a token field.
     */
    internal fun getToken(): String {
       return Models.userModel.loginToken ?: ""
    }
    /**
     * Returns the digest as 32 lowercase hex characters; masking with 255 maps negative bytes to
     * 00..ff and single digits get a leading zero, e.g. byte 10 gives "0a" and byte -1 gives "ff".
     */
    private fun md5Of(source: ByteArray): String {
        var md: MessageDigest? = null
        try {
            //获得MD5摘要算法的 MessageDigest 对象
            md = MessageDigest.getInstance("MD5")
            // 使用指定的字节数组更新摘要
            md.reset()
            md.update(source)
        } catch (e: NoSuchAlgorithmException) {
            println("NoSuchAlgorithmException caught!")
            System.exit(-1)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val bytes: ByteArray? = md?.digest()
        return bytes!!.joinToString("") { byte ->
            val s = Integer.toHexString(byte.toInt() and 255)
            if (s.length == 1) {
                "0$s"
            } else s
        }
    }
    /**
     * Lets a plain Kotlin function be passed to RxJava's subscribe; send wraps SendResponseHandler
     * in it.
     */
    internal class ActionWrapper<T>(private val function: (T) -> Unit) : Action1<T> {
        override fun call(data: T){
            function.invoke(data)
        }
    }
    /**
     * Receives any error from the request observable and hands the reporting to Models.post
     * instead of running it here.
     */
    protected class ErrorAction(private val onFailure: (ResultCode, String) -> Unit): Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Models.post(ErrorReporter(throwable, onFailure))

        }
    }
    /**
     * Logs the throwable and always reports ResultCode.EXCEPTION with a fixed network notice
     * followed by the throwable's message, which reads "null" when the throwable has none.
     */
    protected class ErrorReporter(private val throwable: Throwable, private val onFailure: (ResultCode, String) -> Unit): () -> Unit {
        override fun invoke() {
            BLog.e("ServerResponse error", throwable.message?:"", throwable)
            val app = AppContext.app
            val noti_content = "網絡異常或APP網絡權限未打開，請排查後重新打開" + " " + throwable.message
            onFailure.invoke(ResultCode.EXCEPTION, noti_content)
        }
    }
    /**
     * Pairs are written in key order, since TreeMap sorts them, and joined with &; strings and
     * numbers use their text, lists and arrays use Gson JSON, null values are left out and any
     * other type throws. For example, {b=2, a="x", c=null} gives "a=x&b=2" before the fixed suffix
     * is added and the MD5 hex is taken. If no value is written, the buffer is empty and the
     * substring call throws.
     */
    fun signOfArgs(args: Map<String, Any?>): String {
        //排序
        val set: Set<Map.Entry<String, Any?>> = TreeMap<String, Any?>(args).entries
        val sb = StringBuffer()
        for (tmp in set) {
            val key = tmp.key
            val value: Any? = tmp.value
            //json也可能是List或Array，所以这里也要保留json原样
            if (value is String || value is Number) {
                sb.append("$key=$value&")
            } else if (value is List<*> || value is Array<*>) {
                sb.append(key + "=" + gson.toJson(value) + "&")
            } else if (value != null) {
                throw Exception("Unknown args type!!!")
            }
        }
        // Drops the trailing & left by the last pair.
        val str = sb.substring(0, sb.length - 1)
        val key_anti_ex = str.trim() + "YOUR_SIGN_SALT"
        val key_MD5 = key_anti_ex.toByteArray(Charsets.UTF_8)
        val str2 = md5Of(key_MD5)
        return str2
    }

    // the sign and the JSON body under the other names Service calls them by
    @JvmName("signOfArgsOf")
    fun Map<String, Any?>.signOfArgs(): String = signOfArgs(this)
    fun toJson(value: Any?): String = gson.toJson(value)
    fun Map<String, Any?>.toJson(): String = gson.toJson(this)
    @JvmName("serverMethodsOf")
    internal fun getServerMethods(): ServerMethods = serverMethods

    /**
     * Any success calls onResult(true, "") and ignores the data; any failure calls onResult(false,
     * msg) and drops the code.
     */
    internal fun <ResponseType> send(method: (ServerMethods, Map<String, String>, RequestBody) -> Observable<ServerResponse<ResponseType>>, args: Map<String, Any?>, onResult: (Boolean, String) -> Unit){
            send(method, args, SuccessAction(onResult), FailureAction(onResult))
    }
    /**
     * Merges the arguments, signs them, builds the headers and then subscribes; the request runs
     * on the io scheduler and both callbacks run on the Android main thread.
     */
    internal fun <ResponseType> send(method: (ServerMethods, Map<String, String>, RequestBody) -> Observable<ServerResponse<ResponseType>>, args: Map<String, Any?>, onSuccess: (ResponseType) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        // A fresh key for each request, passed through RsaUtil.encrypt into the keyEn header.
        val random_key = getRandomKey()
        var country_Plus = ""
        val country_ = Models
        // Country is Models.iso upper-cased, or empty when iso is empty, e.g. "tw" becomes "TW";
        // Locale.ROOT keeps the result the same whatever the device language is.
        if (country_.iso.isNotEmpty()){
            var country_uper = country_.iso.uppercase(Locale.ROOT)
            country_Plus =  country_uper


        }
        // With Map plus, the common fields on the right replace any caller key of the same name,
        // so callers cannot override token, timestamp or the other shared fields.
        val args_final = args + mapOf(
            "token" to getToken(),
            "country" to country_Plus,
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // The sign covers exactly the map that is serialized into the body below.
        val sign = signOfArgs(args_final)
        // Header values must be strings, so os and versionCode are converted here while the
        // argument map keeps them as numbers.
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random_key),
            "country" to country_Plus,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country


        )
        // Serialized once with the same Gson, so the body holds the same values that were signed.
        val argsString = gson.toJson(args_final)
        val requestBody = CustomizedRequestBody(random_key, argsString.toByteArray(Charsets.UTF_8))
        // Picks the caller's Retrofit method; nothing is sent until subscribe is called below.
        val response = method.invoke(serverMethods, headers, requestBody)
         response
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionWrapper(SendResponseHandler(onSuccess, onFailure)), ErrorAction(onFailure))
                 }
                 
            /**
             * Sends content as it is with a JSON content type, and reports its byte count as the
             * length.
             */
            class CustomizedRequestBody(val key: ByteArray, val content: ByteArray) : RequestBody() {
             override fun contentType(): MediaType {
                 return "application/json; charset=utf-8".toMediaType()
                 }

                 @Throws(IOException::class)
                 override fun contentLength(): Long {
                  return content.size.toLong()
                                         }

                @Throws(IOException::class)
               override fun writeTo(sink: BufferedSink) {
                 sink.write(content)
                                        }
                                    }
                 
                 /**
                  * Parses response.code and logs the message for every code other than success.
                  * Ban and invalid-token codes report the failure first and then log out with the
                  * matching reason. A version-upgrade code passes the message to channelModel and
                  * reports an empty message. The logoff-timer code appends "<>" and the raw code,
                  * e.g. msg "wait" with code 123 gives "wait<>123".
                  */
                 protected class SendResponseHandler<T>(private val onSuccess: (T) -> Unit,
                                                      private val onFailure: (ResultCode, String) -> Unit) : (ServerResponse<T>) -> Unit {
                  override fun invoke(response: ServerResponse<T>) {
                     val code = ResultCode.parse(response.code)
                    if (code != ResultCode.SUCCESS) {
                                                             BLog.e("ServerResponse error", if (response.msg != null) response.msg else "")
                                                        }
                     if (code == ResultCode.SUCCESS) {
                                                      onSuccess.invoke(response.data)
                     } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
                                                           //被封禁
                                                          onFailure.invoke(code, response.msg)
                                                          Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                                                     }
                                                         else if (code == ResultCode.ERROR_VALID_TOKEN) {
                                                          onFailure.invoke(code, response.msg)
                                                          Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
                                                         }
                                                         else if (code == ResultCode.ERROR_VERSION_UP) {
                                                          Models.channelModel.onUnsupportedMiniGameError(response.msg)
                                                          onFailure.invoke(code, "")
                                                      } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
                                                     onFailure.invoke(code, response.msg+"<>"+response.code.toString())
                                                     } else {
                                                     //其他错误
                                                   onFailure.invoke(code, response.msg)
                                                    }
                       }
                     }

                    /**
                     * Ignores the response data and reports only that the call succeeded.
                     */
                    private class SuccessAction(private val onResult: (Boolean, String) -> Unit) : (Any?) -> Unit {
                       override fun invoke(data: Any?) {
                            onResult.invoke(true, "")
                       }
                     }
                  /**
                   * Drops the result code and passes on only the message.
                   */
                  private class FailureAction(private val onResult: (Boolean, String) -> Unit) : (ResultCode, String) -> Unit {
                        override fun invoke(resultCode: ResultCode, msg: String) {
                            onResult.invoke(false, msg)
                          }
                        }

    }

/** The response action under the names Service gives it: calls the handler with each response. */
internal typealias RxAction1<T> = ServerBase.ActionWrapper<T>
internal typealias ActionValue<T> = ServerBase.ActionWrapper<T>

/** The error's text for a failure callback; detailed gives the error's class as well. */
internal fun Throwable.getErrorMsg(detailed: Boolean): String = if (detailed) toString() else message.orEmpty()

/** The callback types Service's methods take under these names. */
typealias CallbackFn = (Any?) -> Unit
typealias EmptyFn = () -> Unit
typealias OnSuccess = (Any?) -> Unit
typealias OnFailure = (String) -> Unit
typealias SuccessCallback<T> = (T) -> Unit
typealias ErrorCallback = (String) -> Unit
typealias ServerFailureHandler = (String) -> Unit
typealias BeanBase = Any?
typealias ShowStage = String

/** Reports a failed request to a result callback as (false, message); the code comes as a ResultCode or a number. */
internal class ServerSendHandler(private val onResult: (Boolean, String) -> Unit) : (Any?, Any?) -> Unit {
    /**
     * The code argument is ignored; a null message becomes an empty string.
     */
    override fun invoke(code: Any?, message: Any?) = onResult(false, message?.toString().orEmpty())
}
internal typealias ServerBaseSendCallback = ServerSendHandler

/** The response handlers under the names Service gives them. */
internal typealias LoadBackpackGiftsCallback = BackpackGiftsResponseHandler
internal typealias LoadBroadCasterChannelListCallback = BroadCasterChannelListResponseHandler
internal typealias LoadChannelBillRecordsCallback = ChannelBillRecordsResponseHandler
internal typealias LoadChannelDetailCallback = ChannelDetailResponseHandler
internal typealias LoadAllGiftsCallback = LoadAllGiftsResponseHandler
internal typealias RecoverLogoffSend = RecoverLogoffResponseHandler
internal typealias RemoveFromGalbeRenSend = RemoveFromGalbeRenResponseHandler
internal typealias RemoveFromMyMusicListSend = RemoveFromMyMusicListResultHandler
internal typealias RemoveFromMyMusicListCallback = RemoveFromMyMusicListResponseHandler
internal typealias RemoveGameCardSend = RemoveGameCardResponseHandler
internal typealias RemoveMyAddedSend = RemoveMyAddedSuccess
internal typealias RemoveMyAddedCallback = RemoveMyAddedResponseHandler
internal typealias RenewalSignSend = RenewalSignResponseHandler
internal typealias RenewalSignSuccess = RenewalSignSuccessMapper
internal typealias UserOccupationSubscriber = UserOccupationResponseHandler
internal typealias UserSettingInfoSubscriber = UserSettingInfoResponseHandler
internal typealias WearDressSubscriber = WearDressResponseHandler
internal typealias WearMedalCallback = WearMedalResultHandler
internal typealias WearMedalResultSubscriber = WearMedalResponseHandler
internal typealias WearDressCallback = WearDressSuccessHandler
internal typealias VideoPlayListVideoSortSubscriber = MyStaredVideoSortResponseHandler
internal typealias ValidateInviteCodeSubscriber = RecoverLogoffResponseHandler
internal typealias ChannelsSendCallback = ChannelsHandler
internal typealias MomentsSendCallback = LoadMomentsResponseHandler

/** Hands the sorted list's response data on unchanged. */
internal class VideoPlayListVideoSortCallback(private val onSuccess: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(data: Any?) = onSuccess(data)
}

/** The arguments of a request that has none of its own. */
internal val EmptyParams: Map<String, Any?> = emptyMap()
