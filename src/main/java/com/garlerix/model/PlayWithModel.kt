package com.garlerix.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

typealias PageModel<T> = MainModel.Page<T>

class PlayWithModel {

    private val _onHasOrderUnreadStateChange = MutableLiveData<Boolean>()

    init {
        _onHasOrderUnreadStateChange.postValue(false)
    }

    data class HallSkillInfoItem(
        val skillId: Int,
        val gameId: Int,
        val gameName: String,
        val gameIcon: String,
        val orderCount: Int,
        val price: Int,
        val unitName: String,
        val zoneId: Int?,
        val zoneName: String?,
        val duanId: Int?,
        val duanName: String?,
        val userId: String,
        val accountId: String,
        val nickname: String,
        val avatarUrl: String?,
        val manifesto: String,
        val voice: String?,
        val second: Int?,
    )

    data class PlayWithHallChannel(
        val channelId: String,
        val ownerAccountId: String,
        val onlineNumber: Int,
        val avatarUrl: String?,
        val channelName: String,
        val labelName: String?,
        val labelBackgroundImg: String?,
        val userInSeats: List<UserInSeat>,
    ) {
        data class UserInSeat(
            val accountId: String,
            val userId: String,
            val nickname: String,
            val avatarUrl: String,
        )
    }

    data class GameConfig(
        val gameId: Int,
        val category: SkillCategory,
        val name: String,
        val icon: String,
    )

    data class HallBaseInfo(
        val gameConfigs: List<GameConfig>,
        val qufuConfigMap: Map<Int, List<GameSpecConfig>>,
        val duanConfigMap: Map<Int, List<GameSpecConfig>>,
        val channel: PlayWithHallChannel?,
        val hasUnreadOrderMessage: Boolean,
        val needShowSkillCentre: Boolean,
    )

    data class GameSpecConfig(
        val id: Int,
        val name: String,
    )

    data class SkillInfoGameConfig(
        val category: SkillCategory,
        val name: String,
        val childrens: List<Children>,
    ) {
        data class Children(
            val gameId: Int,
            val icon: String,
            val hasCertificateSkill: Boolean,
            val name: String,
            val sample: String?,
            val qualification: String?,
        )
    }

    data class UserPlayWithSkillBaseInfo(
        val userSetting: UserSetting,
        val applyInfo: ApplyInfo?,
        val gameConfigs: List<SkillInfoGameConfig>,
        val qufuConfigMap: Map<Int, List<GameSpecConfig>>,
        val duanConfigMap: Map<Int, List<GameSpecConfig>>,
        val hasContractFamily: Boolean,
    ) {
        data class UserSetting(
            val hasCertification: Boolean,
            val certificationAge: Int?,
            val displayName: String?,
            val displayNumber: String?,
        )

        data class ApplyInfo(
            val skillId: Int,
            val userId: String,
            val gameId: Long,
            val zoneId: Long?,
            val duanId: Long?,
            val skillIcon: String,
            val voice: String,
            val price: String,
            val auditState: AuditState,
        )
    }

    data class CreatePlayWithOrderResult(
        val balance: Int,
        val orderNo: String,
        val payPrice: Int,
        val totalPrice: Int,
    )

    data class PlayWithMySkillUnspecific(
        val skillId: Int,
        val gameId: Int,
        val gameName: String,
        val gameIcon: String,
        val orderCount: Int,
        val price: Int,
        val unitName: String,
        val isOpen: Boolean,
        val auditState: AuditState,
    )

    data class PlayWithUserSkill(
        val gameName: String,
        val orderCount: Int,
        val gameId: Int,
        val gameIcon: String,
        val targetId: String,
        val price: Int,
        val unitName: String,
        val zoneName: String?,
        val duanName: String?,
        val voice: String?,
        val second: Int?,
    )

