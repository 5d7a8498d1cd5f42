/*
 * Hosts login in a dialog: Google, LINE and Facebook sign-in, a phone entry, and a
 * profile-completion form, all on one bound layout. onCreateView looks up every required view and
 * builds binding, so binding must exist before onViewCreated or any helper reads it. onViewCreated
 * wires listeners, creates the Google client and Facebook callback manager, and subscribes to
 * LiveEventBus channels. onActivityResult turns Google and LINE activity results into posts on
 * those channels, or into cancel/fail statistics, and forwards every result to Facebook.
 * handleLoginResult, handleLoginFailure and isAgreementChecked end a login attempt by logging
 * statistics, dismissing the shared loadingDialog, then navigating or showing a toast.
 */
package com.aldavia.boba.user.login

import app.adapter.EditProfileBinding
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import com.hjq.shape.view.ShapeButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.auth.LineLoginResult
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.res.R as ResR
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import app.core.AppNavigator
import app.core.createActionListener
import fbcallback.FacebookResultCallback
import app.invite.GenericClickListener
import java.io.File
import java.lang.reflect.Type
import app.payment.ui.LoadingDialog
import app.login2.AvatarUrlSetter
import app.login2.BackKeyListener
import app.login2.CommonToastRef
import app.login2.FacebookLoginCallback
import app.login2.FacebookLoginClickAction
import app.login2.GoogleLoginClick
import app.login2.LineLoginClickAction
import app.login2.LoginFormClickListener
import app.login2.LoginFragmentAction
import app.login2.LoginFragmentClickListener
import app.login2.LoginResultObserver
import app.login2.LoginTextWatcher
import app.login2.MobileLoginClickAction
import app.login2.ProfileCompletionChecker
import app.login2.RecoverAccountClickListener
import notify.NotificationChecker
import com.belrovio.alleren.AlleRen
import app.io.okio.PermissionRequest
import app.picker.DialogCallback
import app.util.recycler.loadCardImage
import app.util.recycler.setClickWithIndex
import app.room2.SelectDialog2
import app.room.dialog.CheckChangeListener
import app.room.dialog.DialogButtonClickListener
import app.login.AccountDetails
import app.login.FacebookProfileFetcher
import app.login.GoogleSignInHolder
import statusbar.StatusBarUtils
import app.util.toast.CommonUtils
import app.util.toast.IsoCountryMap
import tv.danmaku.android.log.BLog
import app.threading.OssUploader
import views.ViewFinder

/**
 * Implements DialogCallback, so file-pick results from a picker reach this fragment through
 * onFilesPicked and onPickCancelled.
 */
class BobaLoginFragment : DialogFragment(), DialogCallback {

    /**
     * Created on first access. onViewCreated assigns its callbackManager, and onActivityResult
     * reads that manager with a null-safe call, so a result arriving before setup is not forwarded
     * to Facebook.
     */
    val facebookLoginHelper: FacebookProfileFetcher by lazy {
        FacebookProfileFetcher()
    }
    /**
     * Assigned only in onCreateView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditProfileBinding

    /**
     * Overwritten in onViewCreated, in this order: persisted login mcc, then the country code
     * mapped from the device mcc, then this same default. It is shown with a "+" prefix.
     */
    var countryCode: String = "886"

    /**
     * Null until onViewCreated builds it from GoogleSignInHolder.gso.
     */
    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Written only by updateLoginButtonState. It is true exactly when the name field is non-empty
     * and a gender is selected, whatever the name suggests.
     */
    var agreedToTerms = false
    /**
     * Country code from the configuration mcc alone, with no fallback. It stays null when the mcc
     * is missing from IsoCountryMap.byMcc.
     */
    var localCountryCode: String? = null
    var verificationCode: String? = null
    /**
     * Holds at most one dialog: showLoginDialog creates one only while this is null, and every
     * dismissal path resets it to null so the next show builds a fresh one.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Null means no gender chosen yet; updateLoginButtonState treats null as an incomplete form.
     */
    var selectedGender: UserModel.Gender? = null

