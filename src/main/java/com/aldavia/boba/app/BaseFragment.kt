/*
 * Base for plain fragments: onCreate passes any arguments to handleArguments. onCreateView
 * inflates getLayoutId when it is positive and otherwise returns no view, and onViewCreated calls
 * initView, initListener and initData in that order. Lifecycle steps are logged under the
 * FragmentLife tag with the subclass's simple name. It also resolves activity-scoped view models,
 * finishes the host activity and shows toasts from the application context.
 */
package com.aldavia.boba.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.XBBaseFragment
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import views.ViewFinder
import app.util.StringUtils
import tv.danmaku.android.log.BLog

open class BaseFragment : XBBaseFragment() {

    val logTag: String = javaClass.simpleName

    /**
     * Built by provideActivityHelper on first access rather than when the fragment is constructed.
     */
    val helper: ActivityUiHelper by lazy { provideActivityHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { handleArguments(it) }
        BLog.d("FragmentLife", "$logTag onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The default of zero means no layout. With no view, onViewCreated is not called, so the
        // three init hooks are skipped as well.
        return if (getLayoutId() > 0) {
            inflater.inflate(getLayoutId(), container, false)
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    open fun handleArguments(arguments: Bundle) {}

    open fun getLayoutId(): Int {
        return 0
    }

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    override fun onResume() {
        super.onResume()
        BLog.d("FragmentLife", "$logTag onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        BLog.d("FragmentLife", "${logTag} onDestroy")
    }

    /**
     * The activity-scoped view model of [modelClass], made by the activity's factory when the
     * activity is an InjectActivity.
     */
    fun <T : ViewModel> getViewModelByFactory(modelClass: Class<T>): T {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        val activity = requireActivity()
        val factory = (activity as? InjectActivity)?.viewModelFactory
        return if (factory != null) AppHelpers.factoryViewModel(activity, factory, modelClass) else AppHelpers.defaultViewModel(activity, modelClass)
    }

    fun finishActivity() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun showToast(msg: String) {
            // Empty messages are dropped, and a failure to show the toast is logged rather than
            // thrown to the caller.
            if (!StringUtils.isEmpty(msg)) {
                try {
                    Toast.makeText(ViewFinder.appContext(), msg, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    BLog.w("showToast fail", e)
                }
            }
        }
    }

}
