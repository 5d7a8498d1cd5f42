/*
 * Shows a login dialog with phone-code, guest, QQ and WeChat login, plus a second section for
 * avatar, nickname, gender and invite code. onCreateView builds the binding by hand, and
 * onViewCreated wires every button. When hosted by SplashActivity with login arguments,
 * onViewCreated also starts a login on its own. Results arrive at onLoginResult, which either
 * keeps the dialog and switches to the profile section or opens the main activity. The
 * loadingDialog field is shared by showLoadingDialog and onLoginResult. gender and the nickname
 * text in guestAvatar3 decide through updateLoginButtonState whether the finish button looks
 * enabled.
 */
package com.aldavia.boba.user.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import com.garlerix.model.loggedUser
import app.core.AppNavigator
import app.core.GuestContext
import app.core.createActionListener
import app.core.createWhenActiveCallback
import app.core.whenActive
import app.login.databinding.LoginDialogBinding
import app.pk.create.ClickDispatcher
import app.util.recycler.loadCardImage
import app.util.recycler.setClickWithIndex
import loginflow.AutoLoginAction
import app.login2.AvatarUrlSetter
import app.login2.BackKeyListener
import app.login2.CommonToastRefAlt
import app.login2.GuestLoginAction
import app.login2.LoginDialogClickListener
import loginflow.LoginMethodMapping
import app.login2.LoginResultRef
import app.login2.LoginStateChecker
import app.login2.MobileLoginAction
import app.login2.QqLogoutLoginAction
import app.login2.WechatLogoutLoginAction
import app.picker.DialogCallback
import app.util.toast.CommonUtils
import app.payment.ui.LoadingDialog
import app.threading.OssUploader
import views.ViewFinder
import app.search.adapter.MultiTextWatcher
import java.io.File
import java.util.ArrayList

class LoginDialog : DialogFragment(), DialogCallback {

    /**
     * Assigned only at the end of onCreateView. Any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginDialogBinding

    /**
     * Read once from the fragment arguments. A missing bundle, a missing key or a value of another
     * type all yield null.
     */
    val loginArgsLazy = lazy { arguments?.getSerializable("login_args") as? GuestContext }
    @get:JvmName("loginArgsValue")
    private val loginArgs: GuestContext? by loginArgsLazy

    /**
     * At most one loading dialog exists at a time. showLoadingDialog creates one only while this
     * is null, and onLoginResult dismisses it and sets it back to null.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * While null, updateLoginButtonState keeps followText in its disabled style whatever the
     * nickname.
     */
    var gender: UserModel.Gender? = null
    var phoneNumber: String? = null
    /**
     * Recomputed only by updateLoginButtonState, from the nickname text and gender.
     */
    var loginEnabled: Boolean = false

    companion object {
        // Shows a hint and returns true while the agreement box is not ticked
        @JvmStatic
        fun validateAgreement(dialog: LoginDialog): Boolean {
            // Reads binding, so this may be called only after onCreateView has run.
            val checkBox: CompoundButton = dialog.binding.agreementCheckBox
            if (!checkBox.isChecked) {
                CommonUtils.showColorToast(
                    4,
                    "\u8bf7\u5148\u8be6\u7ec6\u9605\u8bfb\u5e76\u540c\u610f\n\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u4fdd\u62a4\u6307\u5f15\u300b",
                    "#eeeeee"
                )
            }
            // Example: an unticked box shows the toast and returns true; a ticked box returns
            // false with no toast.
            return !checkBox.isChecked
        }
    }

    /**
     * Both conditions are needed. With nickname text "A" and gender null, followText gets the
     * ededed background and #999999 text. Once a gender is set, it gets the 596ddd background and
     * white text. Only loginEnabled and the look change here; the click listener set in
     * initUserInfoViews stays attached.
     */
    fun updateLoginButtonState() {
        loginEnabled = binding.guestAvatar3.text.length > 0 && gender != null
        val bg: Int
        val tx: Int
        if (loginEnabled) {
            bg = R.drawable.shape_596ddd_radius_20dp
            tx = Color.parseColor("#FFFFFF")
        } else {
            bg = R.drawable.shape_ededed_radius_20dp
            tx = Color.parseColor("#999999")
        }
        binding.followText.setBackgroundResource(bg)
        binding.followText.setTextColor(tx)
    }

    /**
     * Cancelling the picker leaves the current avatar as it is.
     */
    override fun onPickCancelled() {
    }

    fun getLoginArgs(): GuestContext? {
        return loginArgs
    }

