/*
 * A settings screen. It inflates its layout, collects every required child view into a
 * SettingBinding, and wires each row to open a web page, another screen, a cache cleanup page or
 * an update download. Region rows (personal info, third-party sharing, teen mode) are shown and
 * wired only when Models.isChina() is true. The float-ball and keep-screen switches write straight
 * to Persistent. onResume then reconciles the float-ball flag with the overlay permission and
 * refreshes the phone and identity labels. The binding is assigned only in onCreate, so every
 * method that reads it must run after onCreate.
 */
package com.aldavia.boba.home.mine

import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import app.adapter.SettingBinding
import app.boba.callbacks.FloatBallResetAction
import app.core.AppNavigator
import app.data.MiscUtils
import app.dispatch2.TaskDispatcher
import app.titlebar.ToolbarTitle
import app.tracker.UpdateDialogManager
import rom.CursorUtil
import statusbar.StatusBarUtils
import app.util.recycler.hide
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import floatball.FloatBallManager

class SettingActivity : TextTitleBarActivity() {
    companion object {
        /**
         * Passed as the third argument of each four-argument startWebActivity call below; the
         * cache row uses the two-argument form instead.
         */
        const val defaultFlag = 0
    }

    /**
     * Assigned once in onCreate before any listener is attached; onResume, refreshIdentityState
     * and syncFloatBallSwitch read it and would throw UninitializedPropertyAccessException if
     * called earlier.
     */
    private lateinit var binding: SettingBinding

    /**
     * Starts at 0, so the first read of isFastClick compares against the epoch and reports a slow
     * click.
     */
    private var lastClickMillis = 0L

