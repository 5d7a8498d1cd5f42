/*
 * Runs a dialog that binds a phone number to the logged-in user or, when an old number is given,
 * replaces it after verifying the old number by SMS code. initView looks up the views, stores them
 * in binding and wires every listener; it then shows only the old-number section when both
 * oldCountryCode and oldPhone are non-blank, otherwise only the new-number section. verifyOldPhone
 * stores the token returned by confirmOldPhone in verifyToken and swaps to the new section, where
 * submitNewPhone sends that token with changePhone. The country picker result feeds newCountryCode
 * through onActivityResult.
 */
package com.aldavia.boba.home.mine.security

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import app.context.AppContextHolder
import callback.FourArgCallback
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.bean.ISOModel
import com.aldavia.boba.res.R.color
import com.aldavia.boba.view.LoadingButton
import com.garlerix.model.BindInfoType
import com.garlerix.model.Models
import com.garlerix.model.loggedUser
import androidx.core.content.ContextCompat
import app.adapter.BindPhoneBinding
import app.core.createActionWhenActive
import util.LocaleUtils
import app.data.AppUtil
import statusbar.StatusBarUtils
import ui.hide
import app.util.recycler.setDebouncedClick
import ui.show
import app.util.toast.CommonUtils
import app.util.toast.IsoCountryMap
import views.ViewFinder
import java.util.Locale
import com.aldavia.boba.user.country.SelectCountryActivity

