/*
 * Declares the request and response models for a set of server calls, and a Service class that
 * wraps those calls on top of ServerBase. Each Service method builds a call from serverMethods,
 * hands it to the inherited request together with a lambda, and turns the response into the values
 * its own callback reports. A response code of 0 counts as success. When there is no response at
 * all, most methods report code 2 and empty lists instead of null. Several calls add
 * AccountData.userId themselves, so callers pass only paging, type or order values.
 */
package com.garlerix.model

import android.os.Build

import androidx.annotation.Keep

import java.util.Locale
import java.util.TimeZone

import app.config.AppContext
import appholder.AppHolder
import appinfo.AppInfo
import openid.OpenIdUtil

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Keep stops code shrinking from removing or renaming these classes, so their property names still
 * match the JSON keys that gson writes and reads.
 */
@Keep
data class RepairTicketQueryArg(
    val current:Int,
    val type:Int,
)
/**
 * Form data for a word-exchange ticket. requestCreateWordExchange serializes it with gson, so each
 * property name becomes a JSON key in the upload body.
 */
@Keep
data class RequestWordExchangeArg(
        val age: Int,
        val contact: String,
        val email: String,
        val gender: Int,
        val idFile: String,
        val region: String,
        val realName: String,
        val remark: String,
        val userFile: String,
        val videoId: String,
        val videoUrl: String
) {
    /**
     * Same fields as the generated data-class string, except that string values are wrapped in
     * single quotes, for example contact='abc'.
     */
    override fun toString(): String {
        return "RequestWordExchangeArg(age=$age, contact='$contact', email='$email', gender=$gender, idFile='$idFile', region='$region', realName='$realName', remark='$remark', userFile='$userFile', videoId='$videoId', videoUrl='$videoUrl')"
    }
}
/**
 * Paged product result: end tells whether the last page has been reached, and list holds the items
 * of this page.
 */
@Keep
data class CommonProductResponse(val code: Int, val end: Boolean, val list: List<Product.CommonProductBean>)


/**
 * An option group holds its own code and name plus the child options shown under it; each child
 * has only a code and a name.
 */
@Keep
data class ShopOptionGroup(val optionCode: String, val optionName: String,val cellOptions:List<ShopOptionSubGroup>)
@Keep
data class ShopOptionSubGroup(val optionCode: String, val optionName: String)
@Keep
data class AccountUidUpgradeArg(val uid: Int, val loginName: String, val nationCode: String, val password: String)
/**
 * Service builds this itself rather than passing the raw server reply on, so code is 0 on success
 * and list is never null.
 */
@Keep
data class TicketQueryResponse(val code: Int, val end: Boolean, val list: List<TicketHistory>)
@Keep
data class TicketHistory(
        val cardNumber: String,
        val closeTime: String,
        val freeFlag: Int,
        val id: Int,
        val isSolve: Int,
        val qq: String,
        val remark: String,
        val result: String,
        val serialNo: String,
        val solveRemark: String?,
        val type: String
)
/**
 * On failure, data is built locally with the server message in its first field and default values
 * in the rest, so callers always receive a non-null Gongdan.
 */
@Keep
data class TicketDetailResponse(val code: Int,  val data: Gongdan)

/**
 * Holds no state of its own apart from what ServerBase supplies (serverMethods, request, gson).
 * Each method returns at once, and its result arrives later through the callback.
 */
