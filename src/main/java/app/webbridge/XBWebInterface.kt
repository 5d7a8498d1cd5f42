/*
 * Serves a WebView's JavaScript through @JavascriptInterface methods, which Android calls off the
 * main thread. Each method either returns a JSON string built from app models or hands an action
 * to the host activity, with UI work such as joinChannel posted through runOnUiThread. The
 * installed app markets are probed once, on first use, into marketMap. openMarketApp then reads
 * that map through findMarket's fallback chain and shows a dialog for the market it picks.
 */
package app.webbridge

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.room.dialog.DispatchTaskLambda
import app.room2.SelectDialog
import app.util.CollectionUtil
import statusbar.StatusBarUtils
import app.util.StringUtils
import app.util.toast.CommonUtils
import com.google.gson.Gson
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TreeMap

/**
 * activity hosts every intent, dialog and finish call; imageDownloader gets the raw URL that
 * downImg receives.
 */
public class XBWebInterface(val activity: FragmentActivity, val imageDownloader: (String) -> Unit) {

    /**
     * Candidate market packages, probed in this order when marketMap is first built.
     */
    private val marketPackages: ArrayList<String> = arrayListOf("com.bbk.appstore", "com.xiaomi.market", "com.oppo.market", "com.huawei.appmarket", "com.tencent.android.qqdownloader")

    /**
     * Built lazily on first access and keyed by each returned pair's first element; a package for
     * which null comes back is left out.
     */
    private val marketMap: Map<String?, Pair<*, *>> by lazy({
        val map = HashMap<String?, Pair<*, *>>()
        marketPackages.forEach{
            packageName: String ->
            val pair: Pair<*, *>? = CommonUtil.getInstalledMarketPackageNames(activity, packageName)
            if (pair != null) {
                map.put(pair.first as String, pair)
            }
        }
        map
    })

    /**
     * Tries the requested package, then qqdownloader, then any key of the HashMap, whose order is
     * unspecified. It returns null only when the map is empty. Example: findMarket(null) with only
     * the Xiaomi market installed misses twice and then returns the Xiaomi entry.
     */
    private fun findMarket(packageName: String?): Pair<*, *>? {
        var market: Pair<*, *>? = marketMap[packageName]
        if (market == null) market = marketMap["com.tencent.android.qqdownloader"]
        if (market == null) market = marketMap[marketMap.keys.firstOrNull()]
        return market
    }

    @JavascriptInterface
    public fun appInfo(): String {
        BLog.d("XBWebInterface", "appInfo")
        val onlineConfig = Models.mainModel.onlineConfig
        var wsHost: String? = null
        val socketServerUri = onlineConfig?.socketServerUri
        if (socketServerUri != null) {
            // The +1 keeps the '/' that StringUtils.lastIndexOf finds inside the substring taken
            // for wsHost.
            val end = StringUtils.lastIndexOf(socketServerUri, '/', 6, false) + 1
            wsHost = socketServerUri.substring(0, end)
        }
        val tokenPair = Pair("token", Models.userModel.loginToken)
        val iso = Models.iso
        val locale = Locale.ROOT
        // Locale.ROOT makes the upper-casing independent of the device locale.
        val country = iso.uppercase(locale)
        val countryPair = Pair("country", country)
        val lang = Models.lang
        val langPair = Pair("lang", lang)
        val millisPerSecond = 1000.toLong()
        // Whole seconds since the epoch, so 1700000000123 ms becomes "1700000000".
        val timestamp = (System.currentTimeMillis() / millisPerSecond).toString()
        val timestampPair = Pair("timestamp", timestamp)
        val versionPair = Pair("version", "3")
        val osPair = Pair("os", "0")
        val appVersionPair = Pair("appVersion", "2.19.4")
        val versionCode = 219004
        val appVersionCodePair = Pair("appVersionCode", versionCode)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
        val statusBarHeightPair = Pair("statusBarHeight", statusBarHeight)
        val hostPair = Pair("host", Persistent.envHostValue)
        val wsHostPair = Pair("wsHost", wsHost)
        val map = CollectionUtil.mapOf(tokenPair, countryPair, langPair, timestampPair, versionPair, osPair, appVersionPair, appVersionCodePair, statusBarHeightPair, hostPair, wsHostPair)
        val json = Gson().toJson(map)
        return json
    }

