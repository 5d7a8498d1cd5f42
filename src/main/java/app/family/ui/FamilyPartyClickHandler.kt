/*
 * Joins the tapped family party's room through AppNavigator.joinRoom, passing its channelId and
 * isLocked flag along with the host fragment's context.
 */
package app.family.ui

import app.core.AppNavigator
import com.aldavia.boba.home.family.MyFamilyFragment
import com.garlerix.model.FamilyModel

/**
 * 签名：(FamilyParty) -> Unit，点击家族派对条目进入对应房间。
 */
internal class FamilyPartyClickHandler(private val fragment: MyFamilyFragment) :
    Function1<FamilyModel.FamilyParty, Unit> {

    override fun invoke(party: FamilyModel.FamilyParty) {
        AppNavigator.joinRoom(
            fragment.context, party.channelId, party.isLocked, 8
        )
    }

}
