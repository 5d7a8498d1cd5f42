/*
 * Serves as one callback type for the security screen. The constructor's action code picks a
 * branch, and the argument carries that callback's data. Codes 0 to 2 report errors, and 3 binds a
 * fetched Facebook profile. Codes 4 to 7 either start binding a phone, Google, Facebook or LINE
 * account, or ask to confirm changing or unbinding one that is already bound. Code 8 opens logoff,
 * and any other code loads the list of bindings. The fragment's cache, filled by that last branch,
 * is what branches 4 to 7 check to choose between binding and confirming, and the Facebook branch
 * feeds its profile back through a new handler with code 3.
 */
package account.binding

import android.content.Intent
import android.widget.TextView
import app.click.UiActionHandler
import app.login.AccountDetails
import app.login.GoogleSignInHolder
import app.room.dialog.DialogButtonClickListener
import app.room.dialog.DispatchingClickListener
import app.room2.SelectDialog2
import app.util.toast.showErrorToast
import androidx.fragment.app.XBBaseDialogFragment
import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import com.aldavia.boba.home.mine.security.LogoffActivity
import com.aldavia.boba.home.mine.security.SecurityFragment
import com.garlerix.model.BindInfoBean
import com.garlerix.model.BindInfoType
import com.garlerix.model.Models
import com.garlerix.model.loggedUser
import java.util.concurrent.Executors
import startup.InitGuard
import tasks.AppContextRunnable
import tv.danmaku.android.log.BLog

internal class SecurityFragmentHandler(private val fragment: SecurityFragment, private val action: Int) : (Any?) -> Unit {

