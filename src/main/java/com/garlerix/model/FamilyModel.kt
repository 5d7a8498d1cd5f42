/*
 * Holds the signed-in user's family state and wraps the family, income, contract, sign and
 * broadcaster calls of Models.service, turning their beans into the nested data classes and
 * reporting results through caller callbacks. The current family id, name and signed-channel flag
 * live in fields set by handleSelfFamilyId, createFamily, quitFamily and disbandFamily.
 * checkMyFamilyRoleChange posts the matching role to a LiveData, and a null role also clears those
 * fields. The income loaders read the current family id, so one of those setters must run first. A
 * posted contract list is kept in step after default changes, deletes, creates and edits, and the
 * contract notice and channel list are cached in fields.
 */
package com.garlerix.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.Serializable

/**
 * 庄族相关数据
 */
class FamilyModel {
    //region 数据模型
    data class Channel(
        val channelId: String,
        val displayId: String,
        val channelName: String,
        val displayName: String,
    )

    /**
     * signRecordId is the only var here, so holders can change the record id in place. When built
     * by Anchor.localized, renewalAble is true only when the bean's renewal equals 1.
     */
    data class BroadCaster(
        val signId: Int,
        var signRecordId: Long,
        val userId: String,
        val accountId: Long,
        val avatarUrl: String,
        val nickName: String,
        val expireDate: String,
        val renewalAble: Boolean,
        val medals: List<UserModel.MetalInfo>,
    )

    /**
     * One channel with the broadcasters grouped under it, built from an AnchorChannel by the
     * localized extension near the end of the class.
     */
    data class BroadCasterChannel(
        val ownerChannel: Channel,
        val broadCasterList: List<BroadCaster>,
    )

    data class FamilyIncome(
        val channelId: String,
        val channelName: String?,
        val channelAccountId: Long,
        val dailyDiamondCount: Long,
        val dailyCrystalCount: Long,
        val monthlyCrystalCount: Long,
        val time: Long,
    )

    data class MonthlyIncome(
        // 时间
        val time: Long,
        // 晶钻
        val crystalCount: Long,
    )

    data class AllIncome(
        val currentIncome: Long,
        val dailyIncome: Long,
        val weeklyIncome: Long,
        val monthlyIncome: Long,
    )

    /**
     * isDefault is mutable so setDefaultContract and cancelDefaultContract can flip it on the
     * existing items. The fields mirror ContractDetail without the content and toast message, and
     * unlike ContractDetail this class is Serializable.
     */
    data class ContractListItem(
        val contractId: Int,
        val contractName: String,
        val createDate: String,
        var isDefault: Boolean,
        val validDateList: List<Int>,
        val templateId: Int,
        val templateName: String,
        val templateUpDateTime: Long,
        val contractUpDateTime: Long,
    ): Serializable

    data class ContractDetail(
        // 合同内容
        val contractContent: String,
        // 合同id
        val contractId: Int,
        // 合同名
        val contractName: String,
        // 合同创建时间
        val createDate: String,
        // 是否是默认合同
        val isDefault: Boolean,
        // 合同有效期
        val validDateList: List<Int>,
        // 模版id
        val templateId: Int,
        // 模版名
        val templateName: String,
        // 模板更新时间
        val templateUpDateTime: Long,
        // 合同更新时间
        val contractUpDateTime: Long,
        // 合同状态改变的toast消息，可能为null
        val changeToastMessage: String?,
    )

    /**
     * Unlike ContractDetail, most user-side fields are nullable and status is an enum.
     * familyAccountId is an Int while accountId is a String.
     */
    data class ContractSignDetail(
        val signId: String?,
        // 合同内容
        val contractContent: String,
        // 合同名
        val contractName: String,
        // 到期日期
        val expireDate: String,
        // 庄族的账号id
        val familyAccountId: Int,
        // 庄族头像
        val familyAvatarUrl: String,
        // 庄族id
        val familyId: String,
        // 庄族名称
        val familyName: String,
        // 开始日期
        val startDate: String,
        // 签约状态
        val status: ContractSignStatus,

        val cardNumber: String?,
        val realName: String?,
        val accountId: String?,
        val avatarUrl: String?,
        val nickname: String?,
        val userId: String?,
        val renewalDate: String?,
        val validDateList: List<Int>?,
        val powerType: String?,
        val wasBroadCasterSend: Boolean,
    )

