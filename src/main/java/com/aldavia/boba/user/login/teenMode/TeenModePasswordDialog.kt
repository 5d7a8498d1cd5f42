/*
 * Presents a teen-mode password dialog in create or verify mode. initView looks up the required
 * views, builds binding and fills passwordDots. initData then attaches the back and
 * forget-password listeners and a text watcher to that binding, so initView must run first or the
 * lateinit binding throws. The mode decides the titles and whether the forget-password link is
 * shown, and shakeDotsAndSubmit animates the dots and shows an error toast.
 */
package com.aldavia.boba.user.login.teenMode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.boba.dispatch.TeenModePasswordClickListener
import app.dispatch3.DispatchRunnable
import app.adapter.TeenModePasswordBinding
import app.room.dialog.InputTextWatcher
import app.util.toast.CommonUtils
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class TeenModePasswordDialog : BaseDialogFragment() {

    var callback: (() -> Unit)? = null
    lateinit var binding: TeenModePasswordBinding
    /**
     * Filled in initView with the four password images, in order 1 to 4; shakeDotsAndSubmit
     * animates every dot in this list.
     */
    val passwordDots = mutableListOf<ImageView>()
    var isCreateMode = true
    var inputPassword = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_teenmode_password
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe calls skip setting the bottom animation style when there is no dialog or window
        // yet.
        dialog?.window?.setWindowAnimations(R.style.AnimBottom)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun handleArguments(args: Bundle) {
        // A missing argument keeps the current value, true, so the dialog defaults to create mode.
        isCreateMode = args.getBoolean("IS_CREATE", isCreateMode)
    }

    override fun initData() {
        binding.titleBarBack.setOnClickListener(
            TeenModePasswordClickListener(
                this,
                0
            )
        )
        // Both the text watcher and the delayed runnable receive binding, so it must already have
        // been built by initView.
        val editText = binding.editPassword as EditText

        editText.addTextChangedListener(
            InputTextWatcher(
                binding,
                this
            )
        )

        binding.forgetPassword.setOnClickListener(
            TeenModePasswordClickListener(
                this,
                1
            )
        )

        // Focus is requested first; the runnable is then posted to the view and runs 100 ms later.
        editText.requestFocus()

        val DEBOUNCE_DELAY = 100L

        editText.postDelayed(DispatchRunnable(binding, 8), DEBOUNCE_DELAY)


    }

    override fun initView() {
        val root: View = getContentView()
        // Same failure as generated view binding when a required child view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val assistPoint
                : View = ViewFinder.findChildViewById(R.id.assist_point, root) ?: throw missingView(R.id.assist_point)
        val editPassword: EditText =
            ViewFinder.findChildViewById(R.id.edit_password, root) as EditText? ?: throw missingView(R.id.edit_password)
        val forgetPassword: TextView = ViewFinder.findChildViewById(
            R.id.forget_password, root
        ) as TextView? ?: throw missingView(R.id.forget_password)
        val img1: ImageView =
            ViewFinder.findChildViewById(R.id.password_img_1, root) as ImageView? ?: throw missingView(R.id.password_img_1)
        val img2: ImageView =
            ViewFinder.findChildViewById(R.id.password_img_2, root) as ImageView? ?: throw missingView(R.id.password_img_2)
        val img3: ImageView =
            ViewFinder.findChildViewById(R.id.password_img_3, root) as ImageView? ?: throw missingView(R.id.password_img_3)
        val img4: ImageView =
            ViewFinder.findChildViewById(R.id.password_img_4, root) as ImageView? ?: throw missingView(R.id.password_img_4)
        val passwordLayout: ConstraintLayout =
            ViewFinder.findChildViewById(R.id.password_layout, root) as ConstraintLayout?
                ?: throw missingView(R.id.password_layout)
        val teenmodeState: TextView =
            ViewFinder.findChildViewById(R.id.teenmode_state, root) as TextView? ?: throw missingView(R.id.teenmode_state)
        val textView4: TextView =
            ViewFinder.findChildViewById(R.id.textView4, root) as TextView? ?: throw missingView(R.id.textView4)
        val titleBarBack: ImageView =
            ViewFinder.findChildViewById(R.id.title_bar_back, root) as ImageView? ?: throw missingView(R.id.title_bar_back)
        val titleBarLayout: ConstraintLayout =
            ViewFinder.findChildViewById(R.id.title_bar_layout, root) as ConstraintLayout?
                ?: throw missingView(R.id.title_bar_layout)
        val rootView: ConstraintLayout = root as ConstraintLayout

        // Only eleven views are passed in; passwordLayout and the root are looked up and checked
        // but not stored.
        binding = TeenModePasswordBinding(
            assistPoint, editPassword, forgetPassword, img1, img2, img3, img4,
            teenmodeState, textView4, titleBarBack, titleBarLayout
        )


        CommonUtils.applyTopInset(titleBarLayout)

        // INVISIBLE rather than GONE keeps the link's space, so the layout does not shift between
        // modes.
        binding.forgetPassword.visibility = if (isCreateMode) View.INVISIBLE else View.VISIBLE

        (binding.teenmodeState as TextView).text =
            if (isCreateMode) resources.getString(R.string.dialog_teen_mode_set_code) else resources.getString(
                R.string.dialog_teen_mode_input_code
            )

        (binding.textView4 as TextView).text =
            if (isCreateMode) resources.getString(R.string.dialog_teen_mode_input_4_close) else resources.getString(
                R.string.dialog_teen_mode_confirm_4_close
            )

        passwordDots.add(binding.passwordImg1 as ImageView)
        passwordDots.add(binding.passwordImg2 as ImageView)
        passwordDots.add(binding.passwordImg3 as ImageView)
        passwordDots.add(binding.passwordImg4 as ImageView)
    }

    companion object {
        @JvmStatic
        fun shakeDotsAndSubmit(dialog: TeenModePasswordDialog, errorMessage: String) {
            dialog.passwordDots.forEach { dot ->
                val animation = TranslateAnimation(0f, 5f, 0f, 5f).apply {
                    interpolator = CycleInterpolator(4f) // 抖动4次
                    duration = 200
                }
                dot.startAnimation(animation)
            }
            CommonUtils.showCommonToast(errorMessage)
        }
    }
}
