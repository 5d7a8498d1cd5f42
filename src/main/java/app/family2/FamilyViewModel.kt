/*
 * Family detail view model that keeps family info, a member page and a party list in separate
 * MutableLiveData fields and merges them through buildItems. Handlers in this package write those
 * fields, and the list updaters recompute buildItems on each change, so the merged list follows
 * whichever sources currently hold values. It also keeps the plain FamilyInfo and the examine and
 * join status streams.
 */
package app.family2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.family.data.FamilyMemberListViewData
import app.family.data.TitleItemViewData
import app.family.state.ApplyStatus
import app.boba.dispatch.DispatchLambda
import app.viewmodel.BaseViewModel

/**
 * 家族详情页 ViewModel：
 *  - 把家族信息 / 成员分页 / 派对列表合并为 `combinedList`；
 *  - 维护审核状态 LiveData。
 */
class FamilyViewModel(val familyModel: FamilyModel) : BaseViewModel() {
    /**
     * Set by FamilyInfoLoadHandler; null until a detail load succeeds.
     */
    var familyInfo: FamilyModel.FamilyInfo? = null
    val memberPageLiveData = MutableLiveData<MainModel.Page<FamilyModel.FamilyMember>>()

    val familyInfoLiveData: MutableLiveData<FamilyModel.FamilyInfoEx> =
        MutableLiveData<FamilyModel.FamilyInfoEx>()

    val partyListLiveData = MutableLiveData<List<Any>>()

    /**
     * Properties initialize in declaration order, so this runs after the three source fields above
     * exist and before the status fields below.
     */
    val combinedList = lazy(DispatchLambda(this, 10)).value as MediatorLiveData<Any>

    val examineStatusLiveData = MutableLiveData<ApplyStatus>()
    /**
     * Same instance as examineStatusLiveData, not a copy.
     */
    val examineStatusData = examineStatusLiveData

    val joinStatusLiveData = MutableLiveData<Any>()
    /**
     * Same instance as joinStatusLiveData.
     */
    val joinStatusData = joinStatusLiveData

    /**
     * Same layout as FamilyMenuViewModelCore.buildMenuItems but reads this view model's own
     * fields, and the party title's last flag is false here. Example: no info, a page with
     * totalItemCount 0 and empty items, and 2 parties gives [title （0）, empty member list, party
     * title （2）, party1, party2].
     */
    fun buildItems(): ArrayList<Any> {
        val family = familyInfoLiveData.value
        val membersPage = memberPageLiveData.value
        val parties = partyListLiveData.value
        val out = ArrayList<Any>()
        if (family != null) out.add(family)
        if (membersPage != null) {
            out.add(
                TitleItemViewData(
                    Models.context.getString(R.string.fragment_family_member_title) +
                        "（${membersPage.totalItemCount}）"
                )
            )
            // Copies the items so the view data does not share the page's list.
            out.add(FamilyMemberListViewData(ArrayList<Any>(membersPage.items)))
        }
        if (parties != null) {
            out.add(
                TitleItemViewData(
                    1,
                    Models.context.getString(R.string.fragment_family_party) +
                        "（${parties.size}）",
                    false,
                    false
                )
            )
            out.addAll(parties)
        }
        return out
    }
}