class BindPhoneFragment(
    private val showSkip: Boolean = false,
    val oldCountryCode: String? = null,
    val oldPhone: String? = null,
    val listener: FourArgCallback? = null
) : BaseDialogFragment() {
    /**
     * Country calling code without the leading plus; initView seeds it from the device MCC and the
     * picker result overwrites it, and both sending a code and submitting read it.
     */
    var newCountryCode = "";
    /**
     * Cleared in onDestroyView, so every later use goes through a safe call and becomes a no-op
     * once the view is gone.
     */
    var binding: BindPhoneBinding? = null;
    var countDownTimer: CountDownTimer? = null
    /**
     * Filled only by a successful confirmOldPhone; changePhone receives an empty string when it
     * was never set.
     */
    var verifyToken: String? = null;

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_phone;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results that arrive before the fragment reaches CREATED.
        val state = lifecycle.currentState
        if (!state.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        if (data != null) {
            // Only result code 257 with a non-blank countryPhoneCode changes the selection; a
            // blank code keeps the previous one, and a missing name is shown as empty.
            if (resultCode == 257) {
                var result = data.getStringExtra("countryPhoneCode")
                var countryName = data.getStringExtra("countryName") ?: "";
                if (result != null && !result.isBlank()) {
                    newCountryCode = result
                    binding?.tvNewMcc?.text = "+${result}"
                    binding?.tvNewRegion?.text = countryName;
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun initView() {
        // Gives the dialog window a white status bar with light-mode icons; skipped when there is
        // no dialog.
        dialog?.let {
            StatusBarUtils.setStatusBarColor(
                it,
                ContextCompat.getColor(
                    requireContext(),
                    color.white
                )
            )
            StatusBarUtils.applyLightStatusBar(it)
        }
        val root = getRootView()

        // Finds a required child view or fails with its resource name
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, root)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val cslNew = requireChild(R.id.cslNew) as ConstraintLayout
        val cslOld = requireChild(R.id.cslOld) as ConstraintLayout
        val etNewCode = requireChild(R.id.etNewCode) as EditText
        val etNewPhone = requireChild(R.id.etNewPhone) as EditText
        val etOldCode = requireChild(R.id.etOldCode) as EditText
        requireChild(R.id.ivArrowDown) as ImageView
        val ivNewClear = requireChild(R.id.ivNewClear) as ImageView
        requireChild(R.id.llNewRegion) as LinearLayoutCompat
        val newDivider1 = requireChild(R.id.newDivider1)
        val newDivider2 = requireChild(R.id.newDivider2)
        val newDivider3 = requireChild(R.id.newDivider3)
        val newDividerMcc = requireChild(R.id.newDividerMcc)
        val oldDivider1 = requireChild(R.id.oldDivider1)
        val oldDivider2 = requireChild(R.id.oldDivider2)
        val oldDivider3 = requireChild(R.id.oldDivider3)
        val oldDividerMcc = requireChild(R.id.oldDividerMcc)
        val titleBar = requireChild(R.id.titleBar) as TitleBar
        val tvNewGetCode = requireChild(R.id.tvNewGetCode) as TextView
        val tvNewMcc = requireChild(R.id.tvNewMcc) as TextView
        val tvNewNext = requireChild(R.id.tvNewNext) as LoadingButton
        val tvNewRegion = requireChild(R.id.tvNewRegion) as TextView
        val tvOldGetCode = requireChild(R.id.tvOldGetCode) as TextView
        val tvOldMcc = requireChild(R.id.tvOldMcc) as TextView
        val tvOldNext = requireChild(R.id.tvOldNext) as LoadingButton
        val tvOldPhone = requireChild(R.id.tvOldPhone) as TextView
        requireChild(R.id.tvOldTitle) as TextView
        binding = BindPhoneBinding(
            cslNew, cslOld, etNewCode, etNewPhone, etOldCode, ivNewClear,
            newDivider1, newDivider2, newDivider3, newDividerMcc,
            oldDivider1, oldDivider2, oldDivider3, oldDividerMcc,
            titleBar, tvNewGetCode, tvNewMcc, tvNewNext, tvNewRegion,
            tvOldGetCode, tvOldMcc, tvOldNext, tvOldPhone
        )

        // A blank or null oldCountryCode means there is no number yet, so the bind title is used
        // instead of the change title.
        titleBar.title =
            if (oldCountryCode.isNullOrBlank()) titleBar.resources.getString(R.string.boba_bind_phone) else titleBar.resources.getString(R.string.change_bind_phone)
        titleBar.leftIcon =
            AppUtil.getDrawable(titleBar.context, R.drawable.left_back)
        CommonUtils.applyTopInset(titleBar)
        // The right-hand skip text only appears, and onRightClick only dismisses, when showSkip is
        // true.
        if (showSkip) {
            val skipString =
                titleBar.resources.getString(R.string.activity_init_skip_info)
            titleBar.setRightTitle(skipString)
        }
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                dismiss()
            }

            override fun onTitleClick(titleBar: TitleBar) {
            }

            override fun onRightClick(titleBar: TitleBar) {
                if (showSkip) {
                    dismiss()
                }
            }
        })

        binding?.let {
            it.tvOldMcc.text = "+$oldCountryCode"
            it.tvOldPhone.text = oldPhone
            // Next on the old-number section is enabled only while the typed code is non-blank.
            it.etOldCode.doAfterTextChanged { text ->
                it.tvOldNext.isEnabled = !text.isNullOrBlank();
            }
            // Returning false lets the keyboard still perform its default Done handling after
            // verification starts.
            it.etOldCode.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    verifyOldPhone()
                }
                false
            }
            it.tvOldGetCode.setDebouncedClick {
                sendVerificationCode(oldCountryCode.orEmpty(), oldPhone.orEmpty())
            }
            it.tvOldNext.setDebouncedClick {
                verifyOldPhone();
            }
        }
        // Preselect the country matching the device's mobile country code
        val mccID = resources.configuration.mcc;
        val idTable = IsoCountryMap.countryMap;
        val countryObj: ISOModel? = idTable.get("$mccID")
        var defaultCode = countryObj?.country_code
        if (defaultCode == null) {
            defaultCode = "886"
        }
        newCountryCode = defaultCode
        var defaultRegion: String? = null
        // Picks the region name by prefix of the app locale string: "zh_CN…" uses the simplified
        // name, "zh_TW…" the traditional name, anything else the English name.
        if (LocaleUtils.getAppLocale(AppContextHolder.appContext).toString()
                .startsWith(Locale.CHINA.toString())
        ) {
            defaultRegion = countryObj?.countryZhCnName
        } else if (LocaleUtils.getAppLocale(AppContextHolder.appContext).toString()
                .startsWith(Locale.TAIWAN.toString())
        ) {
            defaultRegion = countryObj?.countryZhTwName
        } else {
            defaultRegion = countryObj?.countryEnName
        }
        val region = defaultRegion ?: "台灣";

        binding?.let {
            it.tvNewMcc.text = "+${defaultCode}"
            // Tapping either the calling code or the region opens the country picker with request
            // code 22; its answer arrives in onActivityResult.
            it.tvNewMcc.setDebouncedClick {
                startActivityForResult(
                    Intent(
                        activity,
                        SelectCountryActivity::class.java
                    ), 22
                )
            }
            it.tvNewRegion.text = region;
            it.tvNewRegion.setDebouncedClick {
                startActivityForResult(
                    Intent(
                        activity,
                        SelectCountryActivity::class.java
                    ), 22
                )
            }
            // The clear icon and the Get code button both follow whether the phone field has
            // non-blank text.
            it.etNewPhone.doAfterTextChanged { text ->
                it.ivNewClear.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE;
                it.tvNewGetCode.isEnabled = !text.isNullOrBlank();
            }
            it.ivNewClear.setDebouncedClick { _ ->
                it.etNewPhone.text = null;
            }
            // Each divider's enabled state mirrors focus on its field, so the pair next to the
            // focused input changes together.
            it.etNewPhone.setOnFocusChangeListener { _, hasFocus ->
                it.newDividerMcc.isEnabled = hasFocus;
                it.newDivider1.isEnabled = hasFocus;
            }
            it.etNewCode.doAfterTextChanged { text ->
                it.tvNewNext.isEnabled = !text.isNullOrBlank();
            }
            it.etNewCode.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    submitNewPhone();
                }
                false
            }
            it.etNewCode.setOnFocusChangeListener { _, hasFocus ->
                it.newDivider2.isEnabled = hasFocus;
                it.newDivider3.isEnabled = hasFocus;
            }
            it.tvNewGetCode.setDebouncedClick { _ ->
                sendVerificationCode(newCountryCode, it.etNewPhone.text.toString());
            }
            it.tvNewNext.setDebouncedClick {
                submitNewPhone();
            }
        }
        // Both old values must be non-blank to start at the verification step; otherwise the user
        // goes straight to entering a new number.
        if (oldCountryCode != null && !oldCountryCode.isBlank() && oldPhone != null && !oldPhone.isBlank()) {
            show(cslOld)
            hide(cslNew)
        } else {
            hide(cslOld)
            show(cslNew)
        }
    }

    /**
     * Checks the code, then the phone, and only then shows loading; success dismisses the dialog
     * and failure only stops the loading spinner so the user can retry.
     */
    fun submitNewPhone() {
        val code = binding?.etNewCode?.text?.trim().toString();
        // Codes shorter than four characters after trimming are rejected with a toast before any
        // request.
        if (code.length < 4) {
            CommonUtils.showErrorToastRes(R.string.input_violation_code)
            return
        }
        var etNewPhone = binding?.etNewPhone?.text?.toString()?.trim();
        if (etNewPhone != null && !etNewPhone.isBlank()) {
            binding?.tvNewNext?.showLoading()
            // Only oldCountryCode decides the branch: non-blank means changing a number using the
            // token from verifyOldPhone, otherwise a fresh bind.
            if (oldCountryCode != null && !oldCountryCode.isBlank()) {
                Models.userModel.changePhone(newCountryCode, etNewPhone, code, verifyToken.orEmpty(), onSuccess = {
                    dismiss()
                }, onFailure = {
                    binding?.tvNewNext?.hideLoading()
                })
            } else {
                // The full number is the code and phone joined with no separator, so "44" and
                // "7700900000" give "447700900000".
                Models.userModel.bindAccount(loggedUser.userId, BindInfoType.Mobile, newCountryCode, etNewPhone, StringBuilder().append(newCountryCode).append(etNewPhone).toString(), authCode = code, onSuccess = {
                    dismiss()
                }, onFailure = {
                    binding?.tvNewNext?.hideLoading()
                })
            }
            return
        }
        CommonUtils.showErrorToastRes(R.string.boba_inputPhone_tisp_txt)
    }

    fun sendVerificationCode(code: String, phone: String) {
        // Sends the code to the joined number, passing the calling code separately; the result
        // callback does nothing here.
        Models.userModel.sendBobaVerificationCode(code.plus(phone), code, false, createActionWhenActive { _, _: Boolean, _: String -> })
    }

    /**
     * Verifies the old number's SMS code; on success the token is kept and the view switches to
     * the new-number section, on failure only the loading state is cleared.
     */
    fun verifyOldPhone() {
        var code = binding?.etOldCode?.text?.trim().toString()
        var countryCode = oldCountryCode.orEmpty()
        var phone = oldPhone.orEmpty()
        // Same four-character minimum as submitNewPhone, checked before any loading is shown.
        if (code.length < 4) {
            CommonUtils.showErrorToastRes(R.string.input_violation_code)
            return
        }
        binding?.tvOldNext?.showLoading()
        Models.userModel.confirmOldPhone(countryCode + phone, code, onSuccess = { token ->
            verifyToken = token
            binding?.let {
                hide(it.cslOld)
                show(it.cslNew)
            }
        }, onFailure = {
            binding?.tvOldNext?.hideLoading()
        })
    }
}
