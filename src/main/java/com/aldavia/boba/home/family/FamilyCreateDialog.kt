package com.aldavia.boba.home.family

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core.createActionListener
import app.family.ui.FamilyCreateClickListener
import app.family.ui.FamilyCreateIconUpdateAction
import app.family.ui.TextLengthLimitWatcher
import app.picker.DialogCallback
import app.room.dialog.DialogKeyListener
import app.threading.OssUploader
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import profile.UploadListener
import java.io.File

/**
 * Dialog for creating a family: pick an icon (uploaded at once), enter a name (at most 10
 * characters) and a declaration (at most 15), then create.
 */
class FamilyCreateDialog : BaseDialogFragment(), DialogCallback {

    /** The views the create form reads: name, declaration and icon. */
    class Binding(val familyName: EditText, val familyWords: EditText, val familyIcon: ImageView)

    lateinit var binding: Binding

    /** The uploaded icon's address; null until an icon was picked and uploaded. */
    var iconPath: String? = null

    override fun getLayoutId(): Int = R.layout.dialog_fragment_family_create

    override fun isConfirmDialog(): Boolean = true

    override fun initView() {
        val root = getContentView()
        binding = Binding(
            root.findViewById(R.id.family_name)!!,
            root.findViewById(R.id.family_declaration)!!,
            root.findViewById(R.id.family_icon)!!,
        )
        binding.familyIcon.setOnClickListener(FamilyCreateClickListener(this, 0))
        root.findViewById<TextView>(R.id.family_create)!!.setOnClickListener(FamilyCreateClickListener(this, 1))
        binding.familyName.addTextChangedListener(TextLengthLimitWatcher(this, 0))
        binding.familyWords.addTextChangedListener(TextLengthLimitWatcher(this, 1))
        dialog?.setOnKeyListener(DialogKeyListener(this, 8))
    }

    /** The picked icon is uploaded; its address then goes to FamilyCreateIconUpdateAction. */
    override fun onFilesPicked(paths: ArrayList<String>) {
        if (paths.isEmpty()) return
        OssUploader.uploadFamilyAvatar(
            File(paths.first()),
            createActionListener(this, FamilyCreateIconUpdateAction),
            UploadListener.INSTANCE
        )
    }

    override fun onPickCancelled() {}
}
