/*
 * Lets the user choose a gender through two boxes, edit nickname and avatar, and enter an invite
 * code. onCreate styles both boxes and loads the logged-in user. It then replays a click on the
 * box that matches the stored gender and fills the invite code from the first source that yields
 * one. Picked avatar files go to OssUploader through onFilesPicked, and the title bar's right
 * action is handled by ProfileSaveClickHandler. The back key is swallowed.
 */
package com.aldavia.boba.user.login

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import app.invite.GenericClickListener
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.aldavia.boba.R
import com.aldavia.boba.app.InjectActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import com.garlerix.model.loggedUser
import androidx.core.view.ViewCompat
import app.adapter.SearchFormBinding
import app.dispatch2.TaskDispatcher
import app.util.recycler.loadShopImage
import insets.TitleBarInsetsListener
import app.picker.DialogCallback
import app.data.MiscUtils
import app.login2.FacebookLoginLambda
import app.login2.ProfileAvatarCallback
import app.login2.ProfileGenderClickListener
import app.login2.ProfileSaveClickHandler
import profile.UploadListener
import app.threading.OssUploader
import app.util.toast.CommonUtils
import java.io.File

class BoBaProfileActivity : InjectActivity(), DialogCallback {

    val binding: SearchFormBinding by lazy { SearchFormBinding.inflate(layoutInflater) }

    @JvmField
    var inviteCode: String? = null

    /**
     * onCreate parses the two selected colour strings with Color.parseColor and applies them to
     * both gender boxes before either box is clicked.
     */
    @JvmField
    val selectedColor = "#EFEFEF"
    @JvmField
    val selectedBorderColor = "#F7F7F7"

    @JvmField
    val unselectedColor = "#FFFFFF"
    @JvmField
    val unselectedBorderColor = "#747474"

    /**
     * Starts as Unknown and is overwritten with the logged-in user's gender in onCreate.
     */
    @JvmField
    var gender: UserModel.Gender = UserModel.Gender.Unknown

    override fun onPickCancelled() {}

    /**
     * Only the first picked path is uploaded; an empty list uploads nothing.
     */
    override fun onFilesPicked(list: ArrayList<String>) {
        if (list.isEmpty()) {
            return
        }
        OssUploader.uploadUserAvatar(File(list.first() as String), ProfileAvatarCallback(this, 1), UploadListener.INSTANCE)
    }

    /**
     * Codes that are blank after trimming are ignored, so "  " does nothing. Otherwise the code is
     * shown in inputOne, the field is disabled for editing, and the code is passed to
     * validateInviteCode.
     */
    fun setInviteCode(code: String) {
        if (code.trim().length == 0) {
            return
        }

        binding.inputOne.setText(code)
        binding.inputOne.setEnabled(false)

        Models.userModel.validateInviteCode(code, {}, ProfileAvatarCallback(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        val root = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(root, TitleBarInsetsListener(binding.titleBar, 21))
        ViewCompat.requestApplyInsets(root)

        val fbLogger: AppEventsLogger = AppEventsLogger.newLogger(this)

        binding.searchBox.c(Color.parseColor(selectedColor))
        binding.searchBox.d(Color.parseColor(selectedBorderColor))
        binding.searchBox.b()
        binding.submitBox.c(Color.parseColor(selectedColor))
        binding.submitBox.d(Color.parseColor(selectedBorderColor))
        binding.submitBox.b()

        binding.searchBox.setOnClickListener(ProfileGenderClickListener(this, binding, 0))
        binding.submitBox.setOnClickListener(ProfileGenderClickListener(this, binding, 1))

        binding.avatarView.setImageResource(R.drawable.ic_placeholder_head)

        val user = loggedUser
        binding.inputTwo.setText(user.nickName)
        binding.avatarView.loadShopImage(user.avatarUrl)

        this.gender = user.gender
        // performClick runs the matching ProfileGenderClickListener (0 for searchBox, 1 for
        // submitBox), so a stored Male or Female preselects one box. Unknown clicks neither.
        if (UserModel.Gender.Male == gender) {
            binding.searchBox.performClick()
        }
        if (UserModel.Gender.Female == user.gender) {
            binding.submitBox.performClick()
        }

        // Sources are checked in order: a non-blank schemeCode, then the user model's inviteCode.
        // When Models.isChina() is true, the saved code is used unless it is blank or "1".
        // Otherwise a deferred app link is fetched, and TaskDispatcher receives the saved code.
        // For example, in China with a blank scheme code, no model code and a saved "AB12",
        // setInviteCode("AB12") runs.
        var inviteCodeStr = CommonUtils.schemeCode
        val inviteCodeFromSP = MiscUtils.getInviteCode(this, "") as String
        if (inviteCodeStr != null && !inviteCodeStr.isBlank()) {
            setInviteCode(inviteCodeStr)
        } else if (!Models.userModel.inviteCode.isNullOrBlank()) {
            setInviteCode(Models.userModel.inviteCode!!)
        } else if (Models.isChina()) {
            if (!inviteCodeFromSP.isBlank() && !inviteCodeFromSP.equals("1")) {
                setInviteCode(inviteCodeFromSP)
            }
        } else {
            AppLinkData.fetchDeferredAppLinkData(
                this,
                TaskDispatcher(
                    14,
                    this,
                    inviteCodeFromSP
                )
            )
        }

        binding.titleBar.setLeftIcon(null)
        binding.titleBar.rightView.setText(resources.getString(R.string.complete))
        binding.titleBar.setOnTitleBarListener(ProfileSaveClickHandler(binding, this, fbLogger))
        binding.avatarView.setOnClickListener(GenericClickListener(this, 10))
    }

    /**
     * Returns true only for KEYCODE_BACK, which consumes it; any other key returns false without
     * calling super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 屏蔽返回键
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
