/*
 * Shows a dialog for editing the current family's settings as a list in a RecyclerView.
 * onCreateView inflates the layout and builds FamilySettingBinding by hand, and onViewCreated then
 * attaches a FamilyEditAdapter and loads the family info for Models.familyModel.beingInFamilyId.
 * As a DialogCallback the dialog also receives picker results and sends a picked image to
 * OssUploader as the family avatar. The binding is lateinit and assigned in onCreateView, so
 * onViewCreated depends on that call having run first.
 */
package com.aldavia.boba.home.family

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.createActionListener
import app.family.ui.FamilyData
import app.family.ui.FamilyDialogDismisser
import app.family.ui.FamilyEditAdapter
import app.family.ui.FamilyEditCallback
import app.family.ui.FamilyInfoUpdater
import app.family.ui.FamilySettingViewModelProvider
import app.family.ui.FamilyWeakUpdater
import app.family.ui.FamilySettingBinding
import profile.UploadListener
import app.picker.DialogCallback
import app.room.dialog.DialogKeyListener
import app.threading.OssUploader
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import app.family2.FamilyMenuViewModelCore
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel.Role
import com.garlerix.model.Models
import java.io.File
import java.util.ArrayList

class FamilySettingDialog : DialogFragment(), DialogCallback {


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FamilySettingBinding

    /**
     * Created on first access through FamilySettingViewModelProvider; the first read is in
     * onViewCreated, when the adapter takes the current role.
     */
    private val viewModel: FamilyMenuViewModelCore by lazy(FamilySettingViewModelProvider(this))


    override fun onFilesPicked(file: ArrayList<String>) {
        // An empty selection uploads nothing. Otherwise the first picked picture is uploaded.
        if (file.isEmpty()) return
        OssUploader.uploadFamilyAvatar(
            File(file.first()),
            createActionListener(this, FamilyWeakUpdater),
            UploadListener.INSTANCE
        )
    }

    /**
     * Cancelling the picker leaves the avatar as it is.
     */
    override fun onPickCancelled() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // onCreateDialog runs before onCreateView, so the style is set on the dialog's context
        // before the layout is inflated.
        dialog.context.setTheme(R.style.dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! relies on onCreateDialog having built the dialog, which holds when the fragment
        // is shown as a dialog.
        dialog!!.setOnKeyListener(DialogKeyListener(this, 9))
        val viewRoot = inflater.inflate(R.layout.dialog_fragment_family_set_info, container, false)

        // Each required view is looked up, and a missing one throws NullPointerException naming
        // its resource, so a layout change fails here at creation.
        val loadingText = viewRoot.findViewById<TextView?>(R.id.family_loading_data) ?: throw NullPointerException(
            "Missing required view with ID: " + viewRoot.getResources()
                .getResourceName(R.id.family_loading_data)
        )
        val usersRv = viewRoot.findViewById<RecyclerView?>(R.id.family_set_Rv) ?: throw NullPointerException(
            "Missing required view with ID: " + viewRoot.getResources()
                .getResourceName(R.id.family_set_Rv)
        )
        val back = viewRoot.findViewById<ImageView?>(R.id.title_bar_back) ?: throw NullPointerException(
            "Missing required view with ID: " + viewRoot.getResources()
                .getResourceName(R.id.title_bar_back)
        )
        val titleBarLayout = viewRoot.findViewById<LinearLayout?>(R.id.title_bar_layout) ?: throw NullPointerException(
            "Missing required view with ID: " + viewRoot.getResources()
                .getResourceName(R.id.title_bar_layout)
        )

        // The root is cast to LinearLayout, so the layout's root element must be one or a
        // ClassCastException is thrown.
        binding = FamilySettingBinding(
            viewRoot as LinearLayout,
            loadingText,
            usersRv,
            back,
            titleBarLayout
        )


        return viewRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonUtils.applyTopInset(binding.titleBarLayout)
        CommonUtils.applyDefaultInsets(binding.getRoot())

        // The back image dismisses the dialog through a debounced click.
        binding.backImage.setDebouncedClick(FamilyDialogDismisser(this, 1))




        // The role is read once from familyInfoLiveData and falls back to Member while no info has
        // loaded, so a later role change does not reach this adapter.
        val familyData = FamilyData()
        val adapter = FamilyEditAdapter(
            familyData,
            childFragmentManager,
            viewModel.repository.familyInfoLiveData.value?.role ?: Role.Member,
            FamilyEditCallback(this, 0),
            FamilyEditCallback(this, 1)
        )

        binding?.recyclerView?.adapter = adapter

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        // TextUtils.isEmpty is true for both null and "", so either case closes the dialog after
        // the toast.
        if (TextUtils.isEmpty(Models.familyModel.beingInFamilyId)) {
            //异常情况
            CommonUtils.showCommonToast("家族数据为空")
            dismiss()
        } else {
            // The loading text is shown before the request. The !! holds because the id was just
            // checked to be non-empty. FamilyInfoUpdater receives the result and
            // FamilyDialogDismisser is passed as the other callback.
            binding!!.loadingText.visibility = View.VISIBLE
            Models.familyModel.loadFamilyInfo(
                Models.familyModel.beingInFamilyId!!,
                FamilyInfoUpdater(this),
                FamilyDialogDismisser(this, 0)
            )
        }

    }
}
