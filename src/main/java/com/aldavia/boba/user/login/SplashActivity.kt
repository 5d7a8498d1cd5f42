package com.aldavia.boba.user.login

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.XBBaseDialogFragment
import app.core.AppNavigator
import app.core.GuestContext
import app.insets.BottomMarginInsetListener
import app.login2.SplashAgreementCallback
import app.login2.SplashMediaCompletionListener
import app.login2.SplashOnlineConfigCallback
import app.util.StringUtils
import app.util.AppUtils
import app.util.toast.CommonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.AgreementDialogFragment
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import tv.danmaku.android.log.BLog

/**
 *  启动页面
 */
class SplashActivity : FragmentActivity() {

    /**
     * Held so that onDestroy can release the player; it stays null if creating the player threw.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Skips the load when a config is already held: with onlineConfig present it goes straight to
     * checkAutoLogin, otherwise it starts loading and passes this activity to
     * SplashOnlineConfigCallback.
     */
    fun loadOnlineConfig2() {
        Log.d("SplashActivity", "==> loadOnlineConfig")
        val mainModel = Models.mainModel
        if (mainModel.onlineConfig == null) {
            mainModel.loadOnlineConfig(SplashOnlineConfigCallback(this))
        } else {
            checkAutoLogin()
        }
    }

    /**
     * Has three outcomes in priority order. An existing logged-in user is routed as a successful
     * login with an empty message. A possible auto-login is routed with its own success flag and
     * message. Otherwise the login fragment is shown.
     */
    fun checkAutoLogin() {
        if (Models.userModel.loggedUser != null) {
            // 已登录过
            navigateAfterLogin("", true)
            return
        }
        if (Models.userModel.canAutoLogin) {
            Models.userModel.autoLogin { isSuccess, message, _ -> navigateAfterLogin(message, isSuccess) }
        } else {
            showLoginFragment()
        }
    }

    fun navigateAfterLogin(message: String, isLogin: Boolean) {
        val userModel = Models.userModel
        val method = userModel.loginMethod
        if (method != null) {
            val name = method.name
        }
        // A new user, or one whose id matches lackInfoUserId while lacking an invite code, is sent
        // to BoBaProfileActivity, and the method returns before any extra-based routing.
        if (isLogin) {
            val user = userModel.loggedUser
            if (user != null) {
                val isNewUser: Boolean = userModel.isNew
                if (isNewUser || (Persistent.lackInfoUserId == userModel.loggedUser?.userId && !userModel.hasInviteCode)) {
                    startActivity(Intent(this, BoBaProfileActivity::class.java))
                    return
                }
            }
            // 判断当前的启动打开头参数，跳转对应的界面。
            val from = intent.getStringExtra("type")
            val oid = intent.getStringExtra("oid")
            val name = intent.getStringExtra("name")
            val oidIcon = intent.getStringExtra("oidIcon")
            val channelId = intent.getStringExtra("channelId")
            val lockRoom = intent.getStringExtra("lockRoom")
            val linkValue = intent.getStringExtra("linkValue")
            val title = intent.getStringExtra("title")
            // A non-empty "type" extra forwards the matching extras to MainActivity: "1" copies
            // title and linkValue, "2" copies channelId and lockRoom, and "3" copies oid, name and
            // oidIcon. "0" and any other value carry only the type itself.
            if (!TextUtils.isEmpty(from)) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("type", from)
                when (from) {
                    "0" -> {}

                    "1" -> {
                        intent.putExtra("title", title)
                        intent.putExtra("linkValue", linkValue)
                    }

                    "2" -> {
                        intent.putExtra("channelId", channelId)
                        intent.putExtra("lockRoom", lockRoom)
                    }

                    "3" -> {
                        intent.putExtra("oid", oid)
                        intent.putExtra("name", name)
                        intent.putExtra("oidIcon", oidIcon)
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else {
                AppNavigator.openMainActivity(1, true)
            }
        } else
            showLoginFragment()
        // Toasts only for failed logins that came with text, such as a failed auto-login with a
        // message. The already-logged-in path passes true and an empty string, so it never toasts.
        if (!isLogin && message.isNotEmpty()) {
            AppNavigator.showToast(message)
        }
    }


    /**
     * Any exception while creating or starting the player is logged and swallowed. The finally
     * block still moves on to config loading, so a failed sound does not stop the launch chain,
     * and the sound plays while the config loads.
     */
    fun playStartSound() {
        try {
            @Suppress("DEPRECATION")
            val player = MediaPlayer.create(this, R.raw.start).apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
                )
                isLooping = false
                start()
            }
            mediaPlayer = player
            player.setOnCompletionListener(SplashMediaCompletionListener(this))
        } catch (e: Exception) {
            Log.e("MediaPlayer", "SplashActivity ==> ${e.message}")
        } finally {
            //加载配置之后再进行自动登录
            loadOnlineConfig2()
        }
    }

