/*
 * Shows and edits the logged-in user's profile in a dialog: text fields for the user's details,
 * plus a four-column grid of cover pictures with an add tile. onCreateView builds `binding` from
 * the inflated layout. initView loads the user, registers observers and builds the grid, initData
 * attaches click actions, and onResume refreshes the text from `Models.userModel.loggedUser`.
 * Images picked through the DialogCallback go to onFilesPicked, which uses the current
 * `pictureIndex` to choose between the avatar, a new cover or a replacement cover. An occupation
 * chosen in another screen comes back through onActivityResult and is saved with modifyUserInfo.
 */
package com.aldavia.boba.user.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import callback.GiftAccountCallback
import androidx.core.content.ContextCompat
import app.core.createActionWhenActive
import app.picker.DialogCallback
import galberen.GalbeRenViewModel
import galberen.UserDetailViewModel
import popup.OptionPopup
import app.util.recycler.setDebouncedClick
import app.room.dialog.DialogKeyListener
import app.user.setting.AvatarAdapter
import setting.AvatarUploadErrorHandler
import app.user.setting.CommonToastHandler
import app.user.setting.CommonToastReferenceAlt
import app.user.setting.ErrorToastReference
import app.user.setting.OccupationDisplayHandler
import app.user.setting.OccupationLabelUpdater
import app.user.setting.PersonalSettingAction
import app.user.setting.PersonalSettingActionLambda
import app.user.setting.PersonalSettingClickListener
import app.user.setting.GalbeRenUpdateHandler
import app.user.setting.PlusAvatarAdapter
import setting.ProfileToastReference
import statusbar.StatusBarUtils
import app.threading.OssUploader
import app.util.toast.CommonUtils
import views.ViewFinder

import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.garlerix.model.Children
import com.garlerix.model.Models
import com.garlerix.model.UserModel

import java.io.File

