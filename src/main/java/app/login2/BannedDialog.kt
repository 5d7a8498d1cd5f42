/*
 * Builds a full-width, centered dialog from the dialog_banned layout. Every listed child view must
 * be present; if one is missing, onCreate throws with that view's resource name. Three boolean
 * LiveData flags start false, and each has an observer that runs one shared DispatchTaskLambda
 * built with the icon binding, so a change to any flag re-runs that task. The option rows get
 * listeners that flip flags, the cancel button dismisses, and the sure button gets a
 * ClickDispatcher. onCreate must finish before onStart can re-register observers, because onCreate
 * is what creates the shared task.
 */
package app.login2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.aldavia.boba.R
import app.pk.create.ClickDispatcher
import app.room.dialog.DispatchTaskLambda
import views.ViewFinder
import ranking.FunctionObserver

/**
 * The observers are bound to lifecycleOwner rather than to the dialog, and are removed when the
 * dialog stops and added again when it starts.
 */
class BannedDialog(
    context: Context,
    val targetUserId: String,
    val lifecycleOwner: LifecycleOwner
) : Dialog(context, R.style.SelectStyle) {

    /**
     * Flags for the three ban options. onCreate sets each to false, and BannedDialogClickListener
     * negates them with !!, so they must hold a value before any row is clicked.
     */
    val mobileChecked = MutableLiveData<Boolean>()
    val deviceChecked = MutableLiveData<Boolean>()
    val ipChecked = MutableLiveData<Boolean>()

    /**
     * Assigned only after every required view is found, so reading it before onCreate completes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contentInput: EditText

    /**
     * Stays null until onCreate succeeds. onStart uses it to rebuild the observers after onStop
     * has removed them.
     */
    private var toggleTask: DispatchTaskLambda? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView below, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            // The window spans the screen width, wraps its content height and is centered, and the
            // padding reset stops the decor view from insetting it.
            val layoutParams = getAttributes()
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            setAttributes(layoutParams)
        }
        val linearLayout2 = LayoutInflater.from(getContext())
            .inflate(R.layout.dialog_banned, null)
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID for the error after the nested checks. For example, a missing banned_ip_icon
        // leaves id at R.id.banned_ip_icon.
        var id = R.id.ban_mobile_icon
        val banMobileIcon = ViewFinder.findChildViewById(id, linearLayout2) as ImageView?
        if (banMobileIcon != null) {
            id = R.id.banned_content
            val bannedContent = ViewFinder.findChildViewById(id, linearLayout2) as EditText?
            if (bannedContent != null) {
                id = R.id.banned_device_icon
                val bannedDeviceIcon = ViewFinder.findChildViewById(id, linearLayout2) as ImageView?
                if (bannedDeviceIcon != null) {
                    id = R.id.banned_device_layout
                    val bannedDeviceLayout = ViewFinder.findChildViewById(id, linearLayout2) as LinearLayout?
                    if (bannedDeviceLayout != null) {
                        id = R.id.banned_ip_icon
                        val bannedIpIcon = ViewFinder.findChildViewById(id, linearLayout2) as ImageView?
                        if (bannedIpIcon != null) {
                            id = R.id.banned_ip_layout
                            val bannedIpLayout = ViewFinder.findChildViewById(id, linearLayout2) as LinearLayout?
                            if (bannedIpLayout != null) {
                                id = R.id.banned_mobile_layout
                                val bannedMobileLayout = ViewFinder.findChildViewById(id, linearLayout2) as LinearLayout?
                                if (bannedMobileLayout != null) {
                                    id = R.id.banned_title
                                    val textView = ViewFinder.findChildViewById(id, linearLayout2) as TextView?
                                    if (textView != null) {
                                        id = R.id.button_cancel
                                        val buttonCancel = ViewFinder.findChildViewById(id, linearLayout2) as Button?
                                        if (buttonCancel != null) {
                                            id = R.id.button_sure
                                            val buttonSure = ViewFinder.findChildViewById(id, linearLayout2) as Button?
                                            if (buttonSure != null) {
                                                id = R.id.linearLayout2
                                                // This lookup only checks that the view exists; the
                                                // view itself is not kept.
                                                if ((ViewFinder.findChildViewById(id, linearLayout2) as LinearLayout?) != null) {
                                                    // Assumes the inflated root is a LinearLayout; any
                                                    // other root type makes this cast throw.
                                                    val linearLayout = linearLayout2 as LinearLayout
                                                    // The binding carries the three icon views to the
                                                    // shared task.
                                                    val binding = DialogBannedBinding()
                                                    binding.mobileIcon = banMobileIcon
                                                    binding.deviceIcon = bannedDeviceIcon
                                                    binding.ipIcon = bannedIpIcon
                                                    setContentView(linearLayout2)
                                                    contentInput = bannedContent
                                                    // These are set before observing, so the observers
                                                    // find an initial value. LiveData delivers the
                                                    // current value to a new observer once
                                                    // lifecycleOwner is active, which can run the task
                                                    // right after registration.
                                                    mobileChecked.value = false
                                                    deviceChecked.value = false
                                                    ipChecked.value = false

                                                    // One task instance is shared by all three observers
                                                    // and kept for onStart.
                                                    val dispatchTask = DispatchTaskLambda(20, this, binding)
                                                    toggleTask = dispatchTask
                                                    val mobileObserver = BannedToggleObserver(dispatchTask, 0)
                                                    mobileChecked.observe(lifecycleOwner, FunctionObserver(10, mobileObserver))
                                                    val deviceObserver: Function1<Boolean, Unit> = BannedToggleObserver(dispatchTask, 1)
                                                    deviceChecked.observe(lifecycleOwner, FunctionObserver(10, deviceObserver))
                                                    val ipObserver: Function1<Boolean, Unit> = BannedToggleObserver(dispatchTask, 2)
                                                    ipChecked.observe(lifecycleOwner, FunctionObserver(10, ipObserver))

                                                    buttonSure.setOnClickListener(
                                                        ClickDispatcher(26, this, linearLayout)
                                                    )
                                                    buttonCancel.setOnClickListener(
                                                        BannedDialogClickListener(this, 0)
                                                    )
                                                    bannedIpLayout.setOnClickListener(
                                                        BannedDialogClickListener(this, 1)
                                                    )
                                                    bannedDeviceLayout.setOnClickListener(
                                                        BannedDialogClickListener(this, 2)
                                                    )
                                                    bannedMobileLayout.setOnClickListener(BannedDialogClickListener(this, 3))
                                                    // Touches outside the dialog do not dismiss it.
                                                    setCanceledOnTouchOutside(false)
                                                    // Returning here skips the exception below, which is
                                                    // reached only when a lookup returned null.
                                                    return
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
        val resourceName = linearLayout2.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // mobileChecked alone stands in for all three flags, since they are always added and
        // removed together. On the first show the observers from onCreate are still registered, so
        // nothing is added twice.
        val task = toggleTask
        if (task != null && !mobileChecked.hasObservers()) {
            mobileChecked.observe(lifecycleOwner, FunctionObserver(10, BannedToggleObserver(task, 0)))
            deviceChecked.observe(lifecycleOwner, FunctionObserver(10, BannedToggleObserver(task, 1)))
            ipChecked.observe(lifecycleOwner, FunctionObserver(10, BannedToggleObserver(task, 2)))
        }
    }

    override fun onStop() {
        // removeObservers(lifecycleOwner) drops every observer bound to that owner on each flag,
        // not only the ones this dialog added.
        mobileChecked.removeObservers(lifecycleOwner)
        deviceChecked.removeObservers(lifecycleOwner)
        ipChecked.removeObservers(lifecycleOwner)
        super.onStop()
    }
}
