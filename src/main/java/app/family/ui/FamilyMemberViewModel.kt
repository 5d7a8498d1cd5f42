package app.family.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The family member screen's state: the owner and deputies, the members, the next page to load
 * (null after the last), the page size, and whether members are being picked for removal.
 */
class FamilyMemberViewModel : ViewModel() {
    val admins = MutableLiveData<List<FamilyMemberItem>>(emptyList())
    val members = MutableLiveData<List<FamilyMemberItem>>(emptyList())
    /** The members under the name the row click handler posts them again by. */
    val memberList: MutableLiveData<List<FamilyMemberItem>> get() = members
    val nextPage = MutableLiveData<Int?>()
    val pageSize = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>(false)
    val isEditing = MutableLiveData<Boolean>(false)
}