class Service : ServerBase() {
    //广点通落地页-上传信息
    fun qunarOrderInformation(args:Map<String,Any?>,onResult: (code:Int?, success:Boolean?)->Unit){
        // The raw code is passed on in both branches; it is null only when no response arrived.
        request(serverMethods.qunarOrderInformation(args)){
            if(it?.code==0){
                onResult(it.code,true)
            }else{
                onResult(it?.code,false)
            }
        }
    }
    //工单-查询我的工单列表
    fun requestRepairTicketListByUidType(arg: RepairTicketQueryArg, onResult: (response:TicketQueryResponse)->Unit){
        // Page size is fixed at 10, and the user id always comes from AccountData, so a query
        // covers only the signed-in account.
        request(serverMethods.myRepairTicketList(arg.current,10,AccountData.userId,arg.type)){
            if(it?.code==0){
                onResult(TicketQueryResponse(0,it.end,it.list?: listOf()))
            }else{
                // On failure, end and list from the response are still passed on when present;
                // code falls back to 2 only when there is no response.
                onResult(TicketQueryResponse(it?.code?:2,it?.end?:false,it?.list?: listOf()))
            }
        }
    }
    //工单-查询工单详情
    fun requestGongdanDetailById(id:Int, closeFlag:Int, onResult: (response:TicketDetailResponse)->Unit){
        request(serverMethods.wordExchangeDetail(id,AccountData.userId,closeFlag)){
            if(it?.code==0){
                onResult(TicketDetailResponse(0,it.data))
            }else{
                // The server message is placed in the first Gongdan field, so the UI can still
                // show why loading failed.
                onResult(TicketDetailResponse(it?.code?:2, Gongdan(it?.msg?:"", null, false, "", "", "", "", null, "", "", "", 0, 0, 0, 0, 0, null, null, null, null, null, null)))
            }
        }
    }
    //字节推广落地页-查询
    fun requestQundata(orderId:String,onResult: (code:Int?, success:Boolean?, any:Any?)->Unit){
        request(serverMethods.requestQundata(orderId)){
            if (it?.code == 0) {
                // Turns the reply into an order object: click_id is the order id that was queried,
                // and ad_name comes from the server. A failure yields null instead.
                val order = AliOrderQueryResponse()
                order.click_id = orderId
                order.ad_name = it.adName
                onResult(it.code,true, order)
            } else{
                onResult(it?.code, false, null)
            }
        }
    }
    //微信推广入库接口
    fun requestWechatGroupData(feature:String,onResult: (code:Int?, success:Boolean?)->Unit){
        request(serverMethods.requestWechatGroupData(WechatGroupReportArg(feature = feature))){
            if(it?.code==0){
                onResult(it.code,true)
            }else{
                onResult(it?.code,false)
            }
        }
    }
    //查询换词工单类型
    fun requestWordExchangeClasses(onResult: (success:Boolean, list: List<WordExchangeClass>?)->Unit){
        request(serverMethods.wordExchangeClass()){
            if(it?.code==0){
                onResult(true, it.data)
            }else{
                onResult(false,null)
            }
        }
    }
    //创建换词工单
    fun requestCreateWordExchange(arg: RequestWordExchangeArg, onResult: (success:Boolean,msg:String?)->Unit){
        // The argument is sent as a raw application/json body instead of form fields, so the
        // server sees exactly the property names of RequestWordExchangeArg.
        val json =gson.toJson(arg)
        println("json=${json}")
        request(serverMethods.uploadWordTicket(json.toRequestBody("application/json".toMediaType())),true){
            if(it?.code==0){
                onResult(true, it.data)
            }else{
                onResult(false,it?.msg)
            }
        }
    }
    //成就榜
    fun requestAchievementList(period: String,uid: Int,onResult: (response: AchievementResponse?)->Unit){
        request(serverMethods.achievementList(period, uid)){
            onResult(it)
        }
    }
    //有米广告数据上报
    fun requestYoumiReport(state:Int,onResult: (code:Int?, success:Boolean?)->Unit){
        request(serverMethods.youmiReportArg(YoumiReportArg(state=state))){
            if(it?.code==0){
                onResult(it.code,true)
            }else{
                onResult(it?.code,false)
            }
        }
    }
    //qq登录-检验该用户是否为低点击率用户
    fun requestVissting(onResult: (bool:Boolean?)->Unit){
        request(serverMethods.requestVissting()){
            onResult(it?.data?.isQqQuery)
        }
    }
    //查询账号资料，判断签署条款开关
    fun requestUserInfo(onResult: (response:UserInfoResponse?)->Unit){
        request(serverMethods.requestUserInfo()){
            onResult(it)
        }
    }
    //一元拼团，拼小友，产品详情（包含卖点图）
    fun requestSpellGoodsVisualInfo(onResult: (response:SpellGoodsResponse?)->Unit){
        request(serverMethods.requestSpellGoodsVisualInfo()){
            onResult(it)
        }
    }
    fun requestNewFunctionBubble(onResult: (response:NewFunctionBubbleResponse?)->Unit){
        request(serverMethods.requestNewFunctionBubble()){
            onResult(it)
        }
    }
    /**
     * Unlike most methods here, the whole response goes to the callback even on failure, together
     * with code 2 when no response arrived.
     */
    fun requestAiFilmEnconfig(onResult: (code:Int, success:Boolean, response: AiFilmEnconfigResponse?, msg: String?)->Unit){
        request(serverMethods.requestAiFilmEnconfig()){
            if(it?.code==0){
                onResult(it.code,true,it,it.msg)
            }else{
                onResult(it?.code?:2,false,it,it?.msg)
            }
        }
    }
    //ai成片订单
    /*======================================*/
    //ai成片订单——创建订单
    fun requestCreateAiFilmOrder(args: CreateAiFilmOrderArg, onResult: (response: CreateOrderResponse?)->Unit){
        request(serverMethods.requestCreateAiFilmOrder(args)){
            onResult(it)
        }
    }
    //ai成片——查询订单列表
    fun requestAiFilmOrders(page:Int,onResult: (code:Int,success:Boolean,response: List<AiFilmOrders>)->Unit){
        // Orders sit one level down in page.list; a missing page or list becomes an empty list in
        // both branches.
        request(serverMethods.requestAiFilmOrders(page)){
            if(it?.code==0){
                onResult(it.code,true,it.page?.list?: listOf())
            }else{
                onResult(it?.code?:2,false,it?.page?.list?: listOf())
            }
        }
    }
    //ai成片——查询订单详情
    fun requestOrderInfoDetail(orderId:String, onResult: (response: AiFilmOrders?)->Unit){
        request(serverMethods.requestOrderInfoDetail(orderId)){
            onResult(it)
        }
    }
    //ai成片——订单页面——spu列表
    fun requestAiFilmOrderProducts(onResult: (response: List<AiFilmOrderProduct>?)->Unit){
        request(serverMethods.requestAiFilmOrderProducts()){
            onResult(it)
        }
    }
    //ai成片——添加sku到订单
    fun requestAddProductToOrder(arg:AddProductToOrderArg,onResult: (code:Int)->Unit){
        request(serverMethods.requestAddProductToOrder(arg)){
            // Only the code is reported: 0 means the product was added, 2 means no response
            // arrived.
            onResult(it?.code?:2)
        }
    }
    /*======================================*/
    fun requestLoginUid(arg:LoginUidArg,onResult: (models:LoginUidArg?)->Unit){
        request(serverMethods.loginUid(arg)){
            onResult(it?.data)
        }
    }
    fun requestAfterLogin(chID: Long, lastLoginVersion: Int, onResult: (models:AfterLoginModel?)->Unit){
        request(serverMethods.android5AfterLogin(AccountData.userId,chID, lastLoginVersion)){
            onResult(it)
        }
    }
    //派发金币激励
    fun requestMyAwardGoldCoins(arg: MyAwardGoldCoinsArg, onResult: (success:Boolean?)->Unit){
        request(serverMethods.myAwardGoldCoins(arg)){
            if(it?.code==0){
                onResult(true)
            }else{
                onResult(false)
            }
        }
    }
    //现金签到-提现-提现流水
    fun requestMySpreadSignWithdrawRecord(offset: Int, onResult: (code:Int?, response: MySpreadSignWithdrawRecord?)->Unit){
        request(serverMethods.mySpreadSignWithdrawRecord(offset))?.let {
            if(it.code==0){
                onResult(it.code,it)
            }else{
                onResult(it.code,null)
            }
        }
    }
    //我的省心推广-累计提现金额查询
    fun requestCountSignWithdrawMoney( onResult: (code:Int?,money: Float, msg:String?)->Unit){
        request(serverMethods.myCountSignWithdrawMoney()){
            if(it?.code==0){
                // Money defaults to 0. On success the message comes from the data object, and on
                // failure from the top-level msg.
                onResult(it.code,it.data?.money?:0f,it.data?.msg)
            }else{
                onResult(it?.code?:2,0f,it?.msg)
            }
        }
    }
    //我的省心推广-提现
    fun requestMySignWithdraw(arg: WechatReceiveArg, onResult: (code:Int?, success:Boolean?)->Unit){
        request(serverMethods.mySignWithdraw(arg)){
            if(it?.code==0){
                onResult(it.code,true)
            }else{
                onResult(it?.code,false)
            }
        }
    }
    //我的省心推广-提现记录
    fun requestSelectSignWithdrawRecords(offset:Int, onResult: (response: SelectSignWithdrawRecords?)->Unit){
        request(serverMethods.selectSignWithdrawRecords(offset)){
            onResult(it)
        }
    }
    //获取二级菜单
    //一级菜单 传 0
    fun requestSubMenuNodes(nodeId:Int, onResult: (nodes: List<SubMenuNode>?)->Unit){
        request(serverMethods.menuNodes(nodeId)){
            onResult(it.menus)
        }
    }
    fun requestCommonProducts(offset:Int, onResult: (list: List<Product.CommonProductBean>?)->Unit){
        request(serverMethods.commonProducts(offset=offset)){
            onResult(it?.list)
        }
    }
    //查询是否有提现提示,用redis包起来的数据
    fun requestCheckWithdrawPromptExist(onResult: (exist:Boolean?)->Unit){
        // The callback always gets true once a reply comes back, whatever the reply contains.
        request(serverMethods.checkWithdrawPromptExist()){
            println("dddddd-weiliu=${count++}")
            onResult(true)
        }
    }
    //查询我的收益概览
    fun requestMyEarningsOverview(onResult: (response: EarningsOverviewResponse)->Unit){
        request(serverMethods.myEarningsOverview()){
            onResult(it)
        }
    }
    //微信提现
    fun requestWechatReceive(args: WechatReceiveArg, onResult: (code:Int?, msg:String?)->Unit){
        request(serverMethods.withdrawCashWechat(args)){
            if(it?.code==0){
                onResult(it.code,null)
            }else{
                onResult(it?.code,it?.msg)
            }
        }
    }
    //查询微信openid
    fun requestWechatQueryOpenId(onResult: (openId: String?)->Unit){
        request(serverMethods.wechatQueryOpenId()){
            onResult(it.data)
        }
    }
    //查询提现记录
    fun myWithdrawList(queryType:String,offset: Int, onResult: (response:MyWithdrawListResponse)->Unit){
        request(serverMethods.myWithdrawList(queryType,offset)){
            if(it?.code==0){
                // On success a missing total becomes an empty string, while the failure branch
                // always reports "0" as the total.
                onResult(MyWithdrawListResponse(0,it.end,it.list?: listOf(),it.totalMoney?:""))
            }else{
                onResult(MyWithdrawListResponse(it?.code?:2,it?.end?:false,it?.list?: listOf(),"0"))
            }
        }
    }
    //查询资质合作列表
    fun selectEnterpriseAptitudeList(offset:Int,onResult: (code:Int, end:Boolean, list: List<QualificationOrder>)->Unit){
        request(serverMethods.selectEnterpriseAptitudeList(offset)){
            if(it?.code==0){
                onResult(it.code,it.end,it.list?: listOf())
            }else{
                // On failure, end is forced to false whatever the server sent, while any list it
                // returned is still passed on.
                onResult(it?.code?:2,false,it?.list?: listOf())
            }
        }
    }
    //查询资质合作详情
    fun selectEnterpriseAptitudeOrder(orderNo:String,onResult: (response:EnterpriseAptitudeDetailResponse?)->Unit){
        request(serverMethods.selectEnterpriseAptitudeOrder(orderNo)){
            onResult(it)
        }
    }
    //查询订单操作指令参数
    fun selectOperateInfoByOrderNo(orderNo:String,onResult: (appId:String,signature:String,nonce:String,timestamp:Long,orderId:String,licenceNo:String)->Unit){
        // The callback has no code, so failure shows up only as empty strings and a zero
        // timestamp. Missing fields in a successful reply look the same.
        request(serverMethods.selectOperateInfoByOrderNoCallable(orderNo)){
            if(it?.code==0){
                onResult(it.appId?:"",it.signature?:"",it.noncestr?:"",it.timestamp?:0L,it.orderId?:"",it.licenceNo?:"")
            }else{
                onResult("","","",0L,"","")
            }
        }
    }
    //资质合作-提交审核结果
    fun auditInfoByOrderNo(args: AuditInfoArg){
        // The result is only printed; callers get no callback.
        request(serverMethods.auditInfoByOrderNo(args)){
            println("dddddd-auditInfoByOrderNo=${it?.msg}")
        }
    }
    //资质合作-保存监控跳转语句
    fun saveLogCenter(args: OrderLogArg){
        // No callback is passed, so the caller never learns whether the log entry was saved.
        request(serverMethods.saveLogCenter(args))
    }
    //提交企业户头参数
    fun enterpriseAptitudeSubmitCallable(args: CompanyAccountArg,onResult: (code:Int)->Unit){
        request(serverMethods.enterpriseAptitudeSubmitCallable(args)){
            if(it?.code==0){
                onResult(it.code)
            }else{
                onResult(it?.code?:2)
            }
        }
    }