    /**
     * Nothing is changed before a pick completes, so a cancel leaves the fragment as it was.
     */
    override fun onPickCancelled() {

    }

    /**
     * Only the first picked path is uploaded and any further paths are ignored. An empty list
     * returns before any upload starts.
     */
    override fun onFilesPicked(filePath: ArrayList<String>) {
        if (filePath.isEmpty()) {
            return
        }
        // The upload's listener is built from this fragment and AvatarUrlSetter.fragmentInstance.
        // The shared toast reference is passed alongside it.
        OssUploader.uploadUserAvatar(
            File(filePath.first()),
            createActionListener(this, AvatarUrlSetter.fragmentInstance),
            CommonToastRef.commonToastRef
        )
    }

    /**
     * DialogFragment uses this style when it builds its dialog.
     */
    override fun getTheme(): Int {
        return R.style.dialog
    }

    /**
     * Switches the finish control between its active and inactive look. For example, name "A" with
     * selectedGender null gives the grey ededed background with #999999 text and agreedToTerms
     * false. Choosing a gender then gives the 596ddd background with white text and true.
     */
    fun updateLoginButtonState() {
        val name = binding.zipInput.text.isNotEmpty()
        val gender = selectedGender != null
        val isActive = name && gender

        agreedToTerms = if (isActive) {
            binding.birthdayText.setBackgroundResource(R.drawable.shape_596ddd_radius_20dp)
            binding.birthdayText.setTextColor(Color.parseColor("#FFFFFF"))
            true
        } else {
            binding.birthdayText.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
            binding.birthdayText.setTextColor(Color.parseColor("#999999"))
            false
        }
    }

