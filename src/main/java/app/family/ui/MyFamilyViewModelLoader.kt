package app.family.ui

import app.family2.FamilyMenuViewModelCore
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.MyFamilyFragment

/**
 * MyFamilyFragment 的 ViewModel 懒加载：宿主 Activity 提供工厂时使用该工厂创建。
 */
class MyFamilyViewModelLoader(private val fragment: MyFamilyFragment) :
    Function0<FamilyMenuViewModelCore> {

    override fun invoke(): FamilyMenuViewModelCore {
        val activity = fragment.requireActivity()
        // The factory is used only when the host is an InjectActivity whose viewModelFactory is non-null.
        val injected: InjectActivity? = if (activity is InjectActivity) activity else null
        val factory = injected?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(
                activity,
                factory,
                FamilyMenuViewModelCore::class.java
            )
        } else {
            // Without a factory the ViewModel is created through AppHelpers.defaultViewModel; the result is cast to the
            // requested class.
            AppHelpers.defaultViewModel(
                activity,
                FamilyMenuViewModelCore::class.java
            )
        }) as FamilyMenuViewModelCore
    }
}
