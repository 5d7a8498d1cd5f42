/*
 * Core menu view model that assembles the family menu from three repository values: family info, a
 * member page and a party list. loadFamilyData starts three independent loads on
 * repository.familyModel, each with a callback that writes its result into the repository. The
 * Menu*ListUpdater callbacks in this package recompute buildMenuItems whichever source changed.
 * Because buildMenuItems reads current values rather than the triggering argument, each section
 * appears as soon as its source holds a value, always in the same order.
 */
package app.family2

import androidx.lifecycle.MediatorLiveData
import com.aldavia.boba.R
import com.aldavia.boba.app.App
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import app.family.data.FamilyMemberListViewData
import app.family.data.TitleItemViewData
import app.boba.dispatch.DispatchLambda
import family.FamilyInfoUpdater
import family.FamilyRepository
import family.MainPageSetter
import family.PageItemsSetter
import family.StringNoOp
import viewmodel.BindableViewModel

/**
 * 家族菜单页的核心 ViewModel（与 `FamilyMenuViewModel` 独立）：
 *  - 拉取家族详情 / 成员分页 / 派对，三部分合并为 `combinedList`；
 *  - 转发 `familyInfoLiveData` / `roleLiveData`。
 */
class FamilyMenuViewModelCore(val familyModel: FamilyModel, val repository: FamilyRepository, app: App) : BindableViewModel(app) {
    /**
     * Built eagerly during construction; the cast expects DispatchLambda with 11 to yield a
     * MediatorLiveData.
     */
    val combinedList = lazy(DispatchLambda(this, 11)).value as MediatorLiveData<Any>
    val familyInfoLiveData = repository.familyInfoLiveData
    /**
     * Created on first access and returns familyModel.myFamilyRoleLiveData without mapping.
     */
    val roleLiveData by lazy(RoleLiveDataSupplier(this))

    /**
     * Emits info, then a member title and member list, then a party title and parties; a null
     * source drops its whole section. Example: info set, a page with totalItemCount 42 and no
     * parties gives [info, title ending （42）, member list].
     */
    fun buildMenuItems(): ArrayList<Any> {
        val info = repository.familyInfoLiveData.value
        val membersPage = repository.pageLiveData.value
        val parties = repository.itemsLiveData.value
        val out = ArrayList<Any>()
        if (info != null) out.add(info)
        if (membersPage != null) {
            out.add(
                TitleItemViewData(
                    Models.context.getString(R.string.fragment_family_member_title) +
                        "（${membersPage.totalItemCount}）"
                )
            )
            // ArrayList(...) copies the page items, so the view data does not hold the page's own
            // list.
            out.add(FamilyMemberListViewData(ArrayList<Any>(membersPage.items)))
        }
        if (parties != null) {
            // The party count is the list size, so 3 parties show （3）.
            out.add(
                TitleItemViewData(
                    1,
                    Models.context.getString(R.string.fragment_family_party) +
                        "（${parties.size}）",
                    false,
                    true
                )
            )
            out.addAll(parties)
        }
        return out
    }

    /**
     * Fires three loads for repository.beingFamilyId without waiting. They may finish in any
     * order, and each result reaches the repository through its setter callback, paired with a
     * StringNoOp value.
     */
    fun loadFamilyData() {
        repository.familyModel.loadFamilyInfo(
            repository.beingFamilyId,
            FamilyInfoUpdater(repository),
            StringNoOp.FIRST
        )
        repository.familyModel.loadFamilyMembers(
            repository.beingFamilyId,
            1,
            30,
            MainPageSetter(repository),
            StringNoOp.SECOND
        )
        repository.familyModel.loadFamilyParties(
            repository.beingFamilyId,
            1,
            30,
            PageItemsSetter(repository),
            StringNoOp.THIRD
        )
    }
}