    /**
     * Medals are plain strings here, while BroadCaster carries UserModel.MetalInfo objects.
     */
    data class FamilyMember(
        val userId: String,
        val accountId: Int,
        val gender: UserModel.Gender,
        val avatarUrl: String,
        val nickName: String,
        val role: Role,
        val medals: List<String>
    )

    data class FamilyParty(
        val channelId: String,
        val channelName: String,
        val iconUrl: String,
        val labelName: String?,
        val labelBackgroundUrl: String?,
        val labelBackgroundUrlNew: String?,
        val onlineCount: Int,
        val isLocked: Boolean,
    )

    /**
     * Wraps FamilyInfo with the viewer's relation to it. Role, rank and examineStage may each be
     * null.
     */
    data class FamilyInfoEx(
        val info: FamilyInfo,
        val role: Role?,
        val rank: Int?,
        val examineStage: ExamineStage?,
        val hasSignedChannel: Boolean,
    )

    data class FamilyInfo(
        val id: String,
        val accountId: Int,
        val name: String,
        val declaration: String,
        val iconUrl: String,
        val memberCount: Int,
        val ownerId: String,
        val ownerAccountId: Int,
        val announcement: String?,
        val announcementTime: Long?,
        val partyCount: Int?,
    )

    //endregion

    //region 枚举
    enum class Role: Serializable {
        // Declaration order is the rank order used by greaterThan, with Member lowest and Owner
        // highest; reordering these constants changes every comparison.
        Member,
        DeputyOwner,
        Owner,
        ;

        // Strict comparison by ordinal. Owner.greaterThan(DeputyOwner) is true,
        // DeputyOwner.greaterThan(DeputyOwner) is false, and Member.greaterThan(Owner) is false.
        fun greaterThan(role: Role) = ordinal > role.ordinal
    }

    enum class SortMethod {
        CreateTime,
        MemberCount,
    }

    enum class ExamineStage {
        Examining,
        Accepted,
        Refused,
        Recall,
        Invalidation,
    }

    enum class ContractSignStatus {
        AUDIT,
        AGREE,
        REFUSE,
        SIGN_RECALLED,
        EXTENSION,
        EXTENSION_RECALL,
        UNKNOWN,
    }
    //endregion

    //region 数据及有关方法

    var contractKnow: ContractKnowBean? = null

    /**
     * Writable source of the role. The role is always written with postValue, so value changes
     * later on the main thread, not at once.
     */
    internal val _myFamilyRoleLiveData = MutableLiveData<Role?>()
    /**
     * Refilled by getFamilyChannelList. The same list object is handed to callers, so a later
     * refresh changes what they already hold.
     */
    val familyChannelCache: MutableList<ContractFamilyChannelListBean> = arrayListOf()
    var invitedUserIdOfContract: String? = null

    // 我是否在该庄族签约频道
    var beingInFamilyHasSignedChannel: Boolean? = null
        /**
         * Reset to null on each family change; within this class only createFamily gives it a true
         * or false value.
         */
        internal set

    // 我在的庄族id
    var beingInFamilyId: String? = null
        /**
         * Written only inside this class: by handleSelfFamilyId, createFamily, quitFamily and
         * disbandFamily, and by checkMyFamilyRoleChange when the role becomes null. The income
         * loaders dereference it with !!.
         */
        private set
    var beingInFamilyName: String? = null
        private set

    var myFamilySignInfo: FamilySignInfo? = null
        internal set

    /**
     * Read-only view of the same LiveData object, so observers see every post made to
     * _myFamilyRoleLiveData.
     */
    val myFamilyRoleLiveData: LiveData<Role?> = _myFamilyRoleLiveData
    internal val _myFamilyMenuRefreshLiveData = MutableLiveData<Role?>()

    val myFamilyMenuRefreshLiveData: LiveData<Role?>
        get() = _myFamilyMenuRefreshLiveData

