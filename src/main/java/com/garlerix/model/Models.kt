/*
 * Holds the app's shared models and clients, plus the main-thread handler, the language and SIM
 * country fields and a weakly held context. initModels must run first. It reads the SIM country
 * into iso, stores the chosen server host in Persistent.envHostValue and service.baseUrl, and then
 * connects the user and channel models. checkLoginUser guards code that needs a logged-in user and
 * an online config. When either is missing, it shows a toast, reports the state, closes every
 * activity it can find and relaunches the app. The post helpers queue work on the main thread
 * through the single handler.
 */
package com.garlerix.model

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.config.AppContext
import views.ViewFinder
import common.UserIdUtils
import com.zendelio.obs.R

import java.lang.ref.WeakReference
import java.util.LinkedList

import tv.danmaku.android.log.BLog

/**
 * Silences the lint warning about static fields that hold context-bearing objects inside this
 * singleton.
 */
@SuppressLint("StaticFieldLeak")
object Models {

    internal val service = Service()
    val connection = Connection()
    val mainModel = MainModel()
    val momentModel = MomentModel()
    val userModel = UserModel()
    val musicModel = MusicModel()
    internal val messageClient = MessageClient()
    val messageModel = MessageModel()
    val channelMedia = MediaClient()
    val channelModel = ChannelModel()
    val tarotModel = TarotModel()
    val pkModel = PKModel()
    val familyModel = FamilyModel()
    val dressModel = DressModel()
    val payModel = PayModel()
    /**
     * CinemaModel shares the same MediaClient instance as channelMedia, so it must be declared
     * after channelMedia, because object properties initialise in declaration order.
     */
    val cinemaModel = CinemaModel(channelMedia)
    val playWithModel = PlayWithModel()
    val privateChatModel = PrivateChatModel()
    val pushMessageHandler = PushMessageHandler()

    /**
     * Both post overloads run their actions on the UI thread through this main-looper handler.
     */
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var lang = ""
    var iso = ""
    /**
     * Held weakly so it never keeps a context alive, which means the context getter below throws
     * when it was never set or has been cleared.
     */
    var weakContext = WeakReference<Context?>(null)

    val apiBaseUrl : String
        get() {
            // Yields an empty string while service.baseUrl is null, for example before initModels
            // has run.
            return service.baseUrl.orEmpty()
        }

    /** Host of the app's web pages: the environment's host (a setting), without a trailing "/". */
    val webHost: String
        get() = Persistent.envHostValue.trimEnd('/')

    /** Host of the policy pages; the same environment host. */
    val policyHost: String
        get() = webHost