    data class PlayWithSkillDetail(
        val skillInfo: SkillDetailInfo,
        val prices: List<Price>,
        val isApplyFor: Boolean,
    ) {
        data class SkillDetailInfo(
            val skillId: Int,
            val gameId: Int,
            val gameName: String,
            val zoneId: Int?,
            val zoneName: String?,
            val duanId: Int?,
            val duanName: String?,
            val skillIcon: String,
            val orderCount: Int,
            val price: Int,
            val unitName: String,
            val isOpen: Boolean,
            val level: Int,
            val auditState: AuditState,
            val second: Int,
            val voice: String,
            val manifesto: String,
        )

        data class Price(
            val id: Int,
            val price: Int,
        )
    }

    data class TargetSkillDetail(
        val gameId: Int,
        val voice: String,
        val targetId: String,
        val avatarUrl: String,
        val orderCount: Int,
        val gameIcon: String,
        val duanName: String?,
        val second: Int,
        val unit: String,
        val gameName: String,
        val price: Int,
        val nickname: String,
        val zoneName: String?,
    )

    data class OrderListItem(
        val avatarUrl: String,
        val createTime: String,
        val nickName: String,
        val num: Int,
        val orderNo: String,
        val orderStatus: OrderStatus,
        val orderCount: Int,
        val gameName: String,
        val gameId: Int,
        val unit: String,
        val totalPrice: Int,
        val type: OrderType,
        val userId: String,
        val targetId: String,
        val payPrice: Int,
        val unread: Boolean,
        val skillId: Int,
    )

    data class OrderDetail(
        val avatarUrl: String,
        val createTime: String,
        val nickName: String,
        val num: Int,
        val orderNo: String,
        val orderStatus: OrderStatus,
        val price: Int,
        val orderCount: Int,
        val gameName: String,
        val gameId: Int,
        val unit: String,
        val totalPrice: Int,
        val type: OrderType,
        val userId: String,
        val targetId: String,
        val payPrice: Int,
        val payTime: String?,
        val skillId: Int,
    )

    enum class OrderType {
        CLIENT, SERVER, UNKNOWN,
    }

    enum class OrderStatus {
        NONE_PAY,
        NONE_AGREE,
        ORDER_RUNNING,
        APPLICATION_FOR_REFUND,
        FINISH,
        CANCEL_NONE_PAY,
        CANCEL_FINISH_PAY,
        AGREE_REFUND,
        UNKNOWN,
    }

    enum class AuditState {
        NONE,
        PASS,
        FAIL,
    }

    enum class SkillCategory {
        Mobile,
        Console,
        Recreation,
        Unknown,
    }

    enum class OrderOperateType {
        CLIENT_CANCEL,//取消订单
        CLIENT_REFUND,//申请退款
        CLIENT_FINISH,//完成订单
        SERVER_REJECT_ORDER,//拒绝订单
        SERVER_UNDERTAKE_ORDER,//接受订单
        SERVER_REJECT_REFUND,//拒绝退款
        SERVER_AGREE_REFUND,//同意退款
    }

    var hallBaseInfo: HallBaseInfo? = null
        private set

    var warnShowed = false

    val onHasOrderUnreadStateChange: LiveData<Boolean> = _onHasOrderUnreadStateChange