    /**
     * Contract list shared by the contract calls. requestAllContract replaces it, the default
     * calls repost a copy with changed flags, and deleteContract reposts it without the deleted
     * item.
     */
    internal val _familyContractList = MutableLiveData<List<ContractListItem>>()

    val familyContractList: LiveData<List<ContractListItem>> = _familyContractList


    /**
     * A null or blank id means no family and a null role; any other id means Member. isChange =
     * true posts the role even when unchanged, so observers always get a fresh value; for example,
     * id "f1" with a current role of Owner posts Member.
     */
    internal fun handleSelfFamilyId(familyId: String?, familyName: String?) {
        beingInFamilyId = familyId
        beingInFamilyName = familyName
        // Cleared because the signed-channel state belongs to the previous family.
        beingInFamilyHasSignedChannel = null
        val newRole = if (familyId.isNullOrBlank()) {
            null
        } else Role.Member
        checkMyFamilyRoleChange(newRole, isChange = true)
    }

    // 我的庄族角色发生变化
    internal fun checkMyFamilyRoleChange(currentRole: Role?, isChange: Boolean = false): Boolean {
        // Compares with the last applied value. A role that was posted but not yet delivered is
        // not seen here, so two quick calls can both post.
        val lastRole = _myFamilyRoleLiveData.value
        // Returns false without posting when nothing changed and isChange is false. For example,
        // Member followed by Member returns false.
        if (!isChange && lastRole == currentRole) {
            return false
        }
        _myFamilyRoleLiveData.postValue(currentRole)

        // A null role means no family, so the cached family fields are cleared too; a non-null
        // role leaves them alone.
        if (currentRole == null) {
            beingInFamilyId = null
            beingInFamilyName = null
            beingInFamilyHasSignedChannel = null
        }
        return true
    }

    fun requestContractKnow(
        onSuccess: (contractKnow: ContractKnowBean) -> Unit,
        onFailure: (errorMessage: String) -> Unit
    ) {
        // Serves the cached notice synchronously. Only a success fills the cache, so a failure is
        // retried on the next call, and calls made before the first reply each send a request.
        val contractKnow = contractKnow
        if (contractKnow != null) {
            onSuccess(contractKnow)
            return
        } else {
            Models.service.requestContractKnow(
                onSuccess = {
                    this.contractKnow = it
                    onSuccess(it)
                },
                onFailure = { _, msg -> onFailure(msg) }
            )
        }
    }

    fun getFamilyChannelList(
        onSuccess: (familyChannelList: List<ContractFamilyChannelListBean>) -> Unit,
        onFailure: (errmsg: String) -> Unit
    ) {
        Models.service.getFamilyChannelList(
            onSuccess = {
                familyChannelCache.clear()
                familyChannelCache.addAll(it.records)
                onSuccess(familyChannelCache)
            }, onFailure = onFailure
        )
    }

    fun groupBroadCaster(
        signId: Int,
        channelId: String,
        onSuccess: (channels: List<BroadCasterChannel>) -> Unit,
        onFailure: (errmsg: String) -> Unit
    ) {
        Models.service.groupBroadCaster(signId, channelId,
            FamilyModelGroupBroadCasterCallback(onSuccess, this), onFailure)
    }


    /**
     * 请求庄族信息
     */
    fun loadFamilyInfo(
        familyId: String,
        onSuccess: (family: FamilyInfoEx) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        Models.service.loadFamilyInfo(familyId,
            LoadFamilyInfoCallback(familyId, this, onSuccess),
            onFailure
        )


    }

    fun loadFamilyAllIncome(
        onSuccess: (data: AllIncome) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        // Needs beingInFamilyId to be set; with no family the !! throws NullPointerException
        // before any request is sent.
        Models.service.loadFamilyAllIncome(beingInFamilyId!!, FamilyModelLoadFamilyAllIncomeCallback(onSuccess), onFailure)
    }