    /**
     * Removes every added fragment in one transaction and commits it synchronously, allowing state
     * loss so it still runs after state was saved. An empty transaction is skipped.
     */
    private fun removeAllFragmentImmediately(activity: FragmentActivity) {
        BLog.e("tag", "removeAllFragmentImmediately start")
        val transaction = activity.supportFragmentManager.beginTransaction()
        val fragments = activity.supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isAdded) {
                BLog.e("tag", "remove fragment=${fragment.javaClass.name}")
                transaction.remove(fragment)
            }
        }
        if (!transaction.isEmpty) {
            transaction.commitNowAllowingStateLoss()
        }
        BLog.e("tag", "removeAllFragmentImmediately end")
    }

    /**
     * Returns true only when both loggedUser and onlineConfig are set. Otherwise it tears down the
     * given activity and all others, relaunches the app and returns false, so callers should stop
     * their work when it returns false.
     */
    fun checkLoginUser(activity: FragmentActivity?) : Boolean {
        if (userModel.loggedUser != null && mainModel.onlineConfig != null) {
            return true
        }

        // Toast提示登录数据错误
        val errorMsg = UserIdUtils.getString(R.string.text_data_error, "getApplicationContext(...)", "getString(...)")
        if (!errorMsg.isBlank()) {
            try {
                val appContext = ViewFinder.appContext()
                Toast.makeText(appContext, errorMsg, Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
                BLog.w("showToast fail", ex)
            }
        }
        // The message includes both values so the report shows which of them was null.
        reportToBugly(Exception("checkLoginUser false, loggedUser=${userModel.loggedUser}, onlineConfig=${mainModel.onlineConfig}"))

        if (activity != null) {
            removeAllFragmentImmediately(activity)
            activity.finish()
        }

        val appVal  = com.blankj.utilcode.util.TrackedActivities.tracked
        // The loop walks a copy, so it does not depend on later changes to the tracked list.
        val finishActivities = if (appVal.list.isNotEmpty()) {
            LinkedList(appVal.list)
        } else {
            // No tracked activities: read them from ActivityThread via reflection
            val list = LinkedList<Activity>()
            var topActivityOrApp: Activity? = null
            // Reads ActivityThread's private mActivities map. The first record whose paused flag
            // is false becomes the top activity and is placed at the head of the list. Records
            // before it that are paused, and every record after it, follow in map order.
            run reflect@{
                try {
                    val activityThread = com.blankj.utilcode.util.TrackedActivities.currentActivityThread()
                    val mActivitiesField = activityThread.javaClass.getDeclaredField("mActivities")
                    mActivitiesField.isAccessible = true
                    val mActivities = mActivitiesField[activityThread]
                    if (mActivities !is Map<*, *>) return@reflect
                    for (activityRecord in mActivities.values) {
                        val activityRecordClass: Class<*> = activityRecord!!.javaClass
                        val activityField = activityRecordClass.getDeclaredField("activity")
                        activityField.isAccessible = true
                        val activity = activityField[activityRecord] as Activity
                        if (topActivityOrApp == null) {
                            val pausedField = activityRecordClass.getDeclaredField("paused")
                            pausedField.isAccessible = true
                            if (!pausedField.getBoolean(activityRecord)) {
                                topActivityOrApp = activity
                            } else {
                                list.add(activity)
                            }
                        } else {
                            list.add(activity)
                        }
                    }
                } catch (e: Exception) {
                    // A reflection failure is only logged, and any activities collected before it
                    // are still finished.
                    Log.e("UtilsActivityLifecycle", "getActivitiesByReflect: " + e.message)
                }
                topActivityOrApp?.let { list.addFirst(it) }
            }
            // The found activities are added to the tracked list, and a copy of that list is what
            // gets finished.
            appVal.list.addAll(list)
            LinkedList(appVal.list)
        }

        for (activity in finishActivities) {
            activity.finish()
            // Finishing with zero animations closes each activity without a transition before the
            // relaunch.
            activity.overridePendingTransition(0, 0)
        }
        com.blankj.utilcode.util.AppUtils.relaunchApp(true)

        return false
    }

    fun recordThrowable(throwable: Throwable) {
        // Does nothing until throwableRecorder is assigned.
        throwableRecorder?.invoke(throwable)
    }

    fun reportToBugly(throwable: Throwable) {
        // Forwards to appQualityTracer when it is set. The log line is written even when no tracer
        // is assigned.
        appQualityTracer?.invoke(throwable)
        Log.d("httpErrorReport", "report success ${throwable.message}")
    }

    var throwableRecorder : ((Throwable)->Unit)? = null
    var appQualityTracer : ((Throwable)->Unit)? = null

    val context : Context get() = weakContext.get()!!

    fun initModels(mcc: Int, baseUrl: String, appVersion: String) {
        val context = AppContext.app
        // the country of the device's SIM card (lower case; empty without one)
        iso = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
        // The host is the setting boba.server.url when given, else chosen from mcc, and stored in
        // Persistent.envHostValue before being copied to service.baseUrl, which apiBaseUrl reads.
        Persistent.envHostValue = System.getProperty("boba.server.url") ?: if (Models.isMccChina(mcc)) {
            "https://api.bobavoice.com/"
        } else {
            "https://api.dearlive.me/"
        }
        // Reading the stored value back keeps service.baseUrl equal to what webHost returns, apart
        // from the trailing slash.
        val envHostValue = Persistent.envHostValue
        service.baseUrl = envHostValue

        // Runs after service.baseUrl is set, so the base URL is already in place when these models
        // connect.
        userModel.connectModels()
        channelModel.connectModels()
    }

    fun post(action: ()->Unit){
        handler.post { action() }
    }

    fun post(delayMillis: Long,action: ()->Unit){
        handler.postDelayed({ action() }, delayMillis)
    }

    fun isEmptyCard() : Boolean {
        // True when no SIM country is known, meaning iso is blank or "0".
        return iso.isBlank() || iso == "0"
    }

    fun isChina() : Boolean {
        // Also true for "0", so an iso of "0" counts both as an empty card and as China.
        return iso == "cn" || iso == "0"
    }

    fun isMccChina(mcc: Int): Boolean {
        // An mcc of 0 is treated like 460, so it selects the first host in initModels.
        return mcc == 460 || mcc == 0
    }

    fun signOfArgs(args: Map<String,String>) : String {
        // Signing is done by service, and this method only forwards the map.
        return service.signOfArgs(args)
    }

}
