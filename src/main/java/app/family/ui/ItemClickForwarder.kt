/*
 * On click, shows the member adapter's popup for the held member, anchored at the row's
 * anchorView.
 */
package app.family.ui

import android.view.View

class ItemClickForwarder(
    private val handler: FamilyMemberAdapter3,
    private val itemHolder: MemberItemHolder,
    private val memberHolder: FamilyMemberHolder
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        handler.popupShower(itemHolder.anchorView, memberHolder.member)
    }
}