    /**
     * The 3000 (Google) and 3001 (LINE) branches are separate ifs, not else-if. After them, every
     * result, whatever its request code, is also forwarded to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3000) {
            // getResult below throws ApiException when sign-in did not succeed, so every failure
            // goes through the catch.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // Success is posted on the "googleLogin" channel. onViewCreated subscribes
                // LoginResultObserver(this, 2) to that channel.
                LiveEventBus.get<GoogleSignInAccount>("googleLogin")
                    .post(account)
            } catch (e: ApiException) {
                BLog.e("loginFrag", "signInResult:failed code=" + e.statusCode)
                // Any of these three checks counts as a user cancel, which logs user_login_cancel
                // with no reason. Every other status logs user_login_fail with the status text as
                // the reason.
                if (e.status.isCanceled || e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED || e.status == Status.RESULT_CANCELED) {
                    val method = UserModel.LoginMethod.GOOGLE.string()
                    StatisticsCenter.addEvent(
                        "user_login_cancel", mapOf(
                            "login_type" to method,
                            "click_event_id" to Models.userModel.clickEventId,
                        )
                    )
                } else {
                    val method = UserModel.LoginMethod.GOOGLE.string()
                    StatisticsCenter.addEvent(
                        "user_login_fail", mapOf(
                            "login_type" to method,
                            "click_event_id" to Models.userModel.clickEventId,
                            "reason" to e.status.toString()
                        )
                    )
                }
            }
        }
        if (requestCode == 3001) {
            // A null intent and a missing authentication_result extra each fall back to
            // LineLoginResult.c with its own message string.
            val result =
                if (data == null) LineLoginResult.c("Callback intent is null")
                else data.getParcelableExtra<LineLoginResult>("authentication_result")
                    ?: LineLoginResult.c("Authentication result is not found.")

            val profile = result.lineProfile
            val code = result.responseCode
            // ordinal 0 is success; 1 and 4 are treated as cancellation
            when (code.ordinal) {
                0 -> {
                    try {
                        // A success with no profile makes the !! throw. The catch only logs it, so
                        // nothing is posted on "lineLogin".
                        val userProfile: LineProfile = profile!!
                        val id = userProfile.userId
                        val name = userProfile.displayName
                        // Observed in onViewCreated by LoginResultObserver(this, 0).
                        LiveEventBus.get<LineLoginResult>("lineLogin").post(result)
                        BLog.e("loginFrag", "lineLogin success $id====$name")
                    } catch (e: Exception) {
                        BLog.e("loginFrag", "line-exception-", e)
                    }
                }

                1, 4 -> {
                    BLog.e("loginFrag", "line-cancel $code")
                    val method = UserModel.LoginMethod.LINE.string()
                    StatisticsCenter.addEvent(
                        "user_login_cancel", mapOf(
                            "login_type" to method,
                            "click_event_id" to Models.userModel.clickEventId,
                        )
                    )
                }

                else -> {
                    // The same text serves as the log line and as the statistics reason, so both
                    // carry the response code and the error message.
                    val message = "code:" + code + " message" + result.errorData.message
                    BLog.e("loginFrag", "line-login-fail $message")
                    val method = UserModel.LoginMethod.LINE.string()
                    StatisticsCenter.addEvent(
                        "user_login_fail", mapOf(
                            "login_type" to method,
                            "click_event_id" to Models.userModel.clickEventId,
                            "reason" to message
                        )
                    )
                }
            }
        }
        //Facebook 传递回调
        val callbackManager = facebookLoginHelper.callbackManager
        // Runs after the Google and LINE branches for every request code. The call is skipped when
        // onViewCreated has not yet created the manager.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Inflates without attaching to container, then looks up each required view in a fixed order.
     * If any lookup returns null or fails its cast, return@run leaves the block early and the
     * throw below names that view. For example, if R.id.cbAgree is absent, missingId still holds
     * cbAgree, and the message ends with that id's resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { // 使用布局的 XML 文件创建视图
        val activity_boba_init = R.layout.activity_boba_init
        val view = inflater.inflate(activity_boba_init, container, false)

        // Updated just before each lookup, so at the throw it always holds the id that failed.
        var missingId = R.id.areaCode_tv
        run {
            val areaCodeTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.boba_empty_verification
            val bobaEmptyVerification = ViewFinder.findChildViewById(missingId, view) as ShapeButton? ?: return@run
            missingId = R.id.boba_logo_ll
            val bobaLogoLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.boba_sub_verification
            val bobaSubVerification = ViewFinder.findChildViewById(missingId, view) as ShapeButton? ?: return@run
            missingId = R.id.bobo_login_arr
            val boboLoginArr = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.cbAgree
            val cbAgree = ViewFinder.findChildViewById(missingId, view) as CheckBox? ?: return@run
            missingId = R.id.facebook_login_fl
            val facebookLoginFl = ViewFinder.findChildViewById(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.googl_login_iamge
            val googlLoginIamge = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.internal_ui_hook
            val internalUiHook = ViewFinder.findChildViewById(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.line_login_iamge
            val lineLoginIamge = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.llAgree
            val llAgree = ViewFinder.findChildViewById(missingId, view) as FlexboxLayout? ?: return@run
            missingId = R.id.ll_other_login_method
            val llOtherLoginMethod = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.ll_third_login
            val llThirdLogin = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.login_close
            val loginClose = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.login_get_verification_code
            val loginGetVerificationCode = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.login_phone_number
            val loginPhoneNumber = ViewFinder.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = R.id.login_phone_number_et
            val loginPhoneNumberEt = ViewFinder.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = R.id.login_verification_code
            // The result is not kept, but the view is still required: if it is absent, the throw
            // below fires.
            ViewFinder.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = R.id.phone_login2_ll
            val phoneLogin2Ll = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.phone_login_fl
            val phoneLoginFl = ViewFinder.findChildViewById(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.phone_login_iamge
            val phoneLoginIamge = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.phone_login_ll
            // Another required-but-unused lookup; an absent view still throws.
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.privacy_agreement_tv
            val privacyAgreementTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.set_info_finish
            val setInfoFinish = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.set_info_icon
            val setInfoIcon = ViewFinder.findChildViewById(missingId, view) as CircleImageView? ?: return@run
            missingId = R.id.set_info_invite_code
            val setInfoInviteCode = ViewFinder.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = R.id.set_info_name
            val setInfoName = ViewFinder.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = R.id.set_info_select_man
            val setInfoSelectMan = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.set_info_select_man_icon
            val setInfoSelectManIcon = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.set_info_select_man_text
            val setInfoSelectManText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.set_info_select_woman
            val setInfoSelectWoman = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.set_info_select_woman_icon
            val setInfoSelectWomanIcon = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.set_info_select_woman_text
            val setInfoSelectWomanText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.set_user_info_ll
            val setUserInfoLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.set_user_login_ll
            val setUserLoginLl = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.skip_info_input
            // Also kept only as a presence check.
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvAgreeTip
            val tvAgreeTip = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.user_agreement_tv
            val userAgreementTv = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.viewDivider
            // No cast here, so a view of any type with this id is accepted.
            val viewDivider = ViewFinder.findChildViewById(missingId, view) ?: return@run

            // The root must be a ConstraintLayout, or the cast throws ClassCastException. The
            // arguments are positional, so they must follow the constructor's parameter order
            // rather than the lookup order. For example, setInfoName comes before
            // setInfoInviteCode, and userAgreementTv before tvAgreeTip.
            binding = EditProfileBinding(
                view as ConstraintLayout,
                areaCodeTv,
                bobaEmptyVerification,
                bobaLogoLl,
                bobaSubVerification,
                boboLoginArr,
                cbAgree,
                facebookLoginFl,
                googlLoginIamge,
                internalUiHook,
                lineLoginIamge,
                llAgree,
                llOtherLoginMethod,
                llThirdLogin,
                loginClose,
                loginGetVerificationCode,
                loginPhoneNumber,
                loginPhoneNumberEt,
                phoneLogin2Ll,
                phoneLoginFl,
                phoneLoginIamge,
                privacyAgreementTv,
                setInfoFinish,
                setInfoIcon,
                setInfoName,
                setInfoInviteCode,
                setInfoSelectMan,
                setInfoSelectManIcon,
                setInfoSelectManText,
                setInfoSelectWoman,
                setInfoSelectWomanIcon,
                setInfoSelectWomanText,
                setUserInfoLl,
                setUserLoginLl,
                userAgreementTv,
                tvAgreeTip,
                viewDivider,
            )
            // Returning from inside run skips the throw. Only the early return@run exits reach it.
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Every listener and observer is attached here, after binding exists. The later branches only
     * change visibility and may request the notification permission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog. Status bar styling and the
        // back-key listener are then skipped.
        val dialog = this.dialog
        if (dialog != null) {
            StatusBarUtils.makeTransparent(dialog)
            StatusBarUtils.setStatusBarColor(dialog, ContextCompat.getColor(requireContext(), ResR.color.white))
        }
        // The value is unused, but the call throws IllegalStateException if the fragment is not
        // attached.
        requireActivity()
        binding.arrowIcon.setOnClickListener(LoginFragmentClickListener(this, 0))

        dialog?.setOnKeyListener(BackKeyListener(binding, this, 0))

        // The completion form appears only when a profile still needs completing and the host is
        // SplashActivity. It hides interestRow, shows genderRow, and prefills avatar and nickname
        // from loggedUser.
        if (ProfileCompletionChecker.needsProfileCompletion() && activity is SplashActivity) {
            binding.interestRow.visibility = View.GONE
            binding.genderRow.visibility = View.VISIBLE
            // The invite field's visibility follows showInviteCode, but its text is set from
            // inviteCode either way.
            binding.cityInput.visibility =
                if (Models.userModel.showInviteCode) View.VISIBLE else View.GONE
            binding.cityInput.setText(Models.userModel.inviteCode)
            binding.headAvatar.setOnClickListener(LoginFragmentClickListener(this, 1))
            val account = Models.userModel.loggedUser
            if (account != null) {
                // Empty avatar or nickname values are skipped, so the layout defaults stay in
                // place.
                if (account.avatarUrl.isNotEmpty()) {
                    binding.headAvatar.loadCardImage(account.avatarUrl, 100)
                }
                if (account.nickName.isNotEmpty()) {
                    binding.zipInput.setText(account.nickName)
                }
            }
            // The same listener classes are reused across the form with different integer
            // arguments, so each argument must stay paired with the view it is attached to.
            binding.zipInput.addTextChangedListener(LoginTextWatcher(this, 1))
            binding.cityRow.setOnClickListener(LoginFormClickListener(binding, this, 0))
            binding.birthdayRow.setOnClickListener(LoginFormClickListener(binding, this, 1))
            binding.birthdayText.setOnClickListener(LoginFormClickListener(this, binding))
        }

        binding.countText.setOnClickListener(LoginFormClickListener(binding, this, 3))

        // isChecked is set from the persisted flag before the change listener is attached, so this
        // first assignment does not trigger the listener.
        val agreeBox = Persistent.isUserAgree
        with(binding.agreeCheckBox) {
            isChecked = agreeBox
            setOnCheckedChangeListener(CheckChangeListener(2))
        }
        binding.interestText.setOnClickListener(GenericClickListener(binding, 11))

        binding.genderText.setOnClickListener(LoginFragmentClickListener(this, 2))
        binding.coverHint.setOnClickListener(LoginFragmentClickListener(this, 3))

        // The host must be a SplashActivity here, or this cast throws ClassCastException. That
        // differs from the guarded check above.
        val glo = requireActivity() as SplashActivity
        val gso = GoogleSignInHolder.gso
        googleSignInClient = GoogleSignIn.getClient(glo, gso)
        val facebookLogin = facebookLoginHelper
        val loginCallback = FacebookLoginCallback()
        // A new manager is created on each onViewCreated and registered with the LoginManager
        // singleton. It must exist before registerCallback, and it is the one onActivityResult
        // forwards to.
        facebookLogin.callbackManager = CallbackManager.Factory.create()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        LoginManager.getInstance().registerCallback(
            facebookLogin.callbackManager,
            FacebookResultCallback(29, facebookLogin, loginCallback)
        )
        // This subscription and the other LiveEventBus observe calls below are tied to the
        // fragment's lifecycle through this.
        LiveEventBus.get("facebookLogin", AccountDetails::class.java).observe(this, LoginResultObserver(this, 1))

        setClickWithIndex(binding.photoFrame, 800 , FacebookLoginClickAction(this))

        setClickWithIndex(binding.coverFrame, 800, MobileLoginClickAction(this))

            // The Google entry point: avatarView gets a click listener, clearIcon starts
            // GoogleLoginClick, and results come back on "googleLogin".
            binding.avatarView.setOnClickListener(LoginFragmentClickListener(this, 4))
            LiveEventBus.get("googleLogin", GoogleSignInAccount::class.java).observe(this, LoginResultObserver(this, 2))
        setClickWithIndex(binding.clearIcon , 800,GoogleLoginClick(this, glo))

                // Subscribes to country phone code updates delivered as String on
                // "countryPhoneCodeEvent".
                LiveEventBus.get("countryPhoneCodeEvent", String::class.java).observe(this, LoginResultObserver(this, 3))

        setClickWithIndex(binding.titleText, 800 , LoginFragmentAction(this, 0))



        binding.signatureInput.addTextChangedListener(LoginTextWatcher(this, 0))


        // Configuration.mcc is 0 when undefined, which gives the key "0". When that key is not in
        // the map, localCountryCode becomes null.
        val mcc = resources.configuration.mcc
        val isoModel = IsoCountryMap.byMcc[mcc.toString()]
        localCountryCode = isoModel?.country_code

        // Example: with nothing persisted and the mcc not in the map, countryCode stays "886" and
        // titleText shows "+886".
        countryCode = Persistent.loginMcc ?: isoModel?.country_code ?: "886"
        val phonenumber = "+" + countryCode
        binding.titleText.text = phonenumber

        setClickWithIndex(binding.cancelButton , 800 , LoginFragmentAction(this, 1))

        setClickWithIndex(binding.saveButton, 800 , LoginFragmentAction(this, 2))

        LiveEventBus.get("lineLogin", LineLoginResult::class.java).observe(this, LoginResultObserver(this, 0))

        setClickWithIndex(binding.pickIcon, 800, LineLoginClickAction(this, glo))

// The assignment replaces the paint's existing flags with the underline flag alone, rather than
// adding it to them.
binding.genderText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.coverHint.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The frame wired to FacebookLoginClickAction is hidden and the one wired to
        // MobileLoginClickAction is shown.
        binding.photoFrame.visibility = View.GONE
        binding.coverFrame.visibility = View.VISIBLE
        binding.coverImage.visibility = View.GONE

        // When isEmptyCard is true, only tagsContainer and nicknameRow are hidden. The LINE
        // (pickIcon) and Google (clearIcon) entries keep their layout visibility in that case and
        // are forced visible otherwise.
        if (Models.isEmptyCard()) {
            binding.tagsContainer.visibility = View.GONE
            binding.nicknameRow.visibility = View.GONE
        } else {
            binding.tagsContainer.visibility = View.VISIBLE
            binding.nicknameRow.visibility = View.VISIBLE
            binding.pickIcon.visibility = View.VISIBLE
            binding.clearIcon.visibility = View.VISIBLE
        }

        // The notification prompt runs only when notifications are disabled, on API 33 or newer,
        // and only if it was not requested before. The flag is set before the request, so the
        // prompt happens at most once across launches.
        val notificationChecker = NotificationChecker(requireContext())
        val areNotificationsEnabled = notificationChecker.areNotificationsEnabled()

        if (!areNotificationsEnabled) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU && !Persistent.isFirstNotificationRequest) {
                Persistent.isFirstNotificationRequest = true
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
                    // Throws if AlleRen.applicationContext has not been set before this point.
                    val appContext = AlleRen.applicationContext
                        ?: throw IllegalArgumentException("AlleRen has not initialize!!!")
                    // getSynchronousResult gives a value only when every requested permission is
                    // already granted. Otherwise it returns null, granted is false, and a runtime
                    // request follows.
                    @Suppress("UNCHECKED_CAST")
                    val grantResults = ActivityResultContracts.RequestMultiplePermissions().getSynchronousResult(appContext, permissions)?.value as Map<String, Boolean>?
                    val granted = if (grantResults != null) !grantResults.containsValue(false) else false
                    if (!granted) {
                        val requestContext = requireContext()
                        if (AlleRen.applicationContext == null) {
                            AlleRen.applicationContext = requestContext.applicationContext
                        }
                        // The request runs through the child fragment manager. The return only
                        // skips the settings screen below, because all wiring above is already
                        // done.
                        val request = PermissionRequest(childFragmentManager)
                        request.permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
                        request.showRationale = false
                        request.forceSettings = false
                        request.request()
                        return
                    }
                }
                // Reached when the permission is held but notifications are still disabled. It
                // opens the system notification settings for this package.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", ViewFinder.appContext().packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", ViewFinder.appContext().applicationInfo.uid)
                    startActivity(intent)
                } else {
                    startActivity(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", ViewFinder.appContext().packageName, null)
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached (context null) or a loading dialog is already
     * showing, so repeated calls never stack dialogs.
     */
    fun showLoginDialog() {
        val context = context
        if (context != null && loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
            loadingDialog?.show()
        }
    }

