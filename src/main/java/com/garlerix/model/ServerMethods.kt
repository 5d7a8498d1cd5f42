/*
 * Declares the client side of an HTTP JSON-style API that Retrofit turns into a working object at
 * runtime. Every call has the same shape: a POST to a relative path, a map of headers, a prebuilt
 * OkHttp RequestBody and an RxJava 1 Observable that emits a ServerResponse wrapping the declared
 * payload type. The caller builds the body and headers, subscribes, and then checks the response
 * code against RESPONSE_CODE_SUCCESS. Many methods share one path, such as rest/channel/operate,
 * and differ only in the payload type they parse, so the body alone selects the server action.
 */
package com.garlerix.model

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import rx.Observable
import okhttp3.RequestBody

/**
 * Retrofit implements this interface as a dynamic proxy. Each abstract method's annotations are
 * read on first use to build the request, and the return type picks the call adapter. An
 * rx.Observable return type therefore needs an RxJava 1 call adapter factory on the Retrofit
 * instance. Each subscription then performs the request again. A path with a leading slash, such
 * as /rest/millionRocket/rockets, resolves from the host root and drops any path in the base URL.
 * Paths without one are appended to the base URL. Methods that share a path, such as
 * rest/user/user_setting or rest/video/sort, send identical requests for identical bodies and
 * differ only in how the reply is converted.
 */
interface ServerMethods {
    companion object {
        /**
         * This is the only success code defined alongside these endpoints, so callers compare a
         * ServerResponse code with it instead of writing 0 inline. As a const val it is inlined
         * into each calling class at compile time, so changing it requires recompiling those
         * callers. Every other code, including negative or unknown values, counts as a failure
         * under a plain equality check against this value.
         */
        const val RESPONSE_CODE_SUCCESS = 0
    }