    /**
     * Needs beingInFamilyId to be set, as in loadFamilyAllIncome. Year, month and day go to the
     * service unchanged.
     */
    fun loadFamilyIncome(year: Int, month: Int, day: Int,
                         onSuccess: (data: List<FamilyIncome>) -> Unit,
                         onFailure: (msg: String) -> Unit) {
        Models.service.loadFamilyIncome(beingInFamilyId!!, year, month, day,
            FamilyModelLoadFamilyIncomeCallback(onSuccess), onFailure)
    }

    fun loadFamilyMonthlyIncome(
        pageIndex: Int,
        pageSize :Int,
        onSuccess: (totalEarnings: Long, records: MainModel.Page<MonthlyIncome>) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        // Needs beingInFamilyId as well; the page index and size are passed through unchanged.
        Models.service.loadFamilyMonthlyIncome(beingInFamilyId!!, pageIndex,pageSize, LoadMonthlyIncomeCallback(onSuccess),onFailure)
    }

    fun loadFamilyParties(familyId: String, pageIndex: Int, pageSize: Int,
                          onSuccess: (data: MainModel.Page<FamilyParty>) -> Unit,
                          onFailure: (msg: String) -> Unit) {
        Models.service.loadFamilyParties(familyId, pageIndex, pageSize,
            LoadFamilyPartiesCallback(onSuccess),
            onFailure)
    }


    fun quitFamily(onResult: (success: Boolean, msg: String) -> Unit) {

        // With no known family, an empty id is sent. On success the fields are cleared before
        // checkMyFamilyRoleChange(null), which posts only if the role was not already null.
        Models.service.quitFamily(beingInFamilyId ?: "",
            onResult = { success, msg ->
                if (success) {
                    beingInFamilyId = null
                    beingInFamilyName = null
                    beingInFamilyHasSignedChannel = null
                    checkMyFamilyRoleChange(null)
                }
                onResult.invoke(success, msg)
            },
        )

    }


    fun appointController(familyId: String, targetUserId: String,
                          onResult: (success: Boolean, msg: String) -> Unit) {
        // Uses the same service call as dischargeController, refuseMember, acceptMember and
        // removeMember. These differ in the leading code and in passing one target id with a null
        // id list.
        Models.service.doWithTargetInFamily(
            4, familyId,
            targetUserId, null, FamilyModelAppointControllerCallback(onResult))
    }

    fun dischargeController(familyId: String, targetUserId: String,
                            onResult: (success: Boolean, msg: String) -> Unit) {
        Models.service.doWithTargetInFamily(
            5, familyId, targetUserId,
            null, FamilyModelDischargeControllerCallback(onResult))
    }


    fun removeMember(targetUserIds: List<String>, onResult: (success: Boolean, msg: String, unRemoved: List<String>?) -> Unit) {
        // Sends the current family id, or an empty one, with the id list and a null single target.
        // onResult goes straight to the service, so unRemoved is whatever the service reports.
        Models.service.doWithTargetInFamily(3,
            beingInFamilyId ?: "", null, targetUserIds, onResult)
    }


    /** The contract and sign calls report a failure's code as a ResultCode, as their screens read it. */
    private fun codeFailure(onFailure: (ResultCode, String) -> Unit): (Int?, String?) -> Unit =
        { code, message -> onFailure(ResultCode.parse(code ?: ResultCode.ERROR.code), message.orEmpty()) }

    /**
     * Failure goes through codeFailure: a null code becomes ResultCode.ERROR and a null message
     * becomes an empty string.
     */
    fun requestContractDetail(contractId: Int, onSuccess: (ContractDetail) -> Unit,
                              onFailure: (ResultCode, String) -> Unit) {
        Models.service.requestContractDetail(contractId, RequestContractDetailCallback(onSuccess), codeFailure(onFailure))
    }

    fun requestAllTemplate(onSuccess: (ContractListBeans<ContractTemplateBean>?) -> Unit,
                           onFailure: (String) -> Unit) {
        // The template result may be null and is passed on as is.
        Models.service.requestTemplates({ onSuccess(it) }, onFailure)
    }

    fun joinFamily(familyInfo: FamilyInfo, onResult: (success: Boolean, msg: String) -> Unit,) {
        Models.service.joinFamily(familyId = familyInfo.id, true,
            FamilyModelJoinFamilyCallback(familyInfo, onResult), FamilyModelJoinFamilyErrorCallback(onResult))
    }


