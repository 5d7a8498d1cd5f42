/*
 * Lets the signed-in user see and change which third-party accounts are bound to their profile,
 * and start logoff. initView finds the rows, keeps their text views in viewHolder, wires click
 * handlers and then calls fetchBindAccount. Sign-in flows come back through onActivityResult.
 * Request 3000 carries a Google result to bindGoogleAccount, and request 3001 carries a LINE
 * result to bindLineAccount. Every result is also offered to the Facebook callback manager when
 * one exists. Each bind shows loadingDialog through showLoading and hands the user model handlers
 * that hold this fragment; the companion dismissLoading closes and clears the dialog.
 */
package com.aldavia.boba.home.mine.security

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import account.binding.SecurityFragmentHandler
import account.binding.ShowErrorToastFunction
import account.binding.ShowErrorToastReference
import fbcallback.FacebookResultCallback
import app.click.UiActionHandler
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.hjq.bar.TitleBar
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.res.R.color
import com.garlerix.model.BindInfoBean
import com.garlerix.model.BindInfoType
import com.garlerix.model.Models
import com.garlerix.model.loggedUser
import androidx.core.content.ContextCompat
import app.config.AppContext
import app.download.CheckInScrollListener
import app.data.AppUtil
import app.login.FacebookProfileFetcher
import app.notify.AnalyticsTracker
import app.util.recycler.hide
import app.util.recycler.setDebouncedClick
import app.util.recycler.show
import app.room2.SelectDialog2
import app.util.toast.CommonUtils
import tv.danmaku.android.log.BLog
import app.payment.ui.LoadingDialog
import statusbar.StatusBarUtils
import viewholder.SecurityFragmentHolder
import views.ViewFinder

class SecurityFragment : BaseDialogFragment() {