    @Suppress("UNCHECKED_CAST")
    @JavascriptInterface
    public fun appSignForWeb(args: String): String {
        BLog.d("XBWebInterface", "appSignForWeb:" + args)
        val gson = Gson()
        val map = gson.fromJson(args, Map::class.java) as Map<String, Any?>
        val sb = StringBuffer()
        // The TreeMap sorts keys in natural String order, so the signature does not depend on the
        // order of keys in the JSON.
        val stringObjectMap = TreeMap<String, Any?>(map)
        val iterator = stringObjectMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // Null values are skipped. Lists go back through Gson as JSON, and other objects go in
            // through toString.
            if ((value is String) || (value is Number)) {
                // An integral Double such as 5.0 is written as "5", while 2.5 stays "2.5".
                val text = if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()
                sb.append(key + "=" + text + "&")
            } else if ((value is List<*>) || (value is Array<*>)) {
                sb.append(key + "=" + gson.toJson(value) + "&")
            } else if (value is Boolean) {
                sb.append(key + "=" + value + "&")
            } else if (value != null) {
                sb.append(key + "=" + value + "&")
            }
        }
        var signSource: String
        // With no usable entries, only the salt is hashed.
        if (sb.length == 0) {
            signSource = "SIGN_SALT_PLACEHOLDER"
        } else {
            // Drops the trailing '&'. For example, {"b":2,"a":"x","c":null} gives "a=x&b=2", which
            // is then followed by the salt.
            val joined = sb.substring(0, sb.length - 1)
            signSource = StringUtils.trim(joined).toString() + "SIGN_SALT_PLACEHOLDER"
        }
        val md5: ByteArray
        try {
            val bytes = signSource.toByteArray(Charsets.UTF_8)
            try {
                val messageDigest: MessageDigest? = MessageDigest.getInstance("MD5")
                messageDigest!!.reset()
                messageDigest!!.update(bytes)
                md5 = messageDigest!!.digest()
            } catch (e: NoSuchAlgorithmException) {
                println("NoSuchAlgorithmException caught!")
                System.exit(-1)
                return null as String
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null as String
        }
        val sign = md5.joinToString("", transform = HexByteFormatter.HEX_FORMATTER)
        val jSONObject = JSONObject()
        jSONObject.put("sign", sign)
        // The reply has the form {"sign":"<32 hex chars>"}.
        return jSONObject.toString()
    }

    @JavascriptInterface
    public fun closeWebPage(): Unit {
        activity.finish()
    }

    @JavascriptInterface
    public fun downImg(url: String): Unit {
        // The URL is passed on unchanged; what is done with it is up to the constructor's
        // callback.
        imageDownloader(url)
    }

    @JavascriptInterface
    public fun joinChannel(channelId: String, flag: Boolean): Unit {
        // WebUiTask in mode 0 does the join on the UI thread, because this method runs on a
        // JavaScript bridge thread.
        activity.runOnUiThread(WebUiTask(this, channelId, flag))
    }

    @JavascriptInterface
    public fun jumpQqGroup(url: String): Unit {
        // The URL is opened with a VIEW intent in a new task.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    @JavascriptInterface
    public fun openMarketApp(): Unit {
        // The toast does not return early; with an empty map findMarket gives null, so no dialog
        // opens.
        if (marketMap.isEmpty()) {
            CommonUtils.showCommonToast("\u4f60\u672a\u5b89\u88c5\u5e94\u7528\u5546\u5e97\u54e6")
        }
        val manufacturer = Build.MANUFACTURER
        // The upper-cased manufacturer is matched by substring in this order: HUAWEI, VIVO, OPPO,
        // XIAOMI. For example, "Xiaomi" becomes "XIAOMI" and prefers the Xiaomi market, still
        // falling back inside findMarket.
        val market: Pair<*, *>? = if (manufacturer != null && StringUtils.contains(manufacturer.uppercase(), "HUAWEI", false)) {
            findMarket("com.huawei.appmarket")
        } else {
            if (manufacturer != null && StringUtils.contains(manufacturer.uppercase(), "VIVO", false)) {
            findMarket("com.bbk.appstore")
        } else {
            if (manufacturer != null && StringUtils.contains(manufacturer.uppercase(), "OPPO", false)) {
            findMarket("com.oppo.market")
        } else {
            if (manufacturer != null && StringUtils.contains(manufacturer.uppercase(), "XIAOMI", false)) {
            findMarket("com.xiaomi.market")
        } else {
            findMarket(null)
        }
        }
        }
        }
        if (market != null) {
            // The pair's first element is the package to open, and its second is the name shown in
            // the dialog text.
            val packageName = market.first as String
            val marketName = market.second as String
            val selectDialog = SelectDialog(activity, 14, false)
            selectDialog.content = "\u5373\u5c06\u8df3\u8f6c\u81f3" + marketName
            selectDialog.leftButtonBackground = null
            selectDialog.leftButtonTextColor = null
            selectDialog.leftButtonText = "\u53d6\u6d88"
            selectDialog.rightButtonBackground = null
            selectDialog.rightButtonTextColor = null
            selectDialog.rightButtonText = "\u786e\u5b9a"
            selectDialog.leftAction = null
            // Only the right button has an action: it runs DispatchTaskLambda with this interface
            // and the chosen package.
            selectDialog.rightAction = { DispatchTaskLambda(8, this, packageName).invoke() }
            selectDialog.show()
        }
    }

    @JavascriptInterface
    public fun shareThird(json: String): Unit {
    }

    @JavascriptInterface
    public fun showUserInfo(userId: String): Unit {
        // The user id is passed as the "user_id" extra, along with "appoint_page" set to 0.
        val intent = Intent(activity, UserDetailActivityNew::class.java)
        intent.putExtra("user_id", userId)
        intent.putExtra("appoint_page", 0)
        activity.startActivity(intent)
    }
}