    fun setDefaultContract(contractId: Int,
                           onResult: (success: Boolean, message: String) -> Unit) {
        Models.service.setDefaultContract(
            contractId,
            onSuccess = {
                val contractList =
                    _familyContractList.value?.toList()?.apply {
                        forEach { contract -> contract.isDefault = contract.contractId == contractId }
                    }
                _familyContractList.postValue(contractList)
                onResult(true, "")
            },
            onFailure = { onResult(false, it) }
        )
    }


    fun cancelDefaultContract(contractId: Int,
                              onResult: (success: Boolean, message: String) -> Unit) {
        Models.service.cancelDefaultContract(
            contractId,
            onSuccess = {
                val cancelResult = _familyContractList.value?.toList()?.apply {
                    forEach { it.isDefault = false }
                }
                _familyContractList.postValue(cancelResult)
                onResult(true, "")
            },
            onFailure = { onResult(false, it) }
        )
    }

    /**
     * @param signId 签约id
     */
    fun renewalSign(signId: String, validDate: Int,
                    onSuccess: (signRecordId: String, source: Boolean, first: Boolean) -> Unit,
                    onFailure: (code: ResultCode, message: String) -> Unit) {
        // Here the service already reports a ResultCode, so only a null message is replaced with
        // an empty string.
        Models.service.renewalSign(signId, validDate, onSuccess) { code, message -> onFailure(code, message.orEmpty()) }
    }

    fun operateAgreeSign(signRecordId: String, channelId: String? = null, validDate: Int? = null,
                         onSuccess: (signId: String) -> Unit,
                         onFail: (code: ResultCode, msg: String) -> Unit) {
        // A null sign id from the service reaches onSuccess as an empty string; the refuse,
        // renewal and recall calls below do the same.
        Models.service.operateAgreeSign(signRecordId, channelId, validDate, { onSuccess(it.orEmpty()) }, codeFailure(onFail))
    }

    fun operateRefuseSign(signRecordId: String, onSuccess: (signId: String) -> Unit,
                          onFailure: (code: ResultCode, msg: String) -> Unit) {
        Models.service.operateRefuseSign(signRecordId, { onSuccess(it.orEmpty()) }, codeFailure(onFailure))
    }

    fun operateRenewalSign(signRecordId: String, onSuccess: (signId: String) -> Unit,
                           onFailure: (code: ResultCode, msg: String) -> Unit) {
        Models.service.operateRenewalSign(signRecordId, { onSuccess(it.orEmpty()) },
            codeFailure(onFailure))
    }

    fun operateRecallSign(signRecordId: String, onSuccess: (signId: String) -> Unit,
                          onFailure: (code: ResultCode, msg: String) -> Unit) {
        Models.service.operateRecallSign(signRecordId, { onSuccess(it.orEmpty()) }, codeFailure(onFailure))
    }

    fun loadBroadCasterChannelList(onSuccess: (List<BroadCasterChannel>) -> Unit,
                                   onFailure: (msg: String) -> Unit) {
        // Passes null where searchBroadCaster passes its keyword; both use the same service call
        // and callback type.
        Models.service.loadBroadCasterChannelList(null,
            onSuccess = FamilyModelLoadBroadCasterChannelListCallback(onSuccess, this),
            onFailure = onFailure
        )
    }

    /**
     * 搜索主播频道
     *
     * @param keyword   关键字
     * @param onSuccess 成功回调
     */
    fun searchBroadCaster(keyword: String, onSuccess: (List<BroadCasterChannel>) -> Unit,
                          onFailure: (msg: String) -> Unit) {
        Models.service.loadBroadCasterChannelList(keyword, FamilyModelLoadBroadCasterChannelListCallback(onSuccess, this), onFailure)
    }

    fun signDetail(signId: String,
                   onSuccess: (ContractSignDetail) -> Unit,
                   onFailure: (ResultCode, String) -> Unit) {
        Models.service.signDetail(signId, SignDetailCallback(onSuccess), codeFailure(onFailure))
    }

