package app.family.ui

import app.family.message.FamilyMessageViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyMessageOpFragment

/**
 * FamilyMessageOpFragment 的 ViewModel 懒加载：宿主 Activity 提供工厂时使用该工厂创建。
 */
internal class FamilyMessageViewModelLoader(private val fragment: FamilyMessageOpFragment) : Function0<FamilyMessageViewModel> {

    override fun invoke(): FamilyMessageViewModel {
        val activity = fragment.requireActivity()
        val injected: InjectActivity? = if (activity is InjectActivity) activity else null
        // The factory is used only when the host is an InjectActivity whose viewModelFactory is non-null;
        // otherwise AppHelpers.defaultViewModel creates the ViewModel.
        val factory = injected?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyMessageViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, FamilyMessageViewModel::class.java)
        }) as FamilyMessageViewModel
    }
}
