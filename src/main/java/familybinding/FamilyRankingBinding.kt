package familybinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.aldavia.boba.framework.res.widget.CircleImageView

/**
 * The views of the family ranking page (fragment_family_list), set by the page as it finds
 * them: the refresh layout (root, also refreshLayout), the ranking pager (focusView, also pager), the head
 * title (headerView, also headTitle), the user's own family box (containerView, also
 * myFamilyInfoContainer) and, as infoBinding (also familyInfo), that box's views, which the
 * second constructor holds: declaration, icon, id, name and rank.
 */
class FamilyRankingBinding() {
    lateinit var root: MultiSwipeRefreshLayout
    lateinit var focusView: View
    lateinit var headerView: TextView
    lateinit var infoBinding: FamilyRankingBinding
    lateinit var containerView: FrameLayout

    lateinit var declaration: TextView
    lateinit var familyIcon: CircleImageView
    lateinit var familyId: TextView
    lateinit var familyName: TextView
    lateinit var rank: LabTextView

    constructor(declaration: TextView, familyIcon: CircleImageView, familyId: TextView, familyName: TextView, rank: LabTextView) : this() {
        this.declaration = declaration
        this.familyIcon = familyIcon
        this.familyId = familyId
        this.familyName = familyName
        this.rank = rank
    }

    val refreshLayout: MultiSwipeRefreshLayout get() = root
    val pager: View get() = focusView
    val headTitle: TextView get() = headerView
    val myFamilyInfoContainer: FrameLayout get() = containerView
    val familyInfo: FamilyRankingBinding get() = infoBinding
}