    fun unbindSign(signId: String, onSuccess: () -> Unit, onFailure: (msg: String) -> Unit) {
        Models.service.unbindSign(signId, onSuccess, onFailure)
    }


    fun createContract(
        contractName: String,
        templateId: Int,
        validDateList: List<Int>,
        templateUpDateTime: Long,
        onSuccess: (ContractIdBean) -> Unit,
        onFailure: (ResultCode, String) -> Unit
    ) {
        // Starts a refresh of the contract list with no-op callbacks and calls onSuccess without
        // waiting for it, so the posted list may arrive after the caller continues.
        Models.service.createContract(
            contractName,
            templateId,
            validDateList,
            templateUpDateTime,
            onSuccess = {
                requestAllContract({}, {})
                onSuccess(it)
            }, onFailure = codeFailure(onFailure)
        )
    }

    fun applySign(
        contractId: Int,
        validDate: Int,
        contractUpDateTime: Long,
        onSuccess: (signRecordId: String, source: Boolean, first: Boolean) -> Unit,
        onFailure: (code: ResultCode, message: String) -> Unit
    ) {
        Models.service.applySign(contractId, validDate, contractUpDateTime, onSuccess, codeFailure(onFailure))
    }

    fun getApplySignInfo(onSuccess: (Any?) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        Models.service.getApplySignInfo(onSuccess, codeFailure(onFailure))
    }

    fun deleteContract(contractId: Int, onResult: (success: Boolean, message: String) -> Unit,) {
        Models.service.deleteContract(contractId,
            {
                // filter builds a new list without the deleted id; if no list was loaded, null is
                // posted.
                _familyContractList.postValue(_familyContractList.value?.filter { it.contractId != contractId })
                onResult(true, "")
            },
            { onResult(false, it) })
    }

    fun inviteSign(accountId: String, channelId: String, contractId: Int, contractUpDateTime: Long,
                   onSuccess: (signRecordId: String, source: Boolean, first: Boolean) -> Unit,
                   onFailure: (code: ResultCode, message: String) -> Unit) {
        Models.service.inviteSign(accountId, channelId, contractId, contractUpDateTime, onSuccess, codeFailure(onFailure))
    }

    fun editContract(
        contractId: String,
        contractName: String,
        templateId: Int,
        validDateList: List<Int>,
        templateUpDateTime: Long,
        onSuccess: () -> Unit,
        onFailure: (ResultCode, String) -> Unit
    ) {
        // As with createContract, the contract list refresh is started but not awaited.
        Models.service.editContract(
            contractId,
            contractName,
            templateId,
            validDateList,
            templateUpDateTime,
            onSuccess = {
                requestAllContract({}, {})
                onSuccess()
            }, onFailure = codeFailure(onFailure)
        )
    }

    fun loadFamilies(familyId: String, sortBy: SortMethod, pageIndex: Int, pageSize: Int,
                     onSuccess: (data: MainModel.Page<FamilyInfo>) -> Unit,
                     onFailure: (msg: String) -> Unit) {
        Models.service.loadFamilies(familyId, sortBy, pageIndex, pageSize,
            FamilyModelLoadFamiliesCallback(onSuccess), onFailure)
    }

    fun loadFamilyMembers(familyId: String, pageIndex: Int, pageSize: Int,
                          onSuccess: (data: MainModel.Page<FamilyMember>) -> Unit,
                          onFailure: (msg: String) -> Unit) {
        Models.service.loadFamilyMembers(familyId, pageIndex, pageSize, LoadFamilyMembersCallback(onSuccess), onFailure)
    }


