package app.family.ui

import app.family.message.FamilyMessageViewModel
import com.google.android.gms.ads.identifier.a_2
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyMessageOpFragment

/**
 * FamilyMessageOpFragment 的 ViewModel 懒加载：宿主 Activity 提供工厂时使用该工厂创建。
 */
internal class FamilyMessageViewModelLoader(private val fragment: FamilyMessageOpFragment) : Function0<FamilyMessageViewModel> {

    override fun invoke(): FamilyMessageViewModel {
        val activity = fragment.requireActivity()
        val injected: InjectActivity? = if (activity is InjectActivity) activity else null
        // The factory is used only when the host is an InjectActivity whose j() returns non-null;
        // otherwise a_2.i creates the ViewModel.
        val factory = injected?.j()
        return (if (factory != null) {
            a_2.h(activity, factory, FamilyMessageViewModel::class.java)
        } else {
            a_2.i(activity, FamilyMessageViewModel::class.java)
        }) as FamilyMessageViewModel
    }
}