    /**
     * On failure the message is shown as a toast and the dialog stays on its current section. On
     * success, a true isLoginInfoComplete() keeps the dialog open, records the user ID in
     * Persistent.lackInfoUserId and shows the profile section. A false result opens the main
     * activity instead.
     */
    fun onLoginResult(message: String, success: Boolean) {
        val methodName = if (Models.userModel.isNewRegisterUser) {
            Models.userModel.loginMethod?.name
        } else {
            Models.userModel.loginMethod?.name
        }
        // The loading dialog is closed before either branch, so every outcome leaves loadingDialog
        // null.
        loadingDialog?.dismiss()
        loadingDialog = null
        if (!success) {
            loadingDialog?.dismiss()
            loadingDialog = null
            CommonUtils.showCommonToast(message)
            return
        }
        if (LoginStateChecker.isLoginInfoComplete()) {
            Persistent.lackInfoUserId = loggedUser.userId
            binding.guestSlot6.visibility = View.GONE
            binding.guestSlot5.visibility = View.VISIBLE
            // The invite-code field is shown only when showInviteCode is set, but its text is
            // filled with inviteCode either way.
            binding.guestAvatar2.visibility = if (Models.userModel.showInviteCode) View.VISIBLE else View.GONE
            binding.guestAvatar2.setText(Models.userModel.inviteCode)
            initUserInfoViews()
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
            AppNavigator.openMainActivity(1, true)
        }
    }

    /**
     * An empty list does nothing. Otherwise only the first picked file is uploaded as the avatar,
     * and the upload reports through a listener built from this fragment and
     * AvatarUrlSetter.dialogInstance, with CommonToastRefAlt.commonToastRefAlt passed alongside.
     */
    override fun onFilesPicked(paths: ArrayList<String>) {
        if (paths.isEmpty()) {
            return
        }
        OssUploader.uploadUserAvatar(File(paths.first()), createActionListener(this, AvatarUrlSetter.dialogInstance), CommonToastRefAlt.commonToastRefAlt)
    }