    /**
     * Every branch runs with the fragment as receiver, so bare names such as cache, context,
     * popupDialog and this refer to SecurityFragment.
     */
    override fun invoke(target: Any?) {
        with(fragment) {
            when (action) {
                // Failure path. The message must be a String or the cast throws, and the loading
                // indicator opened by a bind request is closed before the toast.
                0, 1, 2 -> {
                    SecurityFragment.dismissLoading(fragment)
                    showErrorToast(target as String)
                }
                3 -> {
                    target as AccountDetails
                    // The loading indicator stays up until the bind request answers; a failure
                    // comes back here with code 0, which dismisses it.
                    fragment.showLoading()
                    Models.userModel.bindAccount(
                        loggedUser.userId,
                        identityType = BindInfoType.Facebook,
                        identifier = target.primary ?: "",
                        nickname = target.secondary,
                        onSuccess = UiActionHandler(11, fragment, target),
                        onFailure = SecurityFragmentHandler(fragment, 0)
                    )
                }
                4 -> {
                    // A cached Mobile entry means a number is already bound, so the user must
                    // confirm changing it instead of binding a new one.
                    val cached = cache[BindInfoType.Mobile]
                    if (cached != null) {
                        // If the fragment is detached, context is null and no dialog appears.
                        context
                            ?.let { ctx ->
                                val desc = ctx.resources?.getString(R.string.whether_change_phone)
                                // Any dialog still open is dismissed first, and popupDialog then
                                // points at the new one, so at most one of these dialogs is
                                // tracked.
                                popupDialog?.dismiss()
                                SelectDialog2(ctx).run {
                                    setContentText(desc)
                                    // The labels are crossed: the sure slot shows the cancel text
                                    // and the cancel slot shows the confirm text, which is why the
                                    // action goes on cancelListener.
                                    setSureText(ctx.resources.getString(R.string.cancel))
                                    setCancelText(ctx.resources.getString(R.string.boba_sure))
                                    show()
                                    // The confirm-labelled button receives the cached Mobile entry
                                    // along with the dialog and the fragment.
                                    cancelListener = DispatchingClickListener(this, 5, cached, fragment)
                                    sureListener = DialogButtonClickListener(this, 6)
                                    popupDialog = this
                                }
                            }
                    } else {
                        // With no bound number, the phone binding dialog opens; its callback fills
                        // the phone row and refetches the bindings.
                        XBBaseDialogFragment.showDialog(BindPhoneFragment(listener = BindPhoneCallback(fragment, 1)), childFragmentManager, "BindPhoneFragment")
                    }
                }
                5 -> {
                    // The Google, Facebook and LINE branches follow one pattern: a cached entry
                    // leads to an unbind confirmation with listener index 0, 1 or 2; otherwise
                    // that provider's sign-in starts.
                    if (cache[BindInfoType.Google] != null) {
                        context
                            ?.let { ctx ->
                                val desc = ctx.resources?.getString(R.string.whether_unbind_google)
                                popupDialog?.dismiss()
                                SelectDialog2(ctx).run {
                                    setContentText(desc)
                                    setSureText(ctx.resources.getString(R.string.cancel))
                                    setCancelText(ctx.resources.getString(R.string.boba_sure))
                                    show()
                                    cancelListener = SecurityDialogClickListener(this, fragment, 0)
                                    sureListener = DialogButtonClickListener(this, 3)
                                    popupDialog = this
                                }
                            }
                    } else {
                        // The sign-in client is built once and kept on the fragment for later
                        // taps.
                        if (googleSignInClient == null) {
                            googleSignInClient = GoogleSignIn.getClient(requireActivity(), GoogleSignInHolder.gso)
                        }
                        // An account still signed in from earlier is bound at once; otherwise the
                        // elvis branch opens Google sign-in with request code 3000.
                        GoogleSignIn.getLastSignedInAccount(requireContext())
                            ?.let { bindGoogleAccount(it) }
                            ?: also { startActivityForResult(googleSignInClient?.signInIntent, 3000) }
                    }
                }
                6 -> {
                    if (cache[BindInfoType.Facebook] != null) {
                        context
                            ?.let { ctx ->
                                val desc = ctx.resources?.getString(R.string.whether_unbind_facebook)
                                popupDialog?.dismiss()
                                SelectDialog2(ctx).run {
                                    setContentText(desc)
                                    setSureText(ctx.resources.getString(R.string.cancel))
                                    setCancelText(ctx.resources.getString(R.string.boba_sure))
                                    show()
                                    cancelListener = SecurityDialogClickListener(this, fragment, 1)
                                    sureListener = DialogButtonClickListener(this, 4)
                                    popupDialog = this
                                }
                            }
                    } else {
                        val accessToken = AccessToken.getCurrentAccessToken()
                        val fbProfile = Profile.getCurrentProfile()
                        val fetcher = facebookHolder
                        // A fresh login is needed when there is no token, the token has expired,
                        // or no profile is cached; only public_profile is requested.
                        if (accessToken == null || accessToken.isExpired || fbProfile == null) {
                            LoginManager.getInstance().logIn(this, listOf("public_profile"))
                        } else {
                            // With a usable token, the profile is fetched and passed to a new
                            // handler with code 3, which sends the bind request.
                            fetcher.fetchProfile(accessToken, SecurityFragmentHandler(this, 3))
                        }
                    }
                }
                7 -> {
                    when (cache[BindInfoType.Line] != null) {
                        true -> {
                            context
                                ?.let { ctx ->
                                    val desc = ctx.resources?.getString(R.string.whether_unbind_facebook)
                                    popupDialog?.dismiss()
                                    SelectDialog2(ctx).run {
                                        setContentText(desc)
                                        setSureText(ctx.resources.getString(R.string.cancel))
                                        setCancelText(ctx.resources.getString(R.string.boba_sure))
                                        show()
                                        cancelListener = SecurityDialogClickListener(this, fragment, 2)
                                        sureListener = DialogButtonClickListener(this, 5)
                                        popupDialog = this
                                    }
                                }
                        }
                        else -> {
                            try {
                                // The LINE login screen is started directly, with its config and
                                // params as extras and only the profile scope; its result returns
                                // with request code 3001.
                                val paramsBuilder = LineAuthenticationParams.Builder()
                                paramsBuilder.scopes(listOf(Scope.PROFILE))
                                val params = LineAuthenticationParams(paramsBuilder)
                                val requireContext = fragment.requireContext()
                                val configBuilder = LineAuthenticationConfig.Builder(requireContext, "YOUR_LINE_CHANNEL_ID")
                                val config = LineAuthenticationConfig(configBuilder)
                                // Starts a one-time background task before the first LINE login.
                                if (!InitGuard.started) {
                                    // The flag is set before the task is queued, so later taps in
                                    // the same process skip this block.
                                    InitGuard.started = true
                                    val executor = Executors.newSingleThreadExecutor()
                                    executor.execute(AppContextRunnable(requireContext.applicationContext, 2))
                                    // shutdown still lets the queued task run, and then ends the
                                    // executor's single thread.
                                    executor.shutdown()
                                }
                                val loginIntent = Intent(requireContext, LineAuthenticationActivity::class.java).also {
                                    it.putExtra("authentication_config", config)
                                    it.putExtra("authentication_params", params)
                                }
                                fragment.startActivityForResult(loginIntent, 3001)
                            } catch (e: Exception) {
                                // Any failure while building or starting the login is only logged,
                                // so the user sees neither a login screen nor a toast.
                                e.printStackTrace()
                                BLog.e(fragment.logTag, "line login error", e)
                            }
                        }
                    }
                }
                8 -> {
                    val context = requireContext()
                    context.startActivity(Intent(context, LogoffActivity::class.java))
                }
                else -> {
                    // Bindings are rebuilt from scratch. Clearing first drops types missing from
                    // the new list, and a null list leaves the cache empty.
                    cache.clear()
                    (target as List<BindInfoBean>?)
                        ?.forEach {
                            // A later entry of the same type replaces an earlier one, both in the
                            // cache and on screen.
                            cache[it.identityTypeEnum] = it
                            when (it.identityTypeEnum) {
                                BindInfoType.Mobile -> (viewHolder?.tvPhone as TextView?)?.apply {
                                    // The plain number wins unless it is null or blank: a
                                    // pureMobile of "5551234" shows as is, while a blank
                                    // pureMobile falls back to identifier.
                                    text = if (!it.pureMobile.isNullOrBlank()) it.pureMobile else it.identifier
                                }
                                BindInfoType.Google -> (viewHolder?.tvGoogle as TextView?)?.apply {
                                    this.text = it.nickname
                                }
                                BindInfoType.Facebook -> (viewHolder?.tvFacebook as TextView?)?.apply {
                                    this.text = it.nickname
                                }
                                BindInfoType.Line -> (viewHolder?.tvLine as TextView?)?.apply {
                                    this.text = it.nickname
                                }
                                else -> Unit
                            }
                        }
                }
            }
        }
    }
}