    /**
     * 发送验证码
     */
    @POST("rest/send_sms")
    fun sendVerificationCode(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 登录
     */
    @POST("rest/login")
    fun login(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoginResponse>>

    /**
     * 退出登录
     */
    @POST("rest/logout")
    fun logout(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 签到
     */
    @POST("rest/user/signin")
    fun signIn(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<SignInResponse>>

    /**
     * 签到信息
     */
    @POST("rest/user/my_signin")
    fun requestSignInDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<SignInDetailResponse>>

    /**
     * 钱包
     */
    @POST("rest/user/myWallet")
    fun loadUserWallet(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MyWalletBean>>

    /**
     * 查询个人信息
     */
    @POST("rest/user/query/userinfo")
    fun loadSimpleUser(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserModel.User>>

    /**
     * 查询个人信息
     */
    @POST("rest/user/view")
    fun loadTargetInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<TargetInfoBean>>

    /**
     * 修改个人信息
     */
    @POST("rest/user/edit")
    fun modifyUserInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserBean>>

    /**
     * 用户操作
     */
    @POST("rest/user/user_operate")
    fun operateUser(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 封禁用户
     */
    @POST("rest/super_admin/ban_user")
    fun banUser(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 修改青少年模式
     */
    @POST("rest/user/user_setting")
    fun modifyAdolescentMode(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoginResponse.UserSetting>>

    /**
     * 身份验证
     */
    @POST("rest/user/user_setting")
    fun identityVerify(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoginResponse.UserSetting>>

    /**
     * 校验手机号
     */
    @POST("rest/userVerify/verifyMobile")
    fun verifyMobile(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 校验原手机号
     */
    @POST("rest/user/valid/userMobile")
    fun confirmOldPhone(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OldPhoneToken>>

    /**
     * 更换手机号
     */
    @POST("rest/user/update/account/phone")
    fun changePhone(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 我的邀请
     */
    @POST("rest/user/invite/invite_info")
    fun loadInvitationInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<InvitationBean>>

    /**
     * 邀请好友充值流水
     */
    @POST("rest/user/invite/rechargeDiamond_list")
    fun loadInvitedRecharges(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoadInvitedRechargesResponse>>

    /**
     * 验证邀请码
     */
    @POST("rest/user/invite/checkCode")
    fun validateInviteCode(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 邀请的好友
     */
    @POST("rest/user/invite/friend_list")
    fun loadInvitedUsers(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoadInvitedUsersResponse>>

    /**
     * 查询个人设置（隐私）
     */
    @POST("rest/setting/personal/querybyuserid")
    fun loadPrivacy(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserPrivacy>>

    /**
     * 查询用户权限信息
     */
    @POST("rest/user/user_condition")
    fun loadPermissions(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserPermissionBean>>

    /**
     * 发表评论
     */
    @POST("rest/moment/make_comment")
    fun makeComment(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<CommentBean>>

    /**
     * 修改个人设置（隐私）
     */
    @POST("rest/setting/personal/saveswitch")
    fun setPrivacy(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 获取职业列表
     */
    @POST("rest/user/userOccupation")
    fun userOccupation(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<OccupationDataList>>>

    /**
     *  关注用户
     */
    @POST("rest/user/follow")
    fun followUser(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<FollowBackInfoBean>>

    /**
     *  关注用户
     */
    @POST("rest/user/v2/follow")
    fun followUser_v2(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<FollowBackInfoBean>>

    /**
     * 取消关注用户
     */
    @POST("rest/user/unfollow")
    fun unFollowUser(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     *  我关注的人
     */
    @POST("rest/user/myFollowings")
    fun loadFollowings(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FollowUserBean>>>

    /**
     *  频道管理员
     */
    @POST("rest/channel/operate")
    fun loadChannelManagers(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelManagersResponse>>

    /**
     *  我的粉丝
     */
    @POST("rest/user/myFollowers")
    fun loadFollowers(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FollowUserBean>>>

    /**
     *  我的好友
     */
    @POST("rest/user/myFriend")
    fun loadFriend(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FollowUserBean>>>

    /**
     *  查询频道列表
     */
    @POST("rest/channel/list")
    fun loadChannels(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ChannelInSearchBean>>>

    /**
     *  查询频道
     */
    @POST("rest/channel/get")
    fun searchChannels(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ChannelInSearchBean>>>

    /**
     *  推荐频道
     */
    @POST("rest/channel/recommend")
    fun loadRecommendChannels(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<RecommendChannel>>>

    /**
     *  索引查询频道
     */
    @POST("rest/channel/index")
    fun loadIndexedChannels(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ChannelInSearchBean>>>

    /**
     *  获取轮播图
     */
    @POST("rest/channel/index")
    fun loadBanners(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<BannerBean>>>

    /**
     *  获取特权卡
     */
    @POST("rest/channel/privilege_cards")
    fun loadPrivilegeCards(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<PrivilegeCardBean>>>

    /**
     *  创建频道
     */
    @POST("rest/channel/create")
    fun createChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<JoinChannelResponse>>

    /**
     *  修改频道信息
     */
    @POST("rest/channel/operate")
    fun modifyChannelInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelBean>>

    /**
     *  更换频道头像封面
     */
    @POST("rest/channel/cover")
    fun modifyChannelCover(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     *  锁定麦位
     */
    @POST("rest/channel/operate")
    fun lockChannelSeat(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelBean>>

    /**
     *  麦位用户操作
     */
    @POST("rest/channel/operate")
    fun doWithTargetInSeat(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<ChannelUserBean>>>

    /**
     *  禁言
     */
    @POST("rest/channel/operate")
    fun forbidPublicChat(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelBean>>

    /**
     * 关闭PK
     */
    @POST("rest/channel/operate")
    fun closePk(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PKInfoBean>>

    /**
     * 创建PK
     */
    @POST("rest/channel/operate")
    fun createPk(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PKInfoBean>>

    /**
     * 查询频道内用户信息
     */
    @POST("rest/channel/operate")
    fun loadChannelTargetInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<TargetInfoBean>>

    /**
     *  频道内用户操作
     */
    @POST("rest/channel/operate")
    fun doWithTargetInChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 频道用户列表
     */
    @POST("rest/channel/operate")
    fun loadChannelUsers(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ChannelUserBean>>>

    /**
     * 收到的礼物
     */
    @POST("rest/user/receiveGifts")
    fun loadReceivedGifts(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ReceivedGiftBean>>>

    /**
     * 礼物统计
     */
    @POST("rest/user/countGift")
    fun loadCountGift(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<CountGiftBean>>

    /**
     * 屏蔽
     */
    @POST("rest/channel/operate")
    fun shield(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 屏蔽用户列表
     */
    @POST("rest/channel/operate")
    fun loadShieldUsers(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ChannelModel.ShieldUser>>>

    /**
     * 查询频道信息
     */
    @POST("rest/channel/channel_detail")
    fun loadChannelDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelDetailResponse>>

    /**
     * 频道信息记录
     */
    @POST("rest/channel/channelInfoRecord")
    fun loadChannelInfoRecord(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelInfoOfRecord>>

    /**
     * 获取频道流水记录
     */
    @POST("rest/channel/channel_water_records")
    fun loadChannelBillRecords(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelBillRecordsResponse>>

    /**
     * 获取频道名称库
     */
    @POST("rest/channel/channelName")
    fun loadChannelNameBank(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<ChannelNameBankItem>>>

    /**
     * 获取频道礼物送收记录
     */
    @POST("rest/channel/channelGiftList")
    fun loadChannelGiftRecords(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelGiftRecordsResponse>>

    /**
     * 获取频道用户贡献榜
     */
    @POST("rest/channel/channelRankings")
    fun loadChannelRankings(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ChannelRankingsResponse>>

    /**
     * 获取荣耀榜
     */
    @POST("rest/channel/glory_ranks")
    fun loadRankings(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<RankingsResponse>>

    /**
     * 签约主播频道列表
     */
    @POST("rest/family/contract/signList")
    fun loadBroadCasterChannelList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<AnchorChannel>>>

    /**
    我的合同列表
     */
    @POST("rest/family/contract/contractList")
    fun requestContractList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractListBeans<ContractListItemBean>>>

    /**
    编辑合同
     */
    @POST("rest/family/contract/saveContract")
    fun createContract(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractIdBean>>

    /**
    单独合约操作
     */
    @POST("rest/family/contract/operateSign")
    fun operateSign(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OperateSignReturnBean>>

    /**
    团体签约
     */
    @POST("rest/family/contract/groupSign")
    fun groupBroadCaster(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<AnchorChannel>>>

    /**
    合约详情
     */
    @POST("rest/family/contract/contractDetail")
    fun requestContractDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractDetailBean>>

    /**
    申请签约
     */
    @POST("rest/family/contract/applySign")
    fun applySign(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractApplyReturnBean>>

    /**
    获取申请签约信息
     */
    @POST("rest/family/contract/getApplySignInfo")
    fun getApplySignInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ApplySignInfo>>

    /**
    申请合约详情
     */
    @POST("rest/family/contract/contractKnow")
    fun requestContractKnow(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractKnowBean>>

    /**
    合约模板
     */
    @POST("rest/family/contract/contractTemplate")
    fun requestTemplates(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractListBeans<ContractTemplateBean>>>

    /**
    设置默认模板
     */
    @POST("rest/family/contract/setDefaultContract")
    fun setDefaultContract(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
    删除合约
     */
    @POST("rest/family/contract/deleteContract")
    fun deleteContract(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
    解约
     */
    @POST("rest/family/contract/unbindSign")
    fun unbindSign(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>


    /**
    续约
     */
    @POST("rest/family/contract/renewalSign")
    fun renewalSign(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractApplyReturnBean>>

    /**
    邀请签约
     */
    @POST("rest/family/contract/inviteSign")
    fun inviteSign(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractApplyReturnBean>>

    /**
    个人签约详情
     */
    @POST("rest/family/contract/signDetail")
    fun signDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractSignDetailBean>>

    /**
    家族频道列表
     */
    @POST("rest/family/contract/familyChannelList")
    fun getFamilyChannelList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ContractListBeans<ContractFamilyChannelListBean>>>

    /**
     * 榜单标签
     */
    @POST("rest/channel/ranks_label")
    fun rankLabel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<RankLabel>>

/**
 * 匹配频道
 */
    @POST("rest/channel/match")
    fun matchChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MatchResultBean>>

/**
 * 查询频道匹配信息
 */
    @POST("rest/channel/matchInfo")
    fun requestMatchAvatarUrls(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MatchAvatarUrlsBean>>

/**
查询频道匹配列表
 */
    @POST("rest/channel/matchList")
    fun requestHomeMatchList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<MatchItemBean>>>

/**
查询频道匹配列表
 */
    @POST("rest/channel/matchList")
    fun requestMoreMatchList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<MatchItemSetBean>>>

    /**
     * 获取频道实时信息
     */
    @POST("rest/channel/real_time_info")
    fun loadRealTimeInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<RealTimeInfoBean>>

    /**
     * 返回频道
     */
    @POST("rest/channel/back_to_channel")
    fun returnChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<JoinChannelResponse>>

    /**
     * 退出频道
     */
    @POST("rest/channel/exit")
    fun quitChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 送礼
     */
    @POST("rest/channel/operate")
    fun sendGift(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<SendGiftResponse>>

    /**
     * PK
     */
    @POST("rest/channel/pk/ask_channel_pk")
    fun requestPK(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<RequestPKResponse>>

    /**
     * PK回执
     */
    @POST("rest/channel/pk/pk_operation")
    fun respondPK(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<ResponsePKResponse>>

    /**
     * PK话题
     */
    @POST("rest/channel/pk/topics")
    fun loadPKTopics(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<PKTopicBean>>>

    /**
     *  查询PK频道
     */
    @POST("rest/channel/search")
    fun searchPKChannels(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<PKChannelBean>>>

    /**
     *  PK历史记录
     */
    @POST("rest/channel/pk/log")
    fun loadPKHistories(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<PKInfoBean>>>

    /**
     *  火箭列表
     */
    @POST("/rest/millionRocket/rockets")
    fun getMillionRocketList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<MillionRocketResponseInfoBean>>>

    /**
     * 已拥有装扮列表
     */
    @POST("rest/syvinex/my_dress_up")
    fun loadOwnDresses(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<OwnDressBean>>>

    /**
     * 装扮商城列表
     */
    @POST("rest/syvinex/dress_up_mall")
    fun loadAllDresses(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<DressBean>>>

    /**
     * 装扮礼物列表
     */
    @POST("rest/syvinex/dress_up_gifts")
    fun loadDressGifts(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<DressBean>>>

    /**
     * 支持佩戴和使用
     */
    @POST("rest/syvinex/syvinex_operate")
    fun doWithDress(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<DressOperationResponse>>

    /**
     * 赠送装扮
     */
    @POST("rest/syvinex/giveSyviNex")
    fun sendSyvinex(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<DressModel.SendDressResp>>

    /**
     * 支持打开或关闭佩戴徽章
     */
    @POST("rest/user/medal_operate")
    fun wearMedal(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 创建家族
     */
    @POST("rest/family/create")
    fun createFamily(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<CreateFamilyResponse>>

    /**
     * 编辑家族
     */
    @POST("rest/family/edit")
    fun modifyFamilyInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<CreateFamilyResponse>>

    /**
     * 加入家族
     */
    @POST("rest/family/apply_for")
    fun joinFamily(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<JoinFamilyResponse>>

    /**
     * 查询家族信息
     */
    @POST("rest/family/get")
    fun loadFamilyInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<CreateFamilyResponse>>

    /**
     * 家族签约收益
     */
    @POST("rest/family/signed_water_info")
    fun loadFamilyAllIncome(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<FamilyAllIncomeResponse>>

    /**
     * 家族月收益
     */
    @POST("rest/family/channel_month_earnings")
    fun loadFamilyMonthlyIncome(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<FamilyMonthlyIncomeResponse>>

    /**
     * 家族签约收益
     */
    @POST("rest/family/channel_signed_list")
    fun loadFamilyDailyIncome(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FamilyIncomeBean>>>

    /**
     * 家族成员列表
     */
    @POST("rest/family/member/list")
    fun loadFamilyMembers(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FamilyMemberBean>>>

    /**
     * 家族Party列表
     */
    @POST("rest/family/member/partys")
    fun loadFamilyParties(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FamilyPartyBean>>>

    /**
     * 查询家族列表
     */
    @POST(" rest/family/lists")
    fun loadFamilies(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<FamilyInfoBean>>>

    /**
     * 踢出、任命家族管理员
     */
    @POST("rest/family/member/operate")
    fun doWithTargetInFamily(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MemberOperateResponse>>

    /**
     * 退出家族
     */
    @POST("rest/family/member/exit")
    fun quitFamily(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 解散家族
     */
    @POST("rest/family/disband")
    fun disbandFamily(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 登录接口2.0
     */
    @POST("rest/v2/login")
    fun login_v2(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoginResponse>>

    /**
     * 申请注销
     */
    @POST("rest/apply/logoff")
    fun logoff(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>, @Body body: RequestBody): Observable<ServerResponse<Any>>

    /**
     * 注销账号
     */
    @POST("rest/logoff")
    fun deleteAccount(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>, @Body body: RequestBody): Observable<ServerResponse<Any>>

    /**
     * 在线上报
     */
    @POST("rest/channel/online_report")
    fun onlineReport(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 恢复注销的账号
     */
    @POST("rest/recover/logoff")
    fun recoverLogoff(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>, @Body body: RequestBody): Observable<ServerResponse<Any>>

    /**
     *  个人动态
     */
    @POST("rest/moment/person_moments")
    fun loadMoments2(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoadMomentsResponse>>

    /**
     *  获取动态
     */
    @POST("rest/moment/load_moments")
    fun loadMoments(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoadMomentsResponse>>

    /**
     *  动态详情
     */
    @POST("rest/moment/moment_detail")
    fun loadMomentDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MomentBean>>

    /**
     *  我的技能列表
     */
    @POST("rest/playmate/skill/list")
    fun loadMySkillList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<PlayWithMySkillUnspecificBean>>>

    /**
     *  评论
     */
    @POST("rest/moment/load_comments")
    fun loadComments(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<CommentBean>>>

    /**
     *  互动消息
     */
    @POST("rest/moment/load_interactions")
    fun loadInteractions(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<InteractionBean>>>

    /**
     * 获取话题
     */
    @POST("rest/moment/load_tags")
    fun loadTopics(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<TopicBean>>>

    /**
     * 获取私聊对方信息
     */
    @POST("rest/msg/private/otherInfo")
    fun loadPrivateChatOtherInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PrivateOtherInfo>>

    /**
     * 获取最近消息
     */
    @POST("rest/msg/channel/latest")
    fun loadRecentMessages(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<RecentMessageBean>>>

    /**
     * 获取消息
     */
    @POST("rest/msg/user/message")
    fun loadMessages(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoadMessagesResponse>>

    /**
     * 获取国家列表
     */
    @POST("rest/country/list")
    fun loadCountrySelectList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<CountryListBean>>>

    /**
     * 获取国家列表和热门列表
     */
    @POST("rest/country/hotList")
    fun loadCountryWithHotList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserModel.HotCountryList>>

    /**
     * 网友意见反馈
     */
    @POST("/rest/config/uploadExceptionFile")
    fun feedback(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 多账号登录，获取绑定账号列表
     */
    @POST("/rest/query/loginaccounts")
    fun getBindAccount(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<BindInfoBean>>>

    /**
     * 多账号登录，账号解绑
     */
    @POST("/rest/unbind/loginaccount")
    fun unBindAccount(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 多账号登录，将新的登录账号绑定到当前账号
     */
    @POST("rest/bind/loginaccount")
    fun bindAccount(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 配置接口
     */
    @POST("rest/config/base")
    fun loadConfigBase(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OnlineConfigBean>>

    /**
     * 系统字典配置
     */
    @POST("rest/config/sysDict")
    fun loadConfig(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 获取微信票据
     */
    @POST("rest/getWechatTicket")
    fun requestWechatTicket(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 获取菜单
     */
    @POST("rest/config/menu")
    fun loadMenu(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MenuBean>>

    /**
     * 获取全部可购买礼物列表
     */
    @POST("rest/channel/presents")
    fun loadAllGifts(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ListGiftBean>>>

    /**
     * 获取背包礼物列表
     */
    @POST("rest/user/my_backpack_gifts")
    fun loadBackpackGifts(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<BackpackGiftBean>>>

    /**
     * 获取vip配置信息
     */
    @POST("rest/channel/operate")
    fun loadVipInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserModel.RoomVipInfo>>

    /**
     * 获取某人给你送的礼物列表
     */
    @POST("rest/channel/give_present_gifts")
    fun loadChannelReceivedGifts(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ReceivedGiftBean>>>

    /**
     * 获取收到的礼物列表
     */
    @POST("rest/user/receiveGiftsOfNew")
    fun loadReceivedGiftsOfNew(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<ReceivedGiftBean>>>

    /**
     * 创建Google支付订单
     */
    @POST("rest/payment/order")
    fun createGooglePayOrder(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<GoogleOrderResponse>>

    /**
     * Google支付结果通知
     */
    @POST("rest/payment/googlePay/notify2")
    fun googlePayNotify(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<GooglePayNotifyResponse>>

    /**
     * 创建微信支付订单
     */
    @POST("rest/payment/order")
    fun createWechatPayOrder(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<WechatPayResp>>

    /**
     * 查询订单状态
     */
    @POST("rest/payment/query_order")
    fun queryOrder(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OrderStatusResp>>

    /**
     * 我的未支付订单
     */
    @POST("rest/payment/myUnpaidOrders")
    fun myUnpaidOrders(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MyUnpaidOrdersResponse>>

    /**
     * 获取Google支付商品
     */
    @POST("rest/payment/get_goods")
    fun loadGooglePayGoods(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<PayGoodsBean>>>

    /**
     * 获取支付商品（新接口）
     */
    @POST("rest/payment/get_goods_new")
    fun loadPayGoodsNew(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<PayGoodsBean>>>

    /**
     * 获取支付信息
     */
    @POST("rest/payment/native/pay_data")
    fun loadPayData(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PayInfoResponse>>

    /**
     * 创建支付订单
     */
    @POST("rest/payment/native/order")
    fun requestPayOrder(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OrderResponse>>

    /**
     * 获取订单状态
     */
    @POST("rest/payment/native/query_order")
    fun requestOrderStatus(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OrderStatusResponse>>




    /**
     * 搜索用户或频道
     */
    @POST("rest/user/search")
    fun searchUserOrChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<SearchUserOrChannelResponse>>

    /**
     * 获取照片墙
     */
    @POST("rest/user/photo_album/mine")
    fun loadGalbeRen(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<PictureBean>>>

    /**
     * 照片替换次数
     */
    @POST("rest/user/photo_album/replaceSum")
    fun replaceAlbumSum(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Int>>

    /**
     * 替换照片墙图片或头像
     */
    @POST("rest/user/photo_album/replace")
    fun replaceGalbeRenOrAvatar(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PictureBean>>

    /**
     * 上传到照片墙
     */
    @POST("rest/user/photo_album/upload")
    fun addToGalbeRen(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PictureBean>>

    /**
     * 删除照片墙图片
     */
    @POST("rest/user/photo_album/del")
    fun removeFromGalbeRen(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PictureBean>>

    /**
     * 设为照片墙封面
     */
    @POST("rest/user/photo_album/set_as_default")
    fun selectGalbeRenCover(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 我的订单列表
     */
    @POST("rest/playmate/order/list")
    fun loadMyOrderList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<OrderListItemBean>>>

    /**
     * 动态点赞
     */
    @POST("rest/moment/applaud")
    fun likeMoment(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 发布动态
     */
    @POST("rest/moment/publish_moment")
    fun publishMoment(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MomentBean>>

    /**
     * 删除动态
     */
    @POST("rest/moment/delete_moment")
    fun deleteMoment(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 删除动态评论
     */
    @POST("rest/moment/delete_comment")
    fun deleteComment(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 创建陪玩订单
     */
    @POST("rest/playmate/order/create")
    fun createPlayWithOrder(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<CreatePlayWithOrderResultBean>>

    /**
     * 获取音乐上传权限
     */
    @POST("rest/music/upload/perm")
    fun loadUploadPermission(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 检测音乐是不是已经上传过
     */
    @POST("rest/music/check")
    fun findUploadedMusic(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MusicBean>>

    /**
     * 上传音乐
     */
    @POST("rest/music/upload")
    fun uploadMusic(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 获取我的音乐
     */
    @POST("rest/music/mine")
    fun loadMyMusics(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<MusicBean>>>

    /**
     * 获取热门音乐
     */
    @POST("rest/music/hot_music")
    fun loadHotMusics(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<MusicBean>>>

    /**
     * 添加到我的音乐
     */
    @POST("rest/music/hot_music/add_to_mine")
    fun addToMyMusics(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 移除我的音乐
     */
    @POST("rest/music/mine/del")
    fun removeFromMyMusics(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 举报频道消息
     */
    @POST("rest/msg/channel/report")
    fun reportChannelMessage(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MedalListResponseBean>>

    /**
     * 编辑游戏卡片
     */
    @POST("rest/user/edit_card")
    fun editGameCard(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<GameCardBean>>>

    /**
     * 删除游戏卡片
     */
    @POST("rest/user/del_card")
    fun removeGameCard(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<GameCardBean>>>

    /**
     * 获取陪聊大厅技能列表
     */
    @POST("rest/playmate/lobby/list")
    fun loadPlayWithHallChannelList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<PlayWithHallSkillInfoBean>>>

    /**
     * 陪聊大厅的基础数据
     */
    @POST("rest/playmate/lobby/base")
    fun loadPlayWithHallBaseInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PlayWithHallBaseInfoBean>>

    /**
     * 获取用户技能基础信息
     */
    @POST("rest/playmate/skill/info")
    fun loadPlayWithUserSkillBaseInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserPlayWithSkillBaseInfoBean>>

    /**
     * 申请技能认证
     */
    @POST("rest/playmate/skill/apply")
    fun submitSkillAuthenticationApply(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 提交技能修改
     */
    @POST("rest/playmate/skill/update")
    fun submitSkillReviseApplication(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 获取用户技能列表
     */
    @POST("rest/playmate/skill/skills")
    fun loadUserSkills(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<PlayWithUserSkillBean>>>

    /**
     * 技能详情
     */
    @POST("rest/playmate/skill/detail")
    fun loadSkillDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PlayWithSkillDetailBean>>

    /**
     * 查看对方技能详情
     */
    @POST("rest/playmate/skill/skillDetail")
    fun loadTargetSkillDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<TargetSkillDetailBean>>

    /**
     * 更新订单状态
     */
    @POST("rest/playmate/order/updateStatus")
    fun updateOrderStatus(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<Any>>>

    /**
     * 支付订单
     */
    @POST("rest/playmate/order/pay")
    fun payOrder(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OrderDetailBean>>

    /**
     * 获取订单详情
     */
    @POST("rest/playmate/order/detail")
    fun loadOrderDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<OrderDetailBean>>

    /**
     * 获取视频上传权限
     */
    @POST("rest/video/upload/perm")
    fun loadUploadVideoPermission(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 检测视频是不是已经上传过
     */
    @POST("rest/video/upload/check")
    fun checkVideoSaveInObs(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<MyUploadHistoryBean>>

    /**
     * 记录视频地址
     */
    @POST("rest/video/upload/record")
    fun recordVideoUrl(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 添加视频
     */
    @POST("rest/video/upload/add")
    fun addVideos(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 获取已上传视频的md5
     */
    @POST("rest/video/upload/md5s")
    fun loadVideoFileMd5s(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<MyUploadHistoryBean>>>

    /**
     * 视频列表
     */
    @POST("rest/video/list")
    fun loadVideos(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<VideoPlayListItemBean>>>

    /**
     * 获取播放列表
     */
    @POST("rest/video/play/list")
    fun loadPlayList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<VideoPlayListBean>>

    /**
     * 查询视频基本信息
     */
    @POST("rest/video/base")
    fun loadVideoFeatureBaseInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<VideoFeatureBaseInfo>>

    /**
     * 播放列表操作
     */
    @POST("rest/video/play/operate")
    fun operateVideos(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<VideoPlayListVersionBean>>

    /**
     * 播放列表视频排序
     */
    @POST("rest/video/sort")
    fun sortPlayListVideos(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<VideoPlayListVersionBean>>

    /**
     * 视频排序
     */
    @POST("rest/video/sort")
    fun sortVideos(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 视频详情
     */
    @POST("rest/video/play/info")
    fun loadVideoDetail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<VideoDetailBean>>

    /**
     * 视频播放权限
     */
    @POST("rest/video/play/power")
    fun loadPlayPower(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<VideoPower>>

    /**
     * 举报视频
     */
    @POST("rest/video/report")
    fun reportVideoInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 收藏视频
     */
    @POST("rest/video/collect/operate")
    fun starVideos(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 视频合集内容
     */
    @POST("rest/video/secondList")
    fun loadVideoSetContent(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<PageBean<VideoPlayListItemBean>>>

    /**
     * 移除我添加的视频
     */
    @POST("rest/video/upload/remove")
    fun removeMyAdded(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 快捷语点击统计
     */
    @POST("rest/common_terms/statistics2")
    fun clickQuickInput(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 重置快捷语
     */
    @POST("rest/common_terms/reset")
    fun quickInputReset(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<QuickInput>>

    /**
     * 获取快捷语
     */
    @POST("rest/common_terms/list")
    fun getQuickInput(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<QuickInput>>>

    /**
     * 编辑快捷语
     */
    @POST("rest/common_terms/edit")
    fun setQuickInput(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 抽牌流程开始接口
     */
    @POST("rest/active/tarot/start_round")
    fun tarotStartRound(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<TarotCommonResponse>>

    /**
     * 抽牌接口
     */
    @POST("rest/active/tarot/operate_cards")
    fun tarotOperateCards(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<TarotCommonResponse>>

    /**
     * 抽牌结束接口
     */
    @POST("rest/active/tarot/finish_round")
    fun tarotFinishRound(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<TarotCommonResponse>>

    /**
     * 设备激活上报
     */
    @POST("rest/active/toutiao")
    fun activeDevice(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 使用特权卡
     */
    @POST("rest/channel/use_privilege_card")
    fun usePrivilegeCards(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<UserPrivilegeCardResult>>

    /**
     * 用户设置信息
     */
    @POST("rest/user/setting_info")
    fun userSettingInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<SettingInfoResponse>>

    /**
     * 清空爱心数
     */
    @POST("rest/channel/operate")
    fun clearLoveCount(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<List<ChannelUserBean>>>

    /**
     * 加入频道
     */
    @POST("rest/channel/join")
    fun joinChannel(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<JoinChannelResponse>>

    /**
     * 检测用户是否在聊天室中
     */
    @POST("rest/msg/onlineList")
    fun checkInRoom (
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Map<String, ChatListOnlineData>>>

    /**
     * 查询订单是否已支付
     */
    @POST("rest/payment/checkIsPayOrder")
    fun checkOrderStatus(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Boolean>>

    /**
     * 检查退款用户
     */
    @POST("rest/payment/checkRefundUser")
    fun checkRefundUser(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>

    /**
     * 举报私聊消息
     */
    @POST("rest/msg/private/report")
    fun reportPrivateChatMessage(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<Any>>


    /**
     * 实名认证（姓名、证件号与证件照）
     */
    @POST("rest/user/idcard/all_info_verify")
    fun idCardAllInfoVerify(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoginResponse.UserSetting>>

    /**
     * 实名认证（证件照）
     */
    @POST("rest/user/idcard/verify")
    fun identityCardVerify(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Observable<ServerResponse<LoginResponse.UserSetting>>

}
