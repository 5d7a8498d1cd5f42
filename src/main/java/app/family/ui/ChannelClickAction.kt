/*
 * Joins the room behind a clicked family party by handing its channel id and locked flag to
 * AppNavigator.joinRoom.
 */
package app.family.ui

import app.core.AppNavigator
import com.aldavia.boba.home.family.FamilyDetailFragment
import com.garlerix.model.FamilyModel

class ChannelClickAction(
    private val fragment: FamilyDetailFragment
) : Function1<FamilyModel.FamilyParty, Unit> {
    override fun invoke(party: FamilyModel.FamilyParty) {
        AppNavigator.joinRoom(fragment.context, party.channelId, party.isLocked)
    }
}