    //企业户头资质-提交申请
    fun submitCompanyCounts(args: CompanyAccountApplyArg, onResult: (code:Int, msg:String?)->Unit){
        // Reads a stored AutoReal value keyed by the text of AppContext.showAutoCheckPage before
        // any network call is made.
        val auto = DataInfoUtil.inspectMachine<AutoReal>(AppContext.showAutoCheckPage.toString())
        // Only an explicit false stops the submit, with code 111 and an empty message and no
        // request sent. A null mobile value still goes on to the server.
        if(auto.mobile==false){
            //自动化未开启
            onResult(111,"")
            return
        }
        request(serverMethods.submitCompanyCounts(args)){
            println("dddddd-submitCompanyCounts=${it?.msg}")
            if(it?.code==0){
                onResult(it.code,it.msg)
            }else{
                onResult(it?.code?:2,it?.msg)
            }
        }
    }
    //企业户头-查询最近一次失败原因
    fun selectByAppIdAptitudeAuditRemarkCallable(args: CompanyAuditArg, onResult: (status: Int, reason:String?)->Unit){
        // Starts at 0, so a failed call always reports status 0 together with the error message.
        var status: Int? =0
        request(serverMethods.selectByAppIdAptitudeAuditRemarkCallable(args)){
            if(it?.code==0){
                // The server status is remapped before it reaches the callback: 2 and 4 become 3,
                // 3 becomes 2, and any other value is passed through. For example, a server status
                // of 4 reports 3, 1 stays 1, and a null status reports 0.
                if(it.status==2){
                    status=3
                }else if(it.status==3){
                    status=2
                }else if(it.status==4){
                    status=3
                }else{
                    status=it?.status
                }
                onResult(status?:0,it.reason)
            }else{
                onResult(status?:0,it?.msg)
            }
        }
    }
    /**
     * Signs the map in a canonical text form, so the same entries always give the same signature
     * whatever their insertion order.
     */
    private fun signOfArgs(args:Map<String, Any?>) = HmacUtil.sign(args.sign())
    /**
     * Entries are sorted by key, written as key=value, joined with & and wrapped in braces. For
     * example, b=2 and a=1 become {a=1&b=2}, and a null value is written as the text null.
     */
    private fun Map<String, Any?>.sign() = entries.sortedBy { it.key }.joinToString(separator = "&", prefix = "{", postfix = "}") { "${it.key}=${it.value}" }
}