/**用户封面图编辑*/
class PersonalSettingDialogNew : BaseDialogFragment(), DialogCallback {

    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:DialogFragmentPersonalSettingNewBinding
    //输入框
    var inputDialog: InputDialogFragment? = null
    //日期选择
    var datePickerDialog: DatePickerDialogFragment? = null
    /**
     * Null until initView creates the grid adapter and stores it here.
     */
    var adapter: MultiTypeAdapter? = null
    //当前点击的哪个封面
    var pictureIndex = 0
    //当前点击的哪个头像
    var selectedIndex = 0
    var optionPopup: OptionPopup? = null
    /** Runs before the dialog closes from its back action (kind 0), when a caller set it. */
    var pictureUploader: (() -> Unit)? = null
    /**
     * Empty until initView reads the logged user, and a blank value makes initView close the
     * dialog.
     */
    var userId = ""

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this) and are created
     * on first access.
     */
    val wallViewModel: GalbeRenViewModel by lazy {
        ViewModelProvider(this).get(GalbeRenViewModel::class.java)
    }
    private val profileViewModel: UserDetailViewModel by lazy {
        ViewModelProvider(this).get(UserDetailViewModel::class.java)
    }

    /**
     * 选择图片后按当前点击的位置上传
     */
    override fun onFilesPicked(paths: ArrayList<String>) {
        // An empty pick is ignored, and from a non-empty list only the first path is uploaded.
        if (paths.isEmpty()) {
            return
        }
        val path: String = paths.first()
        val imageFile = File(path)

        // With pictureIndex -1 a cover is uploaded with action kind 5, and with 0 the avatar is
        // uploaded with kind 6. Any other value n selects picture n in the loaded list, stored at
        // position n-1.
        when (pictureIndex) {
            -1 -> {
                OssUploader.uploadCover(
                    imageFile,
                    PersonalSettingActionLambda(this, 5),
                    CommonToastReferenceAlt
                )
            }

            0 -> {
                OssUploader.uploadUserAvatar(
                    imageFile,
                    PersonalSettingActionLambda(this, 6),
                    AvatarUploadErrorHandler
                )
            }

            else -> {

                // 查找在封面列表中的实际 id (编辑用到)
                val size = wallViewModel.pictures.value?.size ?: 0
                // With 2 loaded pictures, pictureIndex 3 gives 2 < 3, so the toast shows and
                // nothing is uploaded, while index 2 passes and takes get(1), the last item. When
                // the list was never loaded, size is 0 and every positive index stops here.
                if (size < pictureIndex) {
                    CommonUtils.showCommonToast("數據異常")
                    return
                }
                // The id of the picture being replaced travels in the callback, not in the upload
                // call.
                val itemId: Long? =
                    wallViewModel.pictures.value?.get(pictureIndex - 1)?.id
                OssUploader.uploadCover(
                    imageFile,
                    GiftAccountCallback(10, this, itemId),
                    ProfileToastReference
                )
            }
        }
    }


    /**
     * Cancelling the picker leaves every field and index as it was.
     */
    override fun onPickCancelled() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed occupation pick returns here, so the shown label and the saved
        // value stay unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        //职业选择
        val result: Children? =
            data?.getParcelableExtra<Children>("result")
        // The label is shown before the server call finishes. The update sends the chosen Children
        // as occupation, and its result goes through createActionWhenActive with this fragment.
        result?.apply {
            binding.occupation.text = label
            Models.userModel.modifyUserInfo(
                null, null, null, null, null, null, null, null, 0,
                occupation = this,
                onResult = createActionWhenActive(this@PersonalSettingDialogNew, OccupationLabelUpdater.onOccupationResult)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The `!!` throws if the dialog does not exist yet, and the key listener (kind 11) is set
        // before the layout is inflated.
        dialog!!.setOnKeyListener( DialogKeyListener(this, 11))
        val rootView = inflater.inflate( R.layout.dialog_fragment_personal_setting_new, container, false)

        // 布局中缺少必需的控件时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the missing resource. Some views are
        // looked up only to check that they exist and are then dropped.
        val back = ViewFinder.findChildViewById<ImageView>(R.id.back, rootView) ?: missingView(R.id.back)
        ViewFinder.findChildViewById<TextView>(R.id.base_info_tv, rootView) ?: missingView(R.id.base_info_tv)
        val birthdayTv = ViewFinder.findChildViewById<TextView>(R.id.birthday_tv, rootView) ?: missingView(R.id.birthday_tv)
        val country = ViewFinder.findChildViewById<TextView>(R.id.country, rootView) ?: missingView(R.id.country)
        val genderTv = ViewFinder.findChildViewById<TextView>(R.id.gender_tv, rootView) ?: missingView(R.id.gender_tv)
        ViewFinder.findChildViewById<Guideline>(R.id.guideline, rootView) ?: missingView(R.id.guideline)
        val nickName = ViewFinder.findChildViewById<TextView>(R.id.nick_name, rootView) ?: missingView(R.id.nick_name)
        val occupation = ViewFinder.findChildViewById<TextView>(R.id.occupation, rootView) ?: missingView(R.id.occupation)
        val picNum = ViewFinder.findChildViewById<TextView>(R.id.picNum, rootView) ?: missingView(R.id.picNum)
        ViewFinder.findChildViewById<TextView>(R.id.privatechat_title, rootView) ?: missingView(R.id.privatechat_title)
        val rvAvatar = ViewFinder.findChildViewById<RecyclerView>(R.id.rvAvatar, rootView) ?: missingView(R.id.rvAvatar)
        val sign = ViewFinder.findChildViewById<TextView>(R.id.sign, rootView) ?: missingView(R.id.sign)
        ViewFinder.findChildViewById<ConstraintLayout>(R.id.top_cl, rootView) ?: missingView(R.id.top_cl)

        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        // The binding is filled by hand with only the views the rest of the class uses.
        val settingBinding = DialogFragmentPersonalSettingNewBinding()
        settingBinding.back = back
        settingBinding.birthdayTv = birthdayTv
        settingBinding.country = country
        settingBinding.genderTv = genderTv
        settingBinding.nickName = nickName
        settingBinding.occupation = occupation
        settingBinding.picNum = picNum
        settingBinding.rvAvatar = rvAvatar
        settingBinding.sign = sign
        binding = settingBinding
        return root
    }


    override fun onResume() {
        super.onResume()

        // Refreshing on every resume shows edits made in other screens or dialogs when the user
        // returns.
        refreshUserInfo()
    }

    /**设置相关部分*/
    override  fun initData() {
        // Dismissing with state loss allowed also works after the host has saved its state.
        binding.back.setDebouncedClick {
            dismissAllowingStateLoss()

        }
        // Nickname, gender, birthday and country use plain listeners with kinds 0 to 3, while
        // signature and occupation use debounced actions with kinds 1 and 2.
        binding.nickName.setOnClickListener(PersonalSettingClickListener(this, 0))
        binding.genderTv.setOnClickListener(PersonalSettingClickListener(this, 1))
        binding.birthdayTv.setOnClickListener(PersonalSettingClickListener(this, 2))
        binding.country.setOnClickListener(PersonalSettingClickListener(this, 3))//国籍
        binding.sign.setDebouncedClick(PersonalSettingActionLambda(this, 1))//个性签名
        binding.occupation.setDebouncedClick(PersonalSettingActionLambda(this, 2)) //职业

    }

    /** 封面相关*/
    override fun initView() {
        // With no logged user the id stays empty, which the blank check below rejects.
        val myself = Models.userModel.loggedUser
        userId = myself?.userId ?: ""
        UserDetailViewModel.loadUser(profileViewModel, userId)
        profileViewModel.targetUser.observe(this, OccupationDisplayHandler(this))

        // For a blank id the dialog closes early, so the status bar, picture observers and grid
        // are never set up.
        if (userId.isBlank()) {
            CommonUtils.showCommonToast("无效用户")
            dismissAllowingStateLoss()
            return
        }

        val settingDialog = dialog
        // Status bar styling is skipped when there is no dialog.
        if (settingDialog != null) {
            StatusBarUtils.makeTransparent(settingDialog)
            StatusBarUtils.setStatusBarColor(
                settingDialog,
                ContextCompat.getColor(requireContext(), com.aldavia.boba.res.R.color.white)
            )
        }
        refreshUserInfo()
        // Both observers follow this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        wallViewModel.pictures.observe(this, GalbeRenUpdateHandler(this))
        wallViewModel.message.observe(this, CommonToastHandler)

        wallViewModel.loadGalbeRen2(userId)
        // Four tiles per row, counting the add tile.
        val manager = GridLayoutManager(requireContext(), 4)
        binding.rvAvatar.layoutManager = manager
        val adapter = MultiTypeAdapter()
        // The adapter picks the item layout by class. GalbeRenItem entries render as pictures
        // and boxed Int entries render as the add tile.
        adapter.register(UserModel.GalbeRenItem::class.java, AvatarAdapter(PersonalSettingActionLambda(this, 3)))
        // 点击+添加封面
        adapter.register(Int::class.javaObjectType, PlusAvatarAdapter(PersonalSettingAction(this, 1)))
        // Kept in the field so code that holds this fragment can reach the adapter.
        this.adapter = adapter

        binding.rvAvatar.adapter = adapter
        val completeCallback = PersonalSettingActionLambda(this, 4)
        // Action kind 4 runs on completion, and ErrorToastReference handles failure.
        Models.userModel.replaceAlbumSum(completeCallback, ErrorToastReference)

    }

    /**登录用户刷新用户信息*/
    fun refreshUserInfo() {
        // The resources and string lookups below need an attached fragment, and
        // Fragment.getResources throws when the fragment is not attached.
        if (!isAdded) {
            return
        }
        // Without a logged user the fields keep whatever they last showed.
        val user = Models.userModel.loggedUser?:return

            val nickName = user.nickName
            binding.nickName.setText(nickName.trim())
            // The "not set" string stays unless the gender is Male or Female.
            var genderText = resources.getString(  R.string.boba_not_setting)
            val gender = user.gender
            when (gender) {
                UserModel.Gender.Male -> genderText = resources.getString(
                     R.string.boba_nan)

                UserModel.Gender.Female -> genderText = resources.getString(
                     R.string.boba_nv)
                else -> {}
            }
            binding.genderTv.setText(genderText)
            binding.birthdayTv.setText(user.birthday)
            binding.country.setText(user.countryName)

            val signature = user.signature
            // An empty signature shows the placeholder string instead of a blank field.
            if (signature.isEmpty()) {
                binding.sign.text = resources.getString(R.string.boba_person_lazy_nothing)
            } else {
                binding.sign.text = signature
            }
        }

}