    /**
     * At most one dialog exists at a time. showLoading creates one only while this is null, and
     * dismissLoading sets it back to null, so the next showLoading makes a fresh one.
     */
    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_security
    }

    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Created on first use. Its callbackManager stays null unless the non-Fizz branch of initView
     * sets it, and until then the forwarding in onActivityResult is skipped by the safe call.
     */
    val facebookHolder by lazy {
        FacebookProfileFetcher()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive before the fragment reaches CREATED are dropped here, before any
        // Facebook, Google or LINE handling.
        if (!lifecycle.currentState.isAtLeast(
                Lifecycle.State.CREATED,
            )
        ) {
            return
        }
        // Pass the activity result back to the Facebook SDK
        facebookHolder.callbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3000) {
            // A failed Google sign-in makes getResult throw ApiException, which is logged with its
            // status code, and nothing is bound.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                bindGoogleAccount(account)
            } catch (e: ApiException) {
                BLog.e(logTag, "signInResult:failed code=" + e.statusCode, e)
            }
        } else if (requestCode == 3001) {
            // A null intent or a missing "authentication_result" extra becomes an error result, so
            // the code below always has a result to read.
            val result =
                if (data == null) {
                    LineLoginResult.c("Callback intent is null")
                } else {
                    LineAuthenticationActivity.d
                    data.getParcelableExtra<LineLoginResult>("authentication_result")
                        ?: LineLoginResult.c("Authentication result is not found.")
                }
            val profile = result.c
            val errorCode = result.a
            // The branch is chosen by the enum's position: 0 binds the account, 1 only logs, and
            // any other position logs the error code.
            when (errorCode.ordinal) {
                0 -> {
                    // If the profile is null, the !! throws a NullPointerException that the catch
                    // logs instead of letting it escape. bindLineAccount reads the same profile
                    // and throws into this same catch.
                    try {
                        val userId: String = profile!!.userId
                        val displayName: String = profile.displayName
                        // 获取到信息直接上传
                        bindLineAccount(result)
                        BLog.d(logTag, "get line info $userId====$displayName")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BLog.e(logTag, "ljwx-line-exception- $e")
                    }
                }

                1 -> BLog.e(logTag, "ljwx-line-cancel-")
                else -> BLog.e(
                    logTag,
                    "ljwx-line-fail- + $errorCode  + ${result.g.b}",
                )
            }
        }
    }

    /**
     * Shows the loading dialog, then asks the user model to bind the Google account to the logged
     * user. A null account id is sent as an empty string. Success and failure go to handlers that
     * hold this fragment.
     */
    fun bindGoogleAccount(account: GoogleSignInAccount) {
        showLoading()
        Models.userModel.bindAccount(
            loggedUser.userId,
            BindInfoType.Google,
            identifier = account.id ?: "",
            nickname = account.displayName,
            onSuccess = UiActionHandler(12, this, account),
            onFailure = SecurityFragmentHandler(this, 1),
        )
    }

    /**
     * Follows the same flow as bindGoogleAccount, using the LINE profile's user id and display
     * name, and also hands the display name to the success handler. A null profile throws before
     * the bind call is made.
     */
    fun bindLineAccount(result: LineLoginResult) {
        showLoading()
        val profile = result.c
        val userId: String = profile!!.userId
        val displayName: String = profile.displayName
        Models.userModel.bindAccount(
            loggedUser.userId,
            BindInfoType.Line,
            identifier = userId,
            nickname = displayName,
            onSuccess = UiActionHandler(13, this, displayName),
            onFailure = SecurityFragmentHandler(this, 2),
        )
    }

    companion object {
        /**
         * Static, so handlers outside the class can close the dialog. It does nothing when no
         * dialog is showing.
         */
        @JvmStatic
        fun dismissLoading(fragment: SecurityFragment) {
            fragment.loadingDialog?.let {
                it.dismiss()
                fragment.loadingDialog = null
            }
        }
    }

    fun showLoading() {
        // Without an attached context no dialog is created and loadingDialog stays null.
        val context = this.context ?: return
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
            loadingDialog?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the holder so the destroyed view's text views are no longer reachable through it.
        viewHolder = null
    }

    override fun onPause() {
        super.onPause()
        // Closes any open selection dialog when the screen leaves the foreground.
        popupDialog?.dismiss()
    }

    var popupDialog: SelectDialog2? = null

    /**
     * Set in initView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var viewHolder: SecurityFragmentHolder? = null

    /** The bound accounts by type, as the last fetch returned them. */
    val cache = HashMap<BindInfoType, BindInfoBean>()

    fun hideLoading() = dismissLoading(this)

    override fun initView() {
        dialog?.let { dialog ->
            StatusBarUtils.setStatusBarColor(
                dialog,
                ContextCompat.getColor(requireContext(), color.white),
            )
            StatusBarUtils.applyLightStatusBar(dialog)
        }

        val view = getContentView()

        // Same error as a generated view binding when a required child view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val llFacebook = ViewFinder.findChildViewById(R.id.llFacebook, view) as LinearLayoutCompat?
            ?: throw missingView(R.id.llFacebook)
        val llGoogle = ViewFinder.findChildViewById(R.id.llGoogle, view) as LinearLayoutCompat?
            ?: throw missingView(R.id.llGoogle)
        val llLine = ViewFinder.findChildViewById(R.id.llLine, view) as LinearLayoutCompat?
            ?: throw missingView(R.id.llLine)
        val llLogoff = ViewFinder.findChildViewById(R.id.llLogoff, view) as LinearLayoutCompat?
            ?: throw missingView(R.id.llLogoff)
        val llPhone = ViewFinder.findChildViewById(R.id.llPhone, view) as LinearLayoutCompat?
            ?: throw missingView(R.id.llPhone)
        val titleBar = ViewFinder.findChildViewById(R.id.titleBar, view) as TitleBar?
            ?: throw missingView(R.id.titleBar)
        val tvFacebook = ViewFinder.findChildViewById(R.id.tvFacebook, view) as TextView?
            ?: throw missingView(R.id.tvFacebook)
        val tvGoogle = ViewFinder.findChildViewById(R.id.tvGoogle, view) as TextView?
            ?: throw missingView(R.id.tvGoogle)
        val tvLine = ViewFinder.findChildViewById(R.id.tvLine, view) as TextView?
            ?: throw missingView(R.id.tvLine)
        val tvPhone = ViewFinder.findChildViewById(R.id.tvPhone, view) as TextView?
            ?: throw missingView(R.id.tvPhone)
        // Asserts the root type; a different root fails here with ClassCastException.
        view as LinearLayoutCompat

        // Only the four text views are kept; the rows and the title bar are used just within
        // initView.
        val holder = SecurityFragmentHolder()
        holder.tvFacebook = tvFacebook
        holder.tvGoogle = tvGoogle
        holder.tvLine = tvLine
        holder.tvPhone = tvPhone
        viewHolder = holder

        titleBar.setLeftIcon(AppUtil.getDrawable(titleBar.context, R.drawable.left_back))
        CommonUtils.applyTopInset(titleBar)
        titleBar.setOnTitleBarListener(CheckInScrollListener(this@SecurityFragment, 23))
        // In the Fizz build all four bind rows are shown and each gets its own click handler.
        // Otherwise the rows are hidden and only the Facebook callback chain is set up.
        if (AppContext.isFizzApp) {
            llPhone.show()
            llGoogle.show()
            llFacebook.show()
            llLine.show()
            llPhone.setDebouncedClick(SecurityFragmentHandler(this@SecurityFragment, 4))

            llGoogle.setDebouncedClick(SecurityFragmentHandler(this@SecurityFragment, 5))

            llFacebook.setDebouncedClick(SecurityFragmentHandler(this@SecurityFragment, 6))

            llLine.setDebouncedClick(SecurityFragmentHandler(this@SecurityFragment, 7))
        } else {
            // 初始化 Facebook 登录的方法
            val fetcher = facebookHolder
            val tracker = AnalyticsTracker(1)
            // The manager must exist before registerCallback receives it. onActivityResult
            // forwards results to this same instance.
            fetcher.callbackManager = CallbackManager.Factory.create()
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            LoginManager.getInstance()
                .registerCallback(fetcher.callbackManager, FacebookResultCallback(29, fetcher, tracker))
            llPhone.hide()
            llGoogle.hide()
            llFacebook.hide()
            llLine.hide()
        }
        // The logoff row is wired in both branches.
        llLogoff.setDebouncedClick(SecurityFragmentHandler(this@SecurityFragment, 8))
        // The fetch runs last, after viewHolder has been assigned.
        fetchBindAccount()
    }

    /**
     * Requests the logged user's bound accounts. Success goes to a handler holding this fragment
     * and failure goes to ShowErrorToastFunction.
     */
    fun fetchBindAccount() {
        Models.userModel.getBindAccount(
            userId = loggedUser.userId,
            onSuccess = SecurityFragmentHandler(this@SecurityFragment, 9),
            onFailure = ShowErrorToastFunction,
        )
    }

    /**
     * Asks the user model to unbind the given type for the logged user. The type and this fragment
     * go to the success handler, and failures go to ShowErrorToastReference.
     */
    fun unbindAccount(type: BindInfoType) {
        Models.userModel.unBindAccount(
            userId = loggedUser.userId,
            type,
            onSuccess = UiActionHandler(14, type, this),
            onFailure = ShowErrorToastReference,
        )
    }
}