    fun modifyFamilyInfo(
        name: String,
        iconUrl: String,
        declaration: String,
        announcement: String,
        onSuccess: (FamilyInfo) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {

        // With no current family, nothing is sent and neither callback runs.
        beingInFamilyId?.let {
            Models.service.modifyFamilyInfo(it, name, iconUrl, declaration, announcement,
                ModifyFamilyInfoCallback(onSuccess), onFailure)
        }
    }

    fun requestAllContract(onSuccess: (List<ContractListItem>) -> Unit,
                           onFailure: (msg: String?) -> Unit) {
        // Records are localized, posted to the shared list and handed to onSuccess. A failure
        // posts an empty list, so observers drop the old contracts.
        Models.service.requestContractList(
            onSuccess = { beans ->
                val list = beans.records.map { it.getLocalized() }
                _familyContractList.postValue(list)
                onSuccess(list)
            },
            onFailure = {
                _familyContractList.postValue(emptyList())
                onFailure(it)
            }
        )
    }

    fun searchContracts(contractName: String, onSuccess: (List<ContractListItem>) -> Unit,
                        onFailure: (msg: String) -> Unit) {
        // Search results go only to onSuccess; the shared contract list is left unchanged.
        Models.service.searchContractList(contractName, SearchContractsCallback(onSuccess), onFailure)
    }

    fun createFamily(name: String, iconUrl: String, declaration: String,
                     onSuccess: (family: FamilyInfo) -> Unit,
                     onFailure: (msg: String) -> Unit) {
        // The creator becomes Owner. The new family's id and name are stored, and the signed flag
        // is true only when signedFamily equals 1. Owner is posted before onSuccess runs.
        Models.service.createFamily(name, iconUrl, declaration, {
            val family = it.family.localized(
                it.familyInfo.announcement,
                it.familyInfo.announcementTime,
            )
            beingInFamilyId = family.id
            beingInFamilyName = family.name
            beingInFamilyHasSignedChannel = it.signedFamily == 1
            checkMyFamilyRoleChange(Role.Owner)
            onSuccess(family)
        }, onFailure)
    }


    fun refuseMember(familyId: String, targetUserId: String,
                     onResult: (success: Boolean, msg: String) ->
                     Unit,
    ) {
        Models.service.doWithTargetInFamily(
            2, familyId,
            targetUserId, null, RefuseMemberCallback(targetUserId, familyId, this, onResult))
    }

    fun acceptMember(familyId: String, targetUserId: String,
                     onResult: (success: Boolean, msg: String) -> Unit,
    ) {
        Models.service.doWithTargetInFamily(
            1, familyId,
            targetUserId, null, FamilyModelAcceptMemberCallback(targetUserId, familyId, this, onResult))
    }

    fun disbandFamily(familyId: String, onResult: (Boolean, String) -> Unit) {
        // On success, clears the current family whatever familyId was passed, then posts a null
        // role if the role changed.
        Models.service.disbandFamily(familyId, { success, msg ->
            if (success) {
                beingInFamilyId = null
                beingInFamilyName = null
                beingInFamilyHasSignedChannel = null
                checkMyFamilyRoleChange(null)
            }
            onResult(success, msg)
        })
    }

    /**
     * renewalAble is true only for renewal == 1, so 0 or 2 give false. A null medal list becomes
     * an empty list.
     */
    internal val Anchor.localized: BroadCaster
        get() = BroadCaster(signId, signRecordId, userId, accountId, avatarUrl, nickname, expireDate,
            renewalAble = renewal == 1,
            medals = userMedalList?.map { it.getLocalized() }.orEmpty())

    /**
     * displayId is the owner account id, or the channel name when there is none; displayName joins
     * the two with a space. For example, owner "1024" and channel "Hall" give displayId "1024" and
     * displayName "1024 Hall", while no owner gives "Hall" for both.
     */
    internal val AnchorChannel.localized: BroadCasterChannel
        get() = BroadCasterChannel(
            Channel(
                channelId,
                ownerAccountId ?: channelName,
                channelName,
                ownerAccountId?.let { "$it $channelName" } ?: channelName,
            ),
            anchorList.map { it.localized }
        )

    /**
     * hasContract and signRecordId are var, so holders can update them in place; the other fields
     * are fixed at construction.
     */
    data class FamilySignInfo(
        val hasContractManager: Boolean,
        val hasBroadCasterManager: Boolean,
        val applySignStatus: FamilyApplySignStatus,
        var hasContract: Boolean,
        var signRecordId: String?,
    ) {
        enum class FamilyApplySignStatus {
            NotShow,
            NotCertification,
            NotSign,
            Signed,
            IdentifyAlreadySigned,
            Nonage
        }
    }
    //endregion

}