    /**
     * Dismisses and clears any loading dialog, then shows the toast even when no dialog was open.
     */
    fun dismissDialogAndShowToast(message: String) {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
        CommonUtils.showCommonToast(message)
    }

        /**
         * Success with a new register and no completion needed starts BoBaProfileActivity, then
         * still logs user_login, dismisses the dialog and opens the main activity. Success needing
         * completion opens only the profile screen and leaves the loading dialog up. Failure logs
         * user_login_fail with reason "message=<message>", dismisses the dialog and toasts the
         * message.
         */
        fun handleLoginResult(
            success: Boolean,
            message: String,
            method: UserModel.LoginMethod
        ) {
            // A new-register flag opens the profile screen only on success, and only when the
            // completion branch below will not open it.
            if (success && Models.userModel.isNewRegisterUser && !ProfileCompletionChecker.needsProfileCompletion()) {
                Models.userModel.loginMethod?.name
                val context = requireContext()
                context.startActivity(Intent(context, BoBaProfileActivity::class.java))
            } else {
                Models.userModel.loginMethod?.name
            }
            if (!success) {
                val method = method.string()
                StatisticsCenter.addEvent(
                    "user_login_fail", mapOf(
                        "login_type" to method,
                        "click_event_id" to Models.userModel.clickEventId,
                        "reason" to "message=$message"
                    )
                )
                dismissDialogAndShowToast(message)
            } else {
                if (ProfileCompletionChecker.needsProfileCompletion()) {
                    val context = requireActivity()
                    context.startActivity(Intent(context, BoBaProfileActivity::class.java))
                } else {
                    val method = method.string()
                    StatisticsCenter.addEvent(
                        "user_login", mapOf(
                            "login_type" to method,
                            "click_event_id" to Models.userModel.clickEventId,
                        )
                    )
                    loadingDialog?.let {
                        it.dismiss()
                        loadingDialog = null
                    }
                    AppNavigator.openMainActivity(1, true)
                }
            }
        }

