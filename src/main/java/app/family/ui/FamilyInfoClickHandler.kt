/*
 * Opens FamilyDetailActivity for the tapped family and passes its id, using the context of the
 * owning list fragment.
 */
package app.family.ui

import android.content.Intent
import com.aldavia.boba.home.family.FamilyDetailActivity
import com.aldavia.boba.home.family.FamilyNewListFragment
import com.garlerix.model.FamilyModel

/**
 * 签名：(FamilyInfo) -> Unit，点击家族条目打开家族详情页。
 */
internal class FamilyInfoClickHandler(private val fragment: FamilyNewListFragment) : Function1<FamilyModel.FamilyInfo, Unit> {

    override fun invoke(info: FamilyModel.FamilyInfo) {
        val context = fragment.requireContext()
        val id = info.id
        val intent = Intent(context, FamilyDetailActivity::class.java)
        intent.putExtra("family_id", id)
        // With FLAG_ACTIVITY_NO_HISTORY, the detail screen is not kept in the back stack once the
        // user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        context.startActivity(intent)
    }

}
