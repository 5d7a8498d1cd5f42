package app.family.ui

import app.family2.FamilyMenuViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyNewListFragment

/**
 * FamilyNewListFragment 的列表 ViewModel 懒加载：宿主 Activity 提供工厂时使用该工厂创建。
 */
internal class FamilyNewListViewModelLoader(private val fragment: FamilyNewListFragment) : Function0<FamilyMenuViewModel> {

    override fun invoke(): FamilyMenuViewModel {
        val activity = fragment.requireActivity()
        val injected: InjectActivity? = if (activity is InjectActivity) activity else null
        // The factory is used only when the host is an InjectActivity whose viewModelFactory is non-null;
        // otherwise AppHelpers.defaultViewModel creates the ViewModel.
        val factory = injected?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyMenuViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, FamilyMenuViewModel::class.java)
        }) as FamilyMenuViewModel
    }
}