    /**
     * The guestContext extra is passed on only when it is a GuestContext; any other or absent
     * value becomes null in the bundle. commitAllowingStateLoss lets this run from async callbacks
     * even after state was saved, at the cost of that transaction not being restored.
     */
    fun showLoginFragment() {
        val bundle = Bundle()
        val arg = intent.getSerializableExtra("guestContext")
        val context = arg as? GuestContext
        bundle.putSerializable("guestContext", context)
        val fragment: Fragment = BobaLoginFragment()
        fragment.setArguments(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, "BobaLoginFragment")
        transaction.commitAllowingStateLoss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with code 257 and non-null data are handled. The country phone code is
        // posted on countryPhoneCodeEvent and may be null if that extra is missing.
        if (data != null && resultCode == 257) {
            val phoneCode = data.getStringExtra("countryPhoneCode")
            val countryName = data.getStringExtra("countryName")
            LiveEventBus.get<String?>("countryPhoneCodeEvent").post(phoneCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setLightStatusBar(this)
        setContentView(R.layout.activity_splash)
        val splashContainer: View = this.findViewById<View>(R.id.splash_root)!!
        val splashAppName = findViewById<View>(R.id.tv_splash_app_name)!!
        // The bottom margin is read from the layout before any insets apply and is handed to the
        // listener as its base; requestApplyInsets then forces a first dispatch.
        val layoutParams = splashAppName.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = layoutParams.bottomMargin
        val listener = BottomMarginInsetListener(splashAppName, bottomMargin)
        ViewCompat.setOnApplyWindowInsetsListener(splashContainer, listener)
        ViewCompat.requestApplyInsets(splashContainer)

        // Deep link bobaapp://code/...: keep at most the first 4 characters of the path
        val data = intent.data
        val path = data?.path
        if (data != null && data.scheme == "bobaapp" && data.host == "code") {
            if (path != null) {
                var code = StringUtils.removePrefix(path, "")
                // Longer codes are cut to their first 4 characters, so a 6-character code keeps
                // only 4; shorter codes are kept whole.
                if (code.length > 4) {
                    code = code.substring(0, 4)
                }
                CommonUtils.schemeCode = code
            }
            BLog.i("parseFromScheme", "code=${CommonUtils.schemeCode} uri=$data")
        }

        // The flag is read before it is cleared, so only the first launch reports first=1 and
        // every later launch reports 0.
        val isFirstOpen = if (Persistent.isFirstOpen) 1 else 0
        if (Persistent.isFirstOpen) {
            Persistent.isFirstOpen = false
        }
        StatisticsCenter.addEvent("app_open", mapOf("first" to isFirstOpen))

        val mcc = resources.configuration.mcc
        val isChinaMCC = Models.isMccChina(mcc)
        val accepted = Persistent.acceptAgreement

        // The agreement dialog replaces the sound step entirely, and continuing the launch chain
        // is then left to SplashAgreementCallback.
        if (isChinaMCC && !accepted) {
            val dialogFragment = AgreementDialogFragment()
            dialogFragment.binding = SplashAgreementCallback(this)
            XBBaseDialogFragment.showDialog(dialogFragment, supportFragmentManager, "AgreementDialogFragment")
        } else {
            playStartSound()
        }
    }

    override fun onResume() {
        AppUtils.applyScreenAdaptation(this@SplashActivity, this.application)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulled after release so that the released player is not touched again.
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