    /**
     * Gives the dialog window the R.style.dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.dialog
    }

    /**
     * Inflates R.layout.activity_init without attaching it, then looks up each required child in
     * turn. Each found view guards the next lookup, and only when all are found is the binding
     * built and the root returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.activity_init, container, false)
        // i always holds the ID of the view currently being looked up, so the exception at the end
        // names the first view that was not found.
        var i = R.id.agreement_layout
        val agreementLayout = ViewFinder.findChildViewById(i, v) as LinearLayout?
        if (agreementLayout != null) {
            i = R.id.agreement_title
            val agreementTitle = ViewFinder.findChildViewById(i, v) as TextView?
            if (agreementTitle != null) {
                i = R.id.apk_channel_info
                val apkChannelInfo = ViewFinder.findChildViewById(i, v) as TextView?
                if (apkChannelInfo != null) {
                    i = R.id.internal_ui_hook
                    val internalUiHook = ViewFinder.findChildViewById(i, v) as FrameLayout?
                    if (internalUiHook != null) {
                        i = R.id.login_close
                        val loginClose = ViewFinder.findChildViewById(i, v) as ImageView?
                        if (loginClose != null) {
                            i = R.id.login_get_verification_code
                            val loginGetVerificationCode = ViewFinder.findChildViewById(i, v) as TextView?
                            if (loginGetVerificationCode != null) {
                                i = R.id.login_phone_number
                                val loginPhoneNumber = ViewFinder.findChildViewById(i, v) as EditText?
                                if (loginPhoneNumber != null) {
                                    i = R.id.login_request
                                    val loginRequest = ViewFinder.findChildViewById(i, v) as TextView?
                                    if (loginRequest != null) {
                                        i = R.id.login_request_about_qq
                                        val loginRequestAboutQq = ViewFinder.findChildViewById(i, v) as ImageView?
                                        if (loginRequestAboutQq != null) {
                                            i = R.id.login_request_about_wechat
                                            val loginRequestAboutWechat = ViewFinder.findChildViewById(i, v) as ImageView?
                                            if (loginRequestAboutWechat != null) {
                                                i = R.id.login_user_agreement
                                                val loginUserAgreement = ViewFinder.findChildViewById(i, v) as TextView?
                                                if (loginUserAgreement != null) {
                                                    i = R.id.login_user_agreement_ll
                                                    val loginUserAgreementLl = ViewFinder.findChildViewById(i, v) as ConstraintLayout?
                                                    if (loginUserAgreementLl != null) {
                                                        i = R.id.login_verification_code
                                                        val loginVerificationCode = ViewFinder.findChildViewById(i, v) as EditText?
                                                        if (loginVerificationCode != null) {
                                                            i = R.id.privacy_protection_guidelines
                                                            val privacyProtectionGuidelines = ViewFinder.findChildViewById(i, v) as TextView?
                                                            if (privacyProtectionGuidelines != null) {
                                                                i = R.id.read_sure
                                                                val readSure = ViewFinder.findChildViewById(i, v) as CheckBox?
                                                                if (readSure != null) {
                                                                    i = R.id.set_info_finish
                                                                    val setInfoFinish = ViewFinder.findChildViewById(i, v) as TextView?
                                                                    if (setInfoFinish != null) {
                                                                        i = R.id.set_info_icon
                                                                        val setInfoIcon = ViewFinder.findChildViewById(i, v) as CircleImageView?
                                                                        if (setInfoIcon != null) {
                                                                            i = R.id.set_info_invite_code
                                                                            val setInfoInviteCode = ViewFinder.findChildViewById(i, v) as EditText?
                                                                            if (setInfoInviteCode != null) {
                                                                                i = R.id.set_info_name
                                                                                val setInfoName = ViewFinder.findChildViewById(i, v) as EditText?
                                                                                if (setInfoName != null) {
                                                                                    i = R.id.set_info_select_man
                                                                                    val setInfoSelectMan = ViewFinder.findChildViewById(i, v) as LinearLayout?
                                                                                    if (setInfoSelectMan != null) {
                                                                                        i = R.id.set_info_select_man_icon
                                                                                        val setInfoSelectManIcon = ViewFinder.findChildViewById(i, v) as ImageView?
                                                                                        if (setInfoSelectManIcon != null) {
                                                                                            i = R.id.set_info_select_man_text
                                                                                            val setInfoSelectManText = ViewFinder.findChildViewById(i, v) as TextView?
                                                                                            if (setInfoSelectManText != null) {
                                                                                                i = R.id.set_info_select_woman
                                                                                                val setInfoSelectWoman = ViewFinder.findChildViewById(i, v) as LinearLayout?
                                                                                                if (setInfoSelectWoman != null) {
                                                                                                    i = R.id.set_info_select_woman_icon
                                                                                                    val setInfoSelectWomanIcon = ViewFinder.findChildViewById(i, v) as ImageView?
                                                                                                    if (setInfoSelectWomanIcon != null) {
                                                                                                        i = R.id.set_info_select_woman_text
                                                                                                        val setInfoSelectWomanText = ViewFinder.findChildViewById(i, v) as TextView?
                                                                                                        if (setInfoSelectWomanText != null) {
                                                                                                            i = R.id.set_user_info_ll
                                                                                                            val setUserInfoLl = ViewFinder.findChildViewById(i, v) as LinearLayout?
                                                                                                            if (setUserInfoLl != null) {
                                                                                                                i = R.id.set_user_login_ll
                                                                                                                val setUserLoginLl = ViewFinder.findChildViewById(i, v) as LinearLayout?
                                                                                                                if (setUserLoginLl != null) {
                                                                                                                    i = R.id.skip_info_input
                                                                                                                    val skipInfoInput = ViewFinder.findChildViewById(i, v) as TextView?
                                                                                                                    if (skipInfoInput != null) {
                                                                                                                        i = R.id.tourist_login_request
                                                                                                                        val touristLoginRequest = ViewFinder.findChildViewById(i, v) as TextView?
                                                                                                                        if (touristLoginRequest != null) {
                                                                                                                            // The agreement layout, agreement title and
                                                                                                                            // channel-info views must exist but are not stored
                                                                                                                            // in the binding. The root must be a
                                                                                                                            // ConstraintLayout, or the cast throws.
                                                                                                                            binding = LoginDialogBinding(v as ConstraintLayout, internalUiHook, loginClose, loginGetVerificationCode, loginPhoneNumber, loginRequest, loginRequestAboutQq, loginRequestAboutWechat, loginUserAgreement, loginUserAgreementLl, loginVerificationCode, privacyProtectionGuidelines, readSure, setInfoFinish, setInfoIcon, setInfoInviteCode, setInfoName, setInfoSelectMan, setInfoSelectManIcon, setInfoSelectManText, setInfoSelectWoman, setInfoSelectWomanIcon, setInfoSelectWomanText, setUserInfoLl, setUserLoginLl, touristLoginRequest)
                                                                                                                            return v
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(i)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guest button (scoreText) starts invisible but keeps its space in the layout.
        binding.guestSlot1.visibility = View.VISIBLE
        binding.scoreText.visibility = View.INVISIBLE
        requireActivity()
        // The index given to LoginDialogClickListener chooses which of its actions runs. Indices
        // 0, 1 and 2 are used here, and 3 to 6 in initUserInfoViews.
        binding.ageText.setOnClickListener(LoginDialogClickListener(this, 0))
        binding.countText.setOnClickListener(LoginDialogClickListener(this, 1))
        binding.titleText.setOnClickListener(ClickDispatcher(27, binding, this))
        // Phone login gets the binding as well as the fragment, presumably so it can read the
        // entered number and code.
        setClickWithIndex(binding.nicknameText, 800, MobileLoginAction(binding, this))
        setClickWithIndex(binding.scoreText, 800, GuestLoginAction(this, 1))
        setClickWithIndex(binding.crownIcon, 1200, QqLogoutLoginAction(this))
        setClickWithIndex(binding.vipIcon, 1200, WechatLogoutLoginAction(this))
        binding.levelIcon.visibility = View.VISIBLE
        binding.levelIcon.setOnClickListener(LoginDialogClickListener(this, 2))
        // Under SplashActivity, scoreText and levelIcon are hidden, overriding the VISIBLE set
        // just above.
        if (activity is SplashActivity) {
            binding.scoreText.visibility = View.INVISIBLE
            binding.levelIcon.visibility = View.INVISIBLE
        }
        // Back-key presses on the dialog go to BackKeyListener with the binding and this fragment.
        dialog?.setOnKeyListener(BackKeyListener(binding, this, 1))
        // This is the same switch to the profile section that onLoginResult makes, but here it
        // happens as soon as the dialog opens over SplashActivity.
        if (LoginStateChecker.isLoginInfoComplete() && activity is SplashActivity) {
            binding.guestSlot6.visibility = View.GONE
            binding.guestSlot5.visibility = View.VISIBLE
            binding.guestAvatar2.visibility = if (Models.userModel.showInviteCode) View.VISIBLE else View.GONE
            binding.guestAvatar2.setText(Models.userModel.inviteCode)
            initUserInfoViews()
        }
        // The automatic login runs only under SplashActivity with login arguments present. The
        // method's ordinal is looked up in LoginMethodMapping's table, and a null method gives -1,
        // which matches no case.
        if (activity is SplashActivity && getLoginArgs() != null) {
            val loginMethod = getLoginArgs()?.loginMethod
            val methodCase = if (loginMethod == null) {
                -1
            } else {
                LoginMethodMapping.`$SwitchMap$com$garlerix$model$UserModel$LoginMethod`[loginMethod.ordinal]
            }
            when (methodCase) {
                1 -> {
                    // Case 1 needs both mobile and verification code. If either is null, no
                    // request starts and no loading dialog appears. Otherwise the result comes
                    // back through a callback built by createWhenActiveCallback with
                    // LoginResultRef.
                    val mobile = getLoginArgs()?.mobile
                    val code = getLoginArgs()?.verificationCode
                    if (mobile != null && code != null) {
                        showLoadingDialog()
                        Models.userModel.loginViaMobile(
                            mobile,
                            code,
                            createWhenActiveCallback(this, LoginResultRef.loginResultRef)
                        )
                    }
                }

                // Cases 2 and 3 run the same AutoLoginAction, and only while the fragment is still
                // attached to an activity.
                2 -> {
                    if (activity != null) {
                        whenActive(this, AutoLoginAction.INSTANCE)
                    }
                }

                3 -> {
                    if (activity != null) {
                        whenActive(this, AutoLoginAction.INSTANCE)
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Prepares the profile section and is called from onLoginResult and onViewCreated. The avatar
     * and nickname fields keep their layout values when loggedUser is null or its avatar URL or
     * nickname is empty.
     */
    fun initUserInfoViews() {
        binding.avatar.setOnClickListener(LoginDialogClickListener(this, 3))
        val nickname = Models.userModel.loggedUser
        if (nickname != null) {
            if (nickname.avatarUrl.isNotEmpty()) {
                // The third argument is passed unchanged to loadCardImage.
                loadCardImage(nickname.avatarUrl, binding.avatar, 100)
            }
            if (nickname.nickName.isNotEmpty()) {
                binding.guestAvatar3.setText(nickname.nickName)
            }
        }
        // Nickname edits are watched through MultiTextWatcher, and the two gender rows and the
        // finish button get listener indices 4, 5 and 6.
        binding.guestAvatar3.addTextChangedListener(MultiTextWatcher(this, 7))
        binding.guestSlot3.setOnClickListener(LoginDialogClickListener(this, 4))
        binding.guestSlot4.setOnClickListener(LoginDialogClickListener(this, 5))
        binding.followText.setOnClickListener(LoginDialogClickListener(this, 6))
    }

    /**
     * Needs a context, so nothing is shown before the fragment is attached. A second call while a
     * dialog exists is ignored.
     */
    fun showLoadingDialog() {
        context?.let {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(it)
                loadingDialog!!.show()
            }
        }
    }
}