    /** True for a click within 500 ms of the previous one; each read records the time. */
    val isFastClick: Boolean
        get() {
            val now = System.currentTimeMillis()
            val fast = now - lastClickMillis < 500
            // The time is recorded even when the click counts as fast. Reads at 1000, 1300 and
            // 1700 ms give gaps of 300 and 400, so both later reads are fast. A steady stream of
            // taps under 500 ms apart is rejected until the user pauses.
            lastClickMillis = now
            return fast
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent. The root is cast to ScrollView when the binding is built, so
        // a layout with a different root type throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // Look up every required child view; the id of the first missing one is reported.
        var missingId = R.id.activity_delete_account_ll
        // Labelled run block. The first absent view makes the whole block return null through
        // return@bind, leaving missingId on that view's id. Each id must be assigned before its
        // lookup, or the error names the wrong view.
        val bound: SettingBinding? = run bind@{
            val activityDeleteAccountLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_guidelines_ll
            val activityGuidelinesLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_login_user_agreement_ll
            val activityLoginUserAgreementLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_about
            val activitySettingAbout = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_about_tv
            // Only checked for presence; the view is not kept in the binding.
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.activity_setting_cache_ll
            val activitySettingCacheLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_cache_tv
            val activitySettingCacheTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.activity_setting_edition_ll
            val activitySettingEditionLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_edition_tv
            val activitySettingEditionTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.activity_setting_floatball_Ll
            val activitySettingFloatballLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_floatball_switch
            val activitySettingFloatballSwitch = ViewFinder.findChildViewById(missingId, view) as Switch? ?: return@bind null
            missingId = R.id.activity_setting_identify_ll
            val activitySettingIdentifyLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_identify_state
            val activitySettingIdentifyState = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.activity_setting_keepscreen_Ll
            val activitySettingKeepscreenLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_keepscreen_switch
            val activitySettingKeepscreenSwitch = ViewFinder.findChildViewById(missingId, view) as Switch? ?: return@bind null
            missingId = R.id.activity_setting_Offline_tv
            val activitySettingOfflineTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.activity_setting_phone_verification
            val activitySettingPhoneVerification = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_teenmode_ll
            val activitySettingTeenmodeLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.activity_setting_teenmode_state
            val activitySettingTeenmodeState = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.activity_setting_verification_state
            val activitySettingVerificationState = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.empty_View
            // Presence check only, like the about text view above.
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = R.id.identify_teenmode_margin_bottom
            // Not cast, so any View type is accepted for this id.
            val identifyTeenmodeMarginBottom = ViewFinder.findChildViewById(missingId, view) ?: return@bind null
            missingId = R.id.llPersonalInfo
            val llPersonalInfo = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.llPrivacy
            val llPrivacy = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.llSecurity
            val llSecurity = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.llThirdPartyShare
            val llThirdPartyShare = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = R.id.switchlanguage_layout
            val switchlanguageLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            SettingBinding(
                view as ScrollView,
                activityDeleteAccountLl, activityGuidelinesLl, activityLoginUserAgreementLl, activitySettingAbout,
                activitySettingCacheLl, activitySettingCacheTv, activitySettingEditionLl, activitySettingEditionTv,
                activitySettingFloatballLl, activitySettingFloatballSwitch, activitySettingIdentifyLl,
                activitySettingIdentifyState, activitySettingKeepscreenLl, activitySettingKeepscreenSwitch,
                activitySettingOfflineTv, activitySettingPhoneVerification, activitySettingTeenmodeLl,
                activitySettingTeenmodeState, activitySettingVerificationState, identifyTeenmodeMarginBottom,
                llPersonalInfo, llPrivacy, llSecurity, llThirdPartyShare, switchlanguageLayout
            )
        }
        // On a null binding the message uses the resource name of the id that failed, for example
        // a missing cache text view names activity_setting_cache_tv.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)

        // The privacy and security pages share one pattern: Models.policyHost plus a fixed path,
        // titled from a string resource.
        binding.llPrivacy.setOnClickListener {
            val url = Models.policyHost + "/policy/privacy-clause?appName=YOUR_APP_NAME"
            AppNavigator.startWebActivity(url, resources.getString(R.string.boba_privacy_protection_guidelines), defaultFlag, false)
        }
        binding.llSecurity.setOnClickListener {
            val url = Models.policyHost + "/policy/safe-policy?appName=YOUR_APP_NAME"
            AppNavigator.startWebActivity(url, resources.getString(R.string.boba_policy), defaultFlag, false)
        }

        // Outside this region both rows become GONE and get no click listeners.
        if (Models.isChina()) {
            binding.llPersonalInfo.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    AppNavigator.startPersonalInfoActivity()
                }
            }
            binding.llThirdPartyShare.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    AppNavigator.startThirdShareList()
                }
            }
        } else {
            binding.llPersonalInfo.visibility = View.GONE
            binding.llThirdPartyShare.visibility = View.GONE
        }

        // Built from Models.webHost, not policyHost as in the two rows above.
        binding.activityLoginUserAgreementLl.setOnClickListener {
            AppNavigator.startWebActivity(
                Models.webHost + "/moment-muse/backbone/policy/service.html",
                resources.getString(R.string.boba_user_services_agreement),
                defaultFlag,
                false
            )
        }
        binding.activityGuidelinesLl.setOnClickListener {
            val url = "https://policy.example/backbone/policy/community-guideline"
            AppNavigator.startWebActivity(url, resources.getString(R.string.boba_usePolicy), defaultFlag, false)
        }
        binding.activityDeleteAccountLl.setOnClickListener {
            AppNavigator.startDeleteAccountActivity()
        }
        binding.activityDeleteAccountLl.hide()
        binding.activitySettingAbout.setOnClickListener {
            AppNavigator.startAboutActivity()
        }

        // A failure while measuring the cache is printed and the label is left blank, so onCreate
        // continues.
        val cacheTxt = try {
            CommonUtils.getCacheSizeText(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.activitySettingCacheTv.text = cacheTxt
        binding.activitySettingEditionTv.text = "2.19.4"
        // A row tap only opens the float-ball screen while the ball is hidden; otherwise the tap
        // does nothing.
        binding.activitySettingFloatballLl.setOnClickListener {
            if (Persistent.floatBallHidden) {
                AppNavigator.startFloatBaseActivity()
            }
        }
        // isChecked already holds the toggled state when the click listener runs. The Persistent
        // flag must be written before requestFloatBallPermission, which reads it to decide between
        // hiding the window and checking permission.
        binding.activitySettingFloatballSwitch.setOnClickListener {
            val isChecked = binding.activitySettingFloatballSwitch.isChecked
            Persistent.floatBallHidden = !isChecked
            requestFloatBallPermission()
        }
        // Forwards the row tap to the switch, so toggling and saving go through the switch
        // listener below on both paths.
        binding.activitySettingKeepscreenLl.setOnClickListener {
            binding.activitySettingKeepscreenSwitch.performClick()
        }
        binding.activitySettingKeepscreenSwitch.setOnClickListener {
            Persistent.keepScreen = binding.activitySettingKeepscreenSwitch.isChecked
        }

        // Needs the binding, so it must come after the assignment above; onResume calls it again.
        refreshIdentityState()
        val onlineConfig = Models.mainModel.onlineConfig
        // A null online config counts as no verification requirement.
        binding.activitySettingIdentifyLl.visibility = if (onlineConfig != null && onlineConfig.requireIdentityVerification) View.VISIBLE else View.GONE
        binding.activitySettingIdentifyLl.setOnClickListener {
            AppNavigator.startRealNameVerificationActivity(-1, "")
        }

        binding.activitySettingIdentifyLl.hide()
        binding.activitySettingPhoneVerification.hide()
        if (Models.isChina()) {
            binding.activitySettingTeenmodeLl.setOnClickListener {
                AppNavigator.startTeenModeActivity(this)
            }
            binding.activitySettingTeenmodeLl.visibility = View.VISIBLE
            // A null identityInfo or a null adolescentMode both show the not-activated label.
            if (Models.userModel.identityInfo?.adolescentMode==true) binding.activitySettingTeenmodeState.text = resources.getString(R.string.boba_activated) else binding.activitySettingTeenmodeState.text = resources.getString(R.string.boba_not_activated)
        } else {
            binding.activitySettingTeenmodeLl.visibility = View.GONE
        }

        binding.activitySettingCacheLl.setOnClickListener {
            // Taps within 500 ms of the previous read are dropped, so a double tap opens the
            // cleanup page once.
            if (isFastClick) return@setOnClickListener
            AppNavigator.startWebActivity(Models.webHost + "/moment-muse/clean-up", null)
        }
        binding.activitySettingEditionLl.setOnClickListener {
            // Same download call as the one issued unconditionally when the screen is created.
            UpdateDialogManager.getInstance().downloadPackage(CommonUtils.getVersionUrl(), TaskDispatcher(3, this, binding))
        }
        binding.activitySettingOfflineTv.setOnClickListener {
            AppNavigator.logout()
        }

        UpdateDialogManager.getInstance().downloadPackage(CommonUtils.getVersionUrl(), TaskDispatcher(3, this, binding))

        binding.switchlanguageLayout.setOnClickListener {
            AppNavigator.startLanguageSettingActivity(this)
        }
        // Setting isChecked in code does not fire the OnClickListener, so this only shows the
        // saved value and does not write it back.
        binding.activitySettingKeepscreenSwitch.isChecked = Persistent.keepScreen
    }

    override fun setupTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(resources.getString(R.string.boba_my_information))
    }

    /**
     * Runs on every resume, so the phone label and the flag passed to openVerifyPhone follow the
     * latest bind state. The click is rebound each time, and a null bindState counts as not bound.
     */
    override fun onResume() {
        val bindState = Models.userModel.bindMobileState
        if (bindState != null && bindState.isBindMobile) {
            binding.activitySettingVerificationState.text = resources.getString(R.string.boba_bound)
            setDebouncedClick(binding.activitySettingPhoneVerification) {
                AppNavigator.openVerifyPhone(true)
            }
        } else {
            binding.activitySettingVerificationState.text = resources.getString(R.string.boba_not_bound)
            setDebouncedClick(binding.activitySettingPhoneVerification) {
                AppNavigator.openVerifyPhone(false)
            }
        }
        super.onResume()
        // Placed after super.onResume, so returning from the overlay permission screen updates the
        // switch.
        syncFloatBallSwitch()
        refreshIdentityState()
    }

    /**
     * A null identityInfo or a null identityVerified both give the not-verified label.
     */
    fun refreshIdentityState() {
        val verified = Models.userModel.identityInfo?.identityVerified == true
        binding.activitySettingIdentifyState.text = if (verified) getResources().getString(R.string.boba_alr_verified) else getResources().getString(R.string.boba_not_alr_verified)
    }

    /**
     * A hidden ball only closes the window. Otherwise the overlay permission is checked: on Flyme
     * ROMs through CursorUtil, elsewhere through Settings.canDrawOverlays. The dialog appears only
     * when permission is missing, and nothing more happens here when permission is present.
     */
    fun requestFloatBallPermission() {
        if (Persistent.floatBallHidden) {
            AppNavigator.hideFloatWindow()
            return
        }

        val hasPermission = if (MiscUtils.isFlymeRom()) CursorUtil.hasOverlayPermission(this)
        else Settings.canDrawOverlays(this)
        if (!hasPermission) {
            FloatBallManager.showPermissionDialog(
                this,
                { AppNavigator.startFloatBaseActivity() },
                FloatBallResetAction(this)
            )
        }
    }

    fun syncFloatBallSwitch() {

        // Must match the permission check in requestFloatBallPermission.
        val hasPermission = if (MiscUtils.isFlymeRom()) CursorUtil.hasOverlayPermission(this)
        else Settings.canDrawOverlays(this)
        // Missing permission forces the ball hidden, but having permission never unhides it. No
        // permission gives hidden=true and an unchecked switch. Permission with hidden=false keeps
        // it shown and checked. Permission with hidden=true stays hidden.
        Persistent.floatBallHidden = !hasPermission || Persistent.floatBallHidden
        binding.activitySettingFloatballSwitch.isChecked = !Persistent.floatBallHidden
    }

}
