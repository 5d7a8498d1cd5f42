/*
 * Runs the charm and fortune privacy settings screen. onCreate inflates the layout and checks
 * every required view one by one, throwing with the name of the first one missing. Once all views
 * are found, it builds the binding, sets the content view, and then wires the title bar listener
 * and observers for wallet, privacy and error data. It ends by starting a wallet refresh and a
 * privacy load. bindSwitchListeners attaches the two switch listeners, and it needs binding to be
 * assigned already.
 */
package com.aldavia.boba.home.mine

import app.wallet.vm.DiamondsViewModel
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.boba.callbacks.PrivacyUpdateHandler
import app.boba.callbacks.SwitchCheckedListener
import app.boba.callbacks.WalletVisibilityHandler
import com.google.android.material.switchmaterial.SwitchMaterial
import com.hjq.bar.TitleBar
import com.aldavia.boba.R
import com.aldavia.boba.app.BobaBaseActivity
import com.garlerix.model.Models
import app.download.CheckInScrollListener
import ranking.FunctionObserver
import settings.ActivityPrivacySettingBinding
import app.wallet.vm.PrivacyFieldHandler
import app.wallet.vm.PrivacyViewModel
import app.wallet.vm.WalletViewModel
import views.ViewFinder

class PrivacySettingActivity : BobaBaseActivity() {
    /**
     * Assigned only after every required view is found in onCreate; bindSwitchListeners reads it,
     * so calling that earlier throws.
     */
    lateinit var binding: ActivityPrivacySettingBinding
    /**
     * Gets privacy data and errors from the two handlers passed to loadPrivacy, and its LiveData
     * drives the screen.
     */
    val privacyViewModel: PrivacyViewModel by lazy {
        ViewModelProvider(this).get(PrivacyViewModel::class.java)
    }
    private val walletViewModel: DiamondsViewModel by lazy {
        ViewModelProvider(this).get(DiamondsViewModel::class.java)
    }
    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        @JvmStatic
        fun bindSwitchListeners(activity: PrivacySettingActivity) {
            activity.binding.switchCharm.setOnCheckedChangeListener(SwitchCheckedListener(activity, 0))
            activity.binding.switchFortune.setOnCheckedChangeListener(SwitchCheckedListener(activity,1))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_privacy_setting, null, false)
        // id is updated before each lookup, so the final throw names the view that failed.
        var id = R.id.cslCharm
        val cslCharm = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
        if (cslCharm != null) {
            id = R.id.cslFortune
            val cslFortune = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
            if (cslFortune != null) {
                id = R.id.switchCharm
                val switchCharm = ViewFinder.findChildViewById(id, view) as SwitchMaterial?
                if (switchCharm != null) {
                    id = R.id.switchFortune
                    val switchFortune = ViewFinder.findChildViewById(id, view) as SwitchMaterial?
                    if (switchFortune != null) {
                        id = R.id.titleBar
                        val titleBar = ViewFinder.findChildViewById(id, view) as TitleBar?
                        if (titleBar != null) {
                            id = R.id.tvCharmSubTitle
                            // The four title TextViews are only checked for presence; none of them
                            // is kept in the binding.
                            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                id = R.id.tvCharmTitle
                                if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                    id = R.id.tvFortuneSubTitle
                                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                        id = R.id.tvFortuneTitle
                                        if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                            // The inflated root must be a LinearLayout for this
                                            // cast.
                                            val root = view as LinearLayout
                                            binding = ActivityPrivacySettingBinding(
                                                root, cslCharm, cslFortune, switchCharm, switchFortune, titleBar
                                            )
                                            // The content view is set before any listener or
                                            // observer is attached to the bound views.
                                            setContentView(root)
                                            binding.titleBar.setOnTitleBarListener(CheckInScrollListener(this,8))
                                            // The wallet observer is attached first, and then
                                            // refreshWallet starts the update it receives.
                                            walletViewModel.walletView.observe(this, FunctionObserver(4, WalletVisibilityHandler(this)))
                                            walletViewModel.refreshWallet()
                                            // Privacy data and errors come through separate
                                            // LiveData, handled by PrivacyUpdateHandler with
                                            // indexes 0 and 1.
                                            privacyViewModel.privacyLiveData.observe(this, FunctionObserver(4, PrivacyUpdateHandler(this, 0)))
                                            privacyViewModel.errorLiveData.observe(this, FunctionObserver(4, PrivacyUpdateHandler(this,1)))
                                            // Both handlers write into the same privacyViewModel
                                            // and are told apart by 0 and 1, so results reach the
                                            // observers registered just above.
                                            Models.userModel.loadPrivacy(
                                                PrivacyFieldHandler(privacyViewModel, 0),
                                                PrivacyFieldHandler(privacyViewModel, 1)
                                            )
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if switchFortune is missing, id is
        // R.id.switchFortune and its resource name is in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
