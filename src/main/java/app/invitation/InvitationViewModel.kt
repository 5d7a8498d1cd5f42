/*
 * Keeps the paged invited-user and invited-recharge lists for an invitation screen, loading them
 * from a UserModel 10 items at a time. Each request method reads the current page state and
 * chooses between a refresh at page 1 and a load-more of the next page. On success it writes a new
 * UserPageState or RechargePageState, either appending the new items or replacing the list. Errors
 * from both requests post to the shared errorLiveData through UserErrorCallback and
 * RechargeErrorCallback, and each Feed property is the same LiveData object as its backing field.
 */
package app.invitation

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InvitationViewModel(module: UserModel = Models.userModel) : BaseViewModel() {

    val userModel: UserModel = module

    private val TAG = tag

    val infoLiveData = MutableLiveData<UserModel.InvitationInfo>()

    val errorLiveData = MutableLiveData<String>()

    private val usersLiveData = MutableLiveData<UserPageState>()

    private val rechargesLiveData = MutableLiveData<RechargePageState>()

    val usersFeed = usersLiveData

    val rechargesFeed = rechargesLiveData

    val infoFeed = infoLiveData

    val errorFeed = errorLiveData

    // 请求邀请用户列表
    // @param type 查询类型
    // @param isLoadMore true: 加载更多 false: 刷新请求
    fun requestInvitedUsers(type:UserModel.InvitationSearchType, isLoadMore:(Boolean)){
        // A refresh uses page 1, and a load-more uses the page after the stored one; for example,
        // a stored currentPage of 2 gives pageIndex 3.
        var pageIndex = 1
        val preUserList = usersLiveData.value
        // A load-more sends no request if nothing has loaded yet or if the last response had
        // hasMore false.
        if (isLoadMore) {
            // 加载更多
            if (preUserList == null || !preUserList.hasMore) {
                Log.i(
                    TAG,
                    "requestInvitedUserList type $type no more data skip request"
                )
                return
            }
            pageIndex = preUserList.currentPage + 1
        }
        Log.i(TAG, "requestInvitedUserList type $type pageIndex $pageIndex")
        // preUserList is the state captured before the request. Items are appended only for a
        // load-more of the same type whose returned page is later than the stored one; in every
        // other case the list is replaced, so switching type resets it.
        userModel.loadInvitedUsers(type, pageIndex, 10, {
            // success
            usersLiveData.value = UserPageState(
                type,
                it.totalCount, formatDateLabel(type, it.date),
                if (isLoadMore && preUserList != null
                    && type == preUserList.type
                    && preUserList.currentPage < it.users.currentPage
                ) {
                    // load more
                    preUserList.users + it.users.items
                } else {
                    // refresh
                    it.users.items
                },
                it.users.currentPage, it.users.hasMore
            )
        },
            UserErrorCallback(this))
    }

    // 请求邀请充值列表
    fun requestRecharges(type:UserModel.InvitationSearchType, isLoadMore:(Boolean)){
        var pageIndex = 1
        val preRechargeList = rechargesLiveData.value
        if (isLoadMore){
            // 加载更多
            if (preRechargeList == null || !preRechargeList.hasMore){
                Log.i(TAG, "requestInviteRechargeList type $type no more data skip request")
                return
            }
            pageIndex = preRechargeList.currentPage + 1
        }
        // 开始请求
        Log.i(TAG, "requestInviteRechargeList type $type pageIndex $pageIndex")
        userModel.loadInvitedRecharges(type, pageIndex, 10,{
            // Unlike requestInvitedUsers, this re-reads the state when the response arrives, so
            // the append check compares against the state current at that moment.
            val currentRechargeList = rechargesLiveData.value
            rechargesLiveData.value = RechargePageState(
                type,
                it.totalRecharge, formatDateLabel(type, it.date),
                if (type == currentRechargeList?.type
                    && isLoadMore
                    && currentRechargeList.currentPage < it.recharges.currentPage) {
                    // load more
                    currentRechargeList.recharges + it.recharges.items
                } else {
                    // refresh
                    it.recharges.items
                },
                it.recharges.currentPage, it.recharges.hasMore
            )
        },
            RechargeErrorCallback(this))
    }

    /**
     * Gives a day label for Today and Yesterday, a month label for ThisMonth and LastMonth, and
     * the fixed label "全部" for any other type. date is read as epoch milliseconds.
     */
    private fun formatDateLabel(type: UserModel.InvitationSearchType, date: Long) : String{
        val pattern = when(type) {
            UserModel.InvitationSearchType.Today, UserModel.InvitationSearchType.Yesterday -> {
                "yyyy年MM月dd日"
            }
            UserModel.InvitationSearchType.ThisMonth, UserModel.InvitationSearchType.LastMonth -> {
                "yyyy年MM月"
            }
            else -> null
        }
        return if (pattern == null)
            "全部"
        else
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(date))
    }

}