        /**
         * Logs the failure, then parses s as "<text><><json>". One token gives a plain error
         * toast. Two tokens with a non-blank recoverToken give a recovery dialog. A null s, or
         * three or more tokens, show nothing. Example: "Closed<>{\"recoverToken\":\"abc\"}" opens
         * the dialog with text "Closed" and token "abc". The reason is the message prefixed with a
         * fixed label.
         */
        fun handleLoginFailure(s: String?, method: UserModel.LoginMethod) {
            val method = method.string()
            StatisticsCenter.addEvent(
                "user_login_fail", mapOf(
                    "login_type" to method,
                    "click_event_id" to Models.userModel.clickEventId,
                    "reason" to "注销 message=$s"
                )
            )
            if (s != null) {
                val tokens = s.split("<>")
                if (tokens.size == 1) {
                    CommonUtils.showErrorToast(tokens[0])
                } else if (tokens.size == 2) {
                    // Malformed JSON in the second token throws from Gson here, and a non-string
                    // recoverToken fails the cast on the next line. Neither is caught in this
                    // method.
                    val model = Gson().fromJson<Map<String, Any?>>(tokens[1], Map::class.java as Type)
                    val recoverToken = model["recoverToken"] as String?
                    if (recoverToken != null && !recoverToken.isBlank()) {
                        val dialog = SelectDialog2(requireContext())
                        dialog.setContentText(tokens[0])
                        // The sure slot shows the cancel text, while the cancel slot carries the
                        // recovery action with recoverToken.
                        dialog.setSureText(R.string.cancel)
                        dialog.sureListener = DialogButtonClickListener(dialog, 7)
                        dialog.setCancelText(R.string.toast_giveup_logoff)
                        dialog.cancelListener = RecoverAccountClickListener(dialog, recoverToken, 0)
                        dialog.show()
                    } else {
                        CommonUtils.showErrorToast(tokens[0])
                    }
                }
            }
        }

        /**
         * Reads the live checkbox, not the persisted flag. When unchecked, it dismisses and clears
         * the loading dialog, shows the agree-first toast and returns false, so the caller should
         * stop the login.
         */
        fun isAgreementChecked(): Boolean {
            if (!binding.agreeCheckBox.isChecked) {
                loadingDialog?.let {
                    it.dismiss()
                    loadingDialog = null
                }
                CommonUtils.showCommonToastRes(R.string.toast_login_agree_before)
                return false
            }
            return true
        }
}