    fun loadMySkillList(
        lastItem: PlayWithMySkillUnspecific?,
        current: Int,
        size: Int,
        onSuccess: (PageModel<PlayWithMySkillUnspecific>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.loadMySkillList(
            current = current,
            size = size,
            onSuccess = MySkillListSuccess(onSuccess),
            onFailure = onFailure,
        )
    }

    fun loadMyOrderList(
        type: OrderType,
        current: Int,
        size: Int,
        onSuccess: (PageModel<OrderListItem>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        when (type) {
            OrderType.CLIENT -> {
                Models.service.loadMyOrderList(
                    type = 0,
                    current = current,
                    size = size,
                    onSuccess = MyOrderListSuccess(onSuccess),
                    onFailure = onFailure,
                )
            }
            OrderType.SERVER -> {
                Models.service.loadMyOrderList(
                    type = 1,
                    current = current,
                    size = size,
                    onSuccess = MyOrderListAltSuccess(onSuccess),
                    onFailure = onFailure,
                )
            }
            else -> {}
        }
    }

    fun loadSkillDetail(
        skillId: Int,
        onSuccess: (PlayWithSkillDetail) -> Unit,
        onError: (String) -> Unit,
    ) {
        Models.service.loadSkillDetail(
            skillId = skillId,
            onSuccess = SkillDetailSuccess(onSuccess),
            onFailure = onError,
        )
    }

    fun changeSkillPrice(
        skillId: Int,
        price: Int,
        onResult: (Boolean, String) -> Unit,
    ) {
        Models.service.changeSkillPrice(skillId, price, onResult)
    }

    fun loadPlayWithHallSkillInfoList(
        current: Int,
        size: Int,
        gameId: Int? = null,
        zoneId: Int? = null,
        duanId: Int? = null,
        gender: UserModel.Gender? = null,
        searchStr: String? = null,
        onSuccess: (MainModel.Page<HallSkillInfoItem>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.loadPlayWithHallSkillInfoList(
            current = current,
            size = size,
            gameId = gameId,
            zoneId = zoneId,
            duanId = duanId,
            gender = gender,
            searchStr = searchStr,
            onSuccess = HallSkillInfoListSuccess(onSuccess),
            onFailure = onFailure,
        )
    }

    fun loadUserSkills(
        current: Int,
        size: Int,
        targetId: String,
        onSuccess: (PageModel<PlayWithUserSkill>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.loadUserSkills(
            current = current,
            size = size,
            targetId = targetId,
            onSuccess = UserSkillListSuccess(onSuccess),
            onFailure = onFailure,
        )
    }

    fun loadTargetSkillDetail(
        gameId: Int,
        targetId: String,
        onSuccess: (TargetSkillDetail?) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.loadTargetSkillDetail(
            gameId = gameId,
            targetId = targetId,
            onSuccess = TargetSkillDetailSuccess(onSuccess),
            onFailure = onFailure,
        )
    }

    fun loadHallBaseInfo(
        onResult: (Boolean/*hasChanged*/, Boolean/*success*/, String/*错误提示*/) -> Unit
    ) {
        Models.service.loadPlayWithHallBaseInfo(
            onSuccess = {
                var hasChanged = false
                hallBaseInfo?.gameConfigs?.let { oldGameConfigs ->
                    if (oldGameConfigs.size == it.getLocalized().gameConfigs.size) {
                        oldGameConfigs.indices.forEach { i ->
                            val oldGameConfig = oldGameConfigs[i]
                            val newGameConfig = it.getLocalized().gameConfigs[i]
                            if (oldGameConfig.gameId != newGameConfig.gameId) {
                                hasChanged = true
                                return@forEach
                            }
                        }
                    } else {
                        hasChanged = true
                    }
                }
                hallBaseInfo = it.getLocalized()
                if (_onHasOrderUnreadStateChange.value != hallBaseInfo!!.hasUnreadOrderMessage) {
                    _onHasOrderUnreadStateChange.postValue(hallBaseInfo!!.hasUnreadOrderMessage)
                }
                onResult(hasChanged, true, "")
            },
            onFailure = { onResult(false, false, it) },
        )
    }

    fun loadPlayWithUserSkillBaseInfo(
        onResult: (UserPlayWithSkillBaseInfo?, String) -> Unit
    ) {
        Models.service.loadPlayWithUserSkillBaseInfo(
            onSuccess = UserSkillBaseInfoSuccess(onResult),
            onFailure = UserSkillBaseInfoError(onResult),
        )
    }

    fun switchSkillOpen(
        skillId: Int,
        isOpen: Boolean,
        onResult: (Boolean, String) -> Unit,
    ) {
        Models.service.switchSkillOpen(
            skillId = skillId,
            isOpen = isOpen,
            onResult = onResult,
        )
    }

    fun submitSkillAuthenticationApply(
        gameId: Int?,
        zoneId: Int?,
        duanId: Int?,
        skillIcon: String?,
        voice: String?,
        second: Int?,
        manifesto: String?,
        onResult: (Boolean, String) -> Unit,
    ) {
        Models.service.submitSkillAuthenticationApply(
            gameId = gameId,
            zoneId = zoneId,
            duanId = duanId,
            skillIcon = skillIcon,
            voice = voice,
            second = second,
            manifesto = manifesto,
            onResult = onResult,
        )
    }

    fun submitSkillReviseApplication(
        skillId: Int,
        gameId: Int?,
        zoneId: Int?,
        duanId: Int?,
        skillIcon: String?,
        voice: String?,
        second: Int?,
        manifesto: String?,
        price: Int?,
        isOpen: Boolean?,
        onResult: (Boolean, String) -> Unit,
    ) {
        Models.service.submitSkillReviseApplication(
            skillId = skillId,
            gameId = gameId,
            zoneId = zoneId,
            duanId = duanId,
            skillIcon = skillIcon,
            voice = voice,
            second = second,
            manifesto = manifesto,
            price = price,
            isOpen = isOpen,
            onResult = onResult,
        )
    }

    fun idCardAllInfoVerify(
        realName: String,
        idCardNo: String,
        idCardFaceUrl: String,
        idCardBackUrl: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.userModel.idCardAllInfoVerify(
            realName,
            idCardNo,
            idCardFaceUrl,
            idCardBackUrl,
            { onSuccess(true) },
            { onFailure(it.toString()) },
        )
    }

    fun createPlayWithOrder(
        gameId: Int,
        num: Int,
        targetId: String,
        onSuccess: (CreatePlayWithOrderResult) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.createPlayWithOrder(
            gameId = gameId,
            num = num,
            targetId = targetId,
            onSuccess = { CreatePlayWithOrderSuccess(onSuccess)(it as CreatePlayWithOrderResultBean) },
            onFailure = { onFailure("$it") },
        )
    }

    fun loadOrderDetail(
        type: Int,
        orderNo: String,
        onSuccess: (OrderDetail) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.loadOrderDetail(
            orderNo = orderNo,
            type = type,
            onSuccess = OrderDetailSuccess(onSuccess),
            onFailure = onFailure,
        )
    }

    fun payOrder(
        orderNo: String,
        onSuccess: (OrderDetail) -> Unit,
        onFailure: (ResultCode, String) -> Unit,
    ) {
        Models.service.payOrder(
            orderNo = orderNo,
            onSuccess = { it?.let(PayOrderSuccess(onSuccess)) },
            onFailure = { code, msg -> onFailure(ResultCode.parse(code), msg ?: "") },
        )
    }

    fun updateOrderStatus(
        type: OrderType,
        operate: OrderOperateType,
        orderNo: String,
        onResult: (Boolean, String) -> Unit,
    ) {
        val typeInt = when (type) {
            OrderType.CLIENT -> 0
            OrderType.SERVER -> 1
            OrderType.UNKNOWN -> null
        }.also {
            if (it == null) {
                onResult(false, "未知订单类型")
                return
            }
        }
        val operateInt = if (typeInt == 0) {
            when (operate) {
                OrderOperateType.CLIENT_CANCEL -> 0
                OrderOperateType.CLIENT_REFUND -> 1
                OrderOperateType.CLIENT_FINISH -> 2
                else -> null
            }
        } else if (typeInt == 1) {
            when (operate) {
                OrderOperateType.SERVER_REJECT_ORDER -> 0
                OrderOperateType.SERVER_UNDERTAKE_ORDER -> 1
                OrderOperateType.SERVER_AGREE_REFUND -> 2
                OrderOperateType.SERVER_REJECT_REFUND -> 3
                else -> null
            }
        } else {
            null
        }.also {
            if (it == null) {
                onResult(false, "操作类型错误，请刷新重试")
                return
            }
        }
        Models.service.updateOrderStatus(typeInt!!, operateInt!!, orderNo, onResult)
    }

    fun handleNewOrder(content: String) {
        _onHasOrderUnreadStateChange.postValue(true)
    }

}
