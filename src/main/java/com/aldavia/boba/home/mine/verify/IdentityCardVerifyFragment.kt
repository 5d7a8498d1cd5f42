/*
 * Collects ID card images for identity verification. initView finds the submit button and the
 * front and reverse image views and stores them in binding. initData then gives each one a click
 * listener tagged 0, 1 or 2, so initView must have run first. When files are picked, onFilesPicked
 * uploads the first one on a background pool.
 */
package com.aldavia.boba.home.mine.verify

import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.RoundImageView
import app.core.createActionListener
import app.room.dialog.CallbackAdapter
import app.picker.DialogCallback
import app.threading.OssUploader
import app.threading.ThreadPools
import app.threading.UploadTask
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.verify.IdentityClickListener
import app.verify.ToastMessageReference
import views.ViewFinder
import java.io.File

class IdentityCardVerifyFragment : TextTitleBarFragment(), DialogCallback {
    /**
     * Declared lateinit, so reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentIdentifyCardVerifyBinding
    var frontPath: String = ""
    var reversePath: String = ""
    /**
     * Read when a pick completes and handed to the upload's callback adapter.
     */
    var token: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_identify_card_verify
    }

    override fun initData() {
        binding.apply {
            (second as RoundImageView).setOnClickListener(IdentityClickListener(this@IdentityCardVerifyFragment, 0))
            (third as RoundImageView).setOnClickListener(IdentityClickListener(this@IdentityCardVerifyFragment, 1))
            (first as LabTextView).setOnClickListener(IdentityClickListener(this@IdentityCardVerifyFragment, 2))
        }
    }

    override fun initView() {
        val view = getContentView()

        // Same error as a generated view binding when a required child view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val commitBt = ViewFinder.findChildViewById(R.id.commit_bt, view) as LabTextView?
            ?: throw missingView(R.id.commit_bt)
        val frontImage = ViewFinder.findChildViewById(R.id.id_card_front, view) as RoundImageView?
            ?: throw missingView(R.id.id_card_front)
        val reverseImage = ViewFinder.findChildViewById(R.id.id_card_reverse, view) as RoundImageView?
            ?: throw missingView(R.id.id_card_reverse)
        view as ConstraintLayout
        binding = FragmentIdentifyCardVerifyBinding(commitBt, frontImage, reverseImage)
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.setTitleRes(R.string.identity_verify)
    }

    /**
     * An empty list uploads nothing. With several paths only the first is used, so ["a.jpg",
     * "b.jpg"] uploads only a.jpg. The object key is built from the file under "user/idcard", and
     * the upload task runs on ThreadPools with the listener and the toast reference.
     */
    override fun onFilesPicked(paths: ArrayList<String>) {
        val pra = token
        if (paths.isEmpty()) {
            return
        }
        val path = paths.first()
        val file = File(path)
        val listener = createActionListener(CallbackAdapter(pra, 10))
        val toastRef = ToastMessageReference
        val objectKey = OssUploader.buildObjectKey(file, "user/idcard")
        ThreadPools.submit(
            UploadTask(objectKey, file, listener, toastRef),
        )
    }

    /**
     * Cancelling a pick leaves everything unchanged.
     */
    override fun onPickCancelled() {}
}
