package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.config.AppContext
import app.util.toast.CommonUtils
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.mine.DeleteAccountActivity
import com.aldavia.boba.home.mine.verify.IdentityVerifyActivity
import com.aldavia.boba.home.mine.verify.VerifyPhoneActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.ResultCode
import com.garlerix.model.UserModel
import com.aldavia.boba.R
import com.aldavia.boba.controller.JoinRoomFragment
import floatball.FloatBallManager
import app.login.WebUrls
import app.boba.callbacks.SettingsClickListener
import com.aldavia.boba.home.mine.SettingActivity

/**
 * Opens the app's screens. Calls without a context start from the Application, in a new task.
 * Some callers still pass the default-argument mask of the decompiled call as a last Int; it is
 * named defaultMask below and not used.
 */
object AppNavigator {

    private fun start(context: Context?, intent: Intent) {
        val from = context ?: AppContext.app
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    private fun intentOf(context: Context?, cls: Class<*>) = Intent(context ?: AppContext.app, cls)

    fun showToast(message: String?) = CommonUtils.showCommonToast(message)

    val lifecycleCallbacks: AppLifecycleCallbacks
        get() = AppLifecycleCallbacks

    /** Opens RoomActivity; createType, createId and createName describe a room to create. */
    fun openRoom(
        eventType: EventType,
        channelId: String?,
        password: String?,
        createType: ChannelModel.Type? = null,
        createId: Int? = null,
        createName: String? = null,
        extra: Bundle? = null,
        @Suppress("UNUSED_PARAMETER") defaultMask: Int = 0
    ) {
        val intent = intentOf(null, RoomActivity::class.java)
        extra?.let { intent.putExtras(it) }
        intent.putExtra("joinMethod", eventType.name)
        channelId?.let { intent.putExtra("channelId", it) }
        password?.let { intent.putExtra("password", it) }
        createType?.let { intent.putExtra("createType", it) }
        createId?.let { intent.putExtra("createId", it) }
        createName?.let { intent.putExtra("createName", it) }
        start(null, intent)
    }

    /**
     * Joins the channel, then opens its room; a failure shows the server's message. From a FragmentActivity the
     * join runs through its JoinRoomFragment (loading dialog, the PIN dialog of a locked room, the refusal panel).
     */
    fun joinRoomWithBundle(context: Context?, channelId: String?, locked: Boolean?, extra: Bundle?) {
        if (channelId.isNullOrEmpty()) return
        if (context is FragmentActivity) {
            val manager = context.supportFragmentManager
            val fragment = manager.findFragmentByTag("JoinRoomFragment") as JoinRoomFragment?
                ?: JoinRoomFragment().also { manager.beginTransaction().add(it, "JoinRoomFragment").commitNow() }
            return JoinRoomFragment.joinRoom(fragment, channelId, null, false, false, extra)
        }
        Models.channelModel.joinChannel(channelId, null) { code, message ->
            if (code == ResultCode.SUCCESS) {
                openRoom(EventType.Normal, channelId, null, extra = extra)
            } else {
                showToast(message)
            }
        }
    }

    fun joinRoom(
        context: Context?,
        channelId: String?,
        locked: Boolean? = null,
        @Suppress("UNUSED_PARAMETER") defaultMask: Int = 0
    ) = joinRoomWithBundle(context, channelId, locked, null)

    /** From the float ball: back into the room the user is still in. */
    fun refreshJoinRoom(activity: Activity) = openRoom(EventType.Return, null, null)

    /** Opens the room screen to create a room of the given type (null: let the user choose). */
    fun openJoinRoom(context: Context?, type: ChannelModel.Type?, roomId: Int?, name: String?) =
        openRoom(EventType.Create, null, null, type, roomId, name)

    fun openMainActivity(tab: Int = 0, isNewLoginUser: Boolean = false) {
        val intent = intentOf(null, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("tab", tab)
            .putExtra("isNewLoginUser", isNewLoginUser)
        start(null, intent)
    }

    /** Back to the splash screen, logged out, keeping what the guest was doing. */
    fun startSplashWithGuest(guestContext: GuestContext?) {
        val intent = intentOf(null, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("guestContext", guestContext)
        start(null, intent)
    }

    fun openAgreement(context: Context?, title: String?, url: String?) {
        val intent = intentOf(context, AgreementActivity::class.java)
            .putExtra("AgreementUrl", url)
            .putExtra("ActivityTitle", title)
        start(context, intent)
    }

    fun startWebActivity(url: String?, title: String?, flags: Int = 0, newTask: Boolean = false) {
        val intent = intentOf(null, AgreementActivity::class.java)
            .putExtra("AgreementUrl", url)
            .putExtra("ActivityTitle", title)
            .addFlags(flags)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        start(null, intent)
    }

    fun openVerifyPhone(verified: Boolean) =
        start(null, intentOf(null, VerifyPhoneActivity::class.java).putExtra("VERIFIED", verified))

    /** Teen mode from the settings screen: its own turn-on entry, the setting dialog out of teen mode. */
    fun startTeenModeActivity(activity: SettingActivity) =
        SettingsClickListener(activity, 8).onClick(activity.window.decorView)

    fun startRealNameVerificationActivity(status: Int, message: String?) =
        start(null, intentOf(null, IdentityVerifyActivity::class.java))

    fun startDeleteAccountActivity() = start(null, intentOf(null, DeleteAccountActivity::class.java))

    /** The personal-information list page, by the app language (CN, TW, else English). */
    fun startPersonalInfoActivity() = startWebActivity(
        byLang("https://oss.app.example/agreements/information_list"),
        AppContext.app.getString(R.string.boba_personal_info_collection)
    )

    /** The third-party sharing list page, by the app language (CN, TW, else English). */
    fun startThirdShareList() = startWebActivity(
        byLang("https://oss.app.example/agreements/third_party_list"),
        AppContext.app.getString(R.string.boba_personal_info_share)
    )

    private fun byLang(page: String) = when {
        Models.lang.equals("CN", true) -> "$page.html?v=1"
        Models.lang.equals("TW", true) -> page + "_tw.html?v=1"
        else -> page + "_en.html?v=1"
    }

    /** The about page, with the app language and version. */
    fun startAboutActivity() = startWebActivity(
        "https://h5.app.example/sweet/about?lang=" + Models.lang + "&versionCode=" + AppContext.counter +
            "&versionName=" + AppContext.pendingMessage + "&v=" + WebUrls.dateFormat.format(System.currentTimeMillis()),
        AppContext.app.getString(R.string.boba_about_us)
    )

    /** The system screen that grants the float ball's overlay permission. */
    fun startFloatBaseActivity() {
        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
            .setData(Uri.parse("package:" + AppContext.app.packageName))
        start(null, intent)
    }

    /** The language picker over the settings screen: its own language entry, whose choice the dialog applies. */
    fun startLanguageSettingActivity(activity: SettingActivity) =
        SettingsClickListener(activity, 10).onClick(activity.window.decorView)

    /** Takes the float ball off the screen. */
    fun hideFloatWindow() = FloatBallManager.hiddenFloatBall(AppContext.app)

    /** Logs the user out of this account; the logout handler then opens the splash screen. */
    fun logout() = Models.userModel.logout(UserModel.LogoutReason.SwitchAccount)
}
