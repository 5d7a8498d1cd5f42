/*
 * Maps integer result codes to named constants so a raw number can be handled as an enum value.
 * Each constant keeps its number in code. parse walks a cached array of the constants, returns the
 * first one whose code matches, and falls back to ERROR when nothing matches. The numbers are
 * grouped roughly by range: small values for general results, 100xxx for login and accounts,
 * 200xxx for rooms, 210xxx for privilege cards, 300000 for files, 400xxx for payment, 500xxx for
 * games, 600xxx for publishing and 700xxx or 701xxx for families.
 */
package com.garlerix.model

/**
 * code is the number that parse matches on, and it is independent of declaration order, so ordinal
 * cannot stand in for it. Declaration order is not numeric order either: ERROR_FAMILY_VERIFY_PHONE
 * (100017), ERROR_CHANGE_CHANNEL_MODE (200029) and ERROR_VIDEO_VERSION_OBSOLETE (800005) are
 * declared last. Not every constant names a failure: SUCCESS is 0 and PUBLISH_AWAIT_AUDIT is
 * 600004. Every code in the list is distinct, so parse can stop at the first match without
 * ambiguity. A new constant must keep its code unique for that to stay true.
 */
enum class ResultCode(val code: Int) {
    /***
     * 1.1 通用结果码
     */
    /**
     * 成功
     */
    SUCCESS(0),
    /**
     * 错误
     */
    ERROR(-1),
    /**
     * 系统异常
     */
    EXCEPTION(-2),
    /**
     * 参数错误
     */
    ERROR_PARAM(100),
    /**
     * 系统内部错误
     */
    ERROR_SYSTEM(101),
    /**
     * 请求超时
     */
    ERROR_TIME_OUT(102),
    /**
     * 签名错误
     */
    ERROR_SIGN(103),
    /**
     * Key重复
     */
    ERROR_DUPLICATE_KEY(104),
    /**
     * 数据已经存在
     */
    ERROR_DATA_ALREADY_EXISTED(105),
    /**
     * 数据不存在
     */
    ERROR_DATA_DOES_NOT_EXISTED(106),
    /**
     * 非法操作
     */
    ERROR_ILLEGAL_OPERATION(107),
    /**
     * 私信失败
     */
    ERROR_USER_PRIVATE_MSG_FAIL(108),
    /**
     * IP被封
     */
    ERROR_BAN_IP(109),
    /**
     * 设备被封
     */
    ERROR_BAN_DEVICE(120),
    /**
     * 账号已注销
     */
    ERROR_LOG_OFF(121),
    /**
     * 禁止语检测不通过
     */
    ERROR_BAN_WORD(122),
    /**
     * 注销倒计时
     */
    ERROR_LOGOFF_TIMER(1100400),

    /***
     * 1.2 用户登录模块
     */
    /**
     * 登录错误
     */
    ERROR_LOGIN(100001),

    /**
     * 用户不存在
     */
    ERROR_USERNOTEXIST(100002),

    /**
     * token 无效或过期
     */
    ERROR_VALID_TOKEN(100003),

    /**
     * 无效的登录方式
     */
    ERROR_INVALID_LOGIN_MODE(100004),


    /***
     * 验证码错误
     */
    ERROR_CAPTCHA(100005),

    /***
     * 无效登录用户
     */
    ERROR_INVALID_USER(100006),

    /***
     * 无效微信登录用户
     */
    ERROR_INVALID_WECHAT_USER(100007),

    /***
     * 密码登录，缺少密码设置
     */
    ERROR_ACCOUNT_NO_PASSWORD(100008),

    /***
     * 密码错误
     */
    ERROR_ACCOUNT_PASSWORD_ERROR(100009),

    /***
     * IP受限制
     */
    ERROR_IP_LIMIT(100010),

    /***
     * 手机号格式错误
     */
    ERROR_MOBILE_FORMAT(100011),

    /***
     * 超过上限
     */
    ERROR_SURPASS_THE_LIMIT(100012),

    /***
     * 对卡密样式有限制
     */
    ERROR_GAME_CARD_STYLE_LIMIT(100013),

    /***
     * 黑名单保存失败
     */
    ERROR_BLACKLIST_SAVE_FAIL(100014),

    /***
     *  黑名单移除失败
     */
    ERROR_BLACKLIST_REMOVE_FAIL(100015),

    /**
     * 黑名单内的用户不予受理
     */
    ERROR_BLACKLIST_REJECT_RECEIVE(100016),

    /***
     * 1.3 创建房间模块
     */
    /**
     * 房间密码错误
     */

    ERROR_ROOM_PASSWORD(200001),

    /**
     * 用户在黑名单
     */
    ERROR_USER_IN_BLACKLIST(200002),

    /**
     * 禁止使用麦位
     */
    ERROR_THE_MICROPHONE_COULD_NOT_USE(200003),

    /**
     * 已经抱麦上线
     */
    ERROR_ALREADY_PICK_UP_THE_MICROPHONE(200004),

    /**
     * 有人在麦上
     */
    ERROR_SOMEONE_IS_USING_THE_MICROPHONE(200005),

    /**
     * 仅限主持人操作
     */
    ERROR_ONLY_OWNER(200006),

    /**
     * 麦上无人
     */
    ERROR_NOBODY_IS_USING_THE_MICROPHONE(200007),

    /**
     * 不是自己
     */
    ERROR_NOT_ME(200008),

    /**
     * 无法操作
     */
    ERROR_NO_OPERATE(200009),

    /**
     * 无权限操作
     */
    ERROR_PERMISSION_DENIED(200010),

    /**
     * 不在房间內
     */
    ERROR_NOT_IN_CHANNEL(200011),

    /**
     * 用户已被踢出
     */
    ERROR_USER_IS_KICK_OUT(200012),

    /**
     * 不能操作自己
     */
    ERROR_BLACK_YOURSELF(200013),

    /**
     * 不能拉黑owner
     */
    ERROR_BLACK_OWNER(200014),

    /**
     * 不能屏蔽owner
     */
    ERROR_BAN_OWENR(200015),

    /**
     * 获取频道信息失败
     */
    ERROR_GET_CHANNEL_INFO_FAIL(200016),

    /**
     * 公屏已关闭
     */
    ERROR_CLOST_PUBLIC_SCREEN(200017),

    /**
     * 人数超过上限
     */
    ERROR_THE_NUMBER_OF_PEOPLE_EXCEEDS_THE_UPPER_LIMIT(200018),

    /**
     * 拒绝PK
     */
    ERROR_REFUSE_CHANNEL_PK(200019),

    /**
     * 重复拒绝PK
     */
    ERROR_REFUSE_CHANNEL_PK_REAPET(200020),

    /**
     * pk已存在
     */
    ERROR_CHANNEL_PK_EXIST(200021),

    /**
     * 版本号过低
     */
    ERROR_VERSION_ERROR(200023),

    /**
     * 坐席版本号过低
     */
    ERROR_SEAT_VERSION_ERROR(200024),

    /**
     * 黑名单家族长
     */
    ERROR_BLACK_FAMILY_OWNER(200025),

    /**
     * 版本需要升级
     */
    ERROR_VERSION_UP(200026),


    /**
     * 麦位操作无权限
     */
    ERROR_SEAT_PERMISSION_DENIED(200027),


    /**
     * 锁麦位失败
     */
    ERROR_OWNER_SEAT_LOCK_FAIL(200028),

    /**
     * 4.1 特权卡模块
     */

    /**
     * 获取麦位特权卡信息失败
     */
    ERROR_GET_PRIVILEGE_CARD_FAIL(210001),

    /**
     * 房间类型不允许使用麦位特权卡
     */
    ERROR_CHANNEL_CAN_NOT_USE_PRIVILEGE_CARD(210002),

    /**
     * 麦位特权卡已失效
     */
    ERROR_PRIVILEGE_CARD_EXPIRE(210003),

    /**
     * 该房间已达特权卡锁麦用户数量上限
     */
    ERROR_PRIVILEGE_CARD_USER_COUNT_LIMIT(210004),

    /**
     * 该特权卡不可锁该用户麦位
     */
    ERROR_PRIVILEGE_CARD_USER_FAIL(210005),
    /**
     * 2.2 文件
     */

    /**
     * 2.2.3 文件不存在
     */
    ERROR_FILE_NOT_EXISTED(300000),

    /***
     * 3 支付相关
     */

    /**
     * 3.1 订单已过期
     */
    ERROR_ORDER_HAS_EXPIRED(400000),

    /***
     * 3.1 订单不存在
     */
    ERROR_ORDER_NOT_EXISTED(400001),

    /***
     * 3.2 订单创建失败
     */
    ERROR_ORDER_CREATE_FAILED(400002),

    /***
     * 3.3 订单状态更新失败
     */
    ERROR_ORDER_UPDATE_FAILED(400003),

    /***
     * 3.4 支付渠道异常
     */
    ERROR_PAYMENT_CHANNEL_EXCEPTION(400004),

    /***
     * 3.5 支付金额不一致
     */
    ERROR_INCONSISTENT_PAYMENT_AMOUNT(400005),

    /***
     * 3.6 微信支付异常
     */
    ERROR_WECHAT_EXCEPTION(400006),

    /***
     * 3.7 钻石不足
     */
    ERROR_DIAMOND_IS_NOT_ENOUGH(400007),

    /***
     * 3.8 未定义bundleID
     */
    ERROR_APPLEPAY_UNDEFINED_BUNDLEID(400008),

    /***
     * 3.9 未定义productID
     */
    ERROR_APPLEPAY_UNDEFINED_PRODUCTID(400009),

    /***
     * 3.10 未定义price
     */
    ERROR_APPLEPAY_UNDEFINED_PRICE(400010),

    /***
     * 3.11 查询receipt异常
     */
    ERROR_APPLEPAY_QUERY_RECEIPT_DATA(400011),

    /***
     * 3.12 验证receipt异常
     */
    ERROR_APPLEPAY_CHECK_RECEIPT_DATA(400012),

    /***
     * 3.13 存储receipt异常
     */
    ERROR_APPLEPAY_SAVE_RECEIPT_DATA(400013),

    /***
     * 3.14 水晶币不足
     */
    ERROR_CRYSTAL_IS_NOT_ENOUGH(400014),

    /***
     * 3.15 游戏币不足
     */
    ERROR_GAME_COIN_IS_NOT_ENOUGH(400015),

    /***
     * 3.16 礼物不足
     */
    ERROR_GIFT_IS_NOT_ENOUGH(400016),

    /***
     * 3.17 必须大于0
     */
    ERROR_MUST_MORE_THAN_ZERO(400017),

    /***
     * 3.18 身份证和姓名不符合
     */
    ERROR_IDCARD_NAME_NOT_MATCH(400018),

    /***
     * 3.19 无赠送权限
     */
    ERROR_GIVE_AWAY_NO_PERM(400019),

    /***
     * 3.20 礼物已过期
     */
    ERROR_THE_GIFT_HAS_EXPIRED(400020),

    /**
     * 4 游戏
     */
    /***
     * 4.1 没有权限处理塔罗牌
     */
    ERROR_NOT_PERMISSION_DEAL_TAROT(500001),

    /***
     * 4.2 塔罗牌未结束
     */
    ERROR_TAROT_NO_FINISH(500002),

    /***
     * 4.3 无塔罗牌数据
     */
    ERROR_TAROT_NO_DATA(500003),

    /***
     * 4.4 缺少roundId
     */
    ERROR_ROUNDID_NOT_NULL(500004),

    /***
     * 4.5 塔罗牌已结束
     */
    ERROR_TAROT_FINISH(500005),

    /***
     * 4.6 没有权限修改
     */
    ERROR_NOT_PERMISSION_UPDATE(500006),

    /***
     * 4.7 没有权限结束回合
     */
    ERROR_NOT_PERMISSION_FINISH_ROUND(500007),

    /***
     * 4.8 麦位上用户当前没麦
     */
    ERROR_USER_NOTUSE_THE_MICROPHONE(500008),

    /***
     * 5 发布模块
     */
    /***
     * 5.1 发布失败
     */
    ERROR_PUBLISH(600001),

    /***
     * 5.2 发布内容字数错误
     */
    ERROR_THOUGHT_LENGTH_LIMIT(600002),

    /***
     * 5.3 发布图片错误
     */
    ERROR_PICTURE_LENGTH_LIMIT(600003),

    /***
     * 5.4 发布等待审核
     */
    PUBLISH_AWAIT_AUDIT(600004),

    /***
     * 5.5 获取动态失败
     */
    ERROR_GET_MOMENT_FAIL(600005),

    /***
     * 5.6 获取动态评论失败
     */
    ERROR_GET_MOMENT_COMMENT_FAIL(600006),

    /***
     * 5.7 评论动态参数失败
     */
    ERROR_REVERT_PARAMETER_FAIL(600007),

    /***
     * 5.8 删除评论和动态失败
     */
    ERROR_DELETE_FAIL(600008),

    /***
     * 5.9 获取评论失败
     */
    ERROR_GET_COMMENT_FAIL(600009),

    /***
     * 5.10 @的账号不存在
     */
    ERROR_AT_USERNOTEXIST(600010),

    /***
     * 5.11 重复发布
     */
    ERROR_REPEAT_PUBLISHED(600011),

    /***
     * 5.12 参数不能为空
     */
    ERROR_PARAMETER_FAIL(6000012),


    /**
     * 6 家族操作模块
     */

    /***
     * 6.1 无权限操作
     */
    ERROR_FAMILY_ERMISSION_DENIED(700001),

    /**
     * 6.2 已经在本家族,请勿重复操作
     */
    ERROR_FAMILY_HAS_JOINED(700002),

    /**
     * 6.3 家族不存在
     */
    ERROR_FAMILY_INEXISTENCE(700003),

    /**
     * 6.4 已有家族,不能加入其他家族
     */
    ERROR_FAMILY_HAS_JOINED_OTHER(700004),

    /**
     * 6.5 非家族成员
     */
    ERROR_FAMILY_NOT_HAS_JOINED(700005),

    /**
     * 6.6 非家族用户
     */
    ERROR_NON_FAMILY_USER(700006),

    /**
     * 6.7 家族操作类型不合法
     */
    ERROR_FAMILY_OPERATION_TYPE_ERROR(700007),

    /**
     * 6.8 家族申请发送失败
     */
    ERROR_FAMILY_SEND_APPLY_FAIL(700008),

    /**
     * 6.9 不能重复申请
     */
    ERROR_FAMILY_EXIST_APPLY(700009),

    /**
     * 6.10 不能操作自己
     */
    ERROR_NOT_ONESELF_FAIL(700010),

    /**
     * 6.11 非本家族用户无操作权限
     */
    ERROR_NON_FAMILY_USER_ERMISSION_DENIED(700011),

    /**
     * 6.12 超过家族成员数量上限
     */
    ERROR_FAMILY_MEMBER_COUNT_LIMIT(700012),

    /**
     * 6.13 超过副族长数量上限
     */
    ERROR_DEPUTYCHIEF_COUNT_LIMIT(700013),

    /**
     * 6.14 协议更新 禁止加入
     */
    ERROR_FAMILY_CONTRACT_UPDATE(701001),

    /**
     * 6.15 协议未签署
     */
    ERROR_FAMILY_CONTRACT_NO_EXIST(701002),

    /**
     * 6.16 家族协议失效
     */
    ERROR_FAMILY_CONTRACT_INVALID(701003),

    /***
     * 手机号未验证
     */
    ERROR_FAMILY_VERIFY_PHONE(100017),

    /**
     * 切换房间模式错误
     */
    ERROR_CHANGE_CHANNEL_MODE(200029),

    /**
     * 视频版本过旧
     */
    ERROR_VIDEO_VERSION_OBSOLETE(800005);

    /**
     * Holds the lookup that turns a raw Int into a constant. It is initialised once, together with
     * the enum class, and needs no instance to call.
     */
    companion object {
        /**
         * values() returns a fresh copy of the constant array on every call, so caching it here
         * keeps parse from allocating an array on each lookup. The array is private and never
         * written to, so it stays in declaration order for the life of the process.
         */
        private val allValues = ResultCode.values()

        /**
         * Returns the constant whose code equals the argument. For example, parse(200005) gives
         * ERROR_SOMEONE_IS_USING_THE_MICROPHONE, parse(0) gives SUCCESS, and parse(600004) gives
         * PUBLISH_AWAIT_AUDIT. The search is a linear scan, so its cost grows with the number of
         * constants. It never returns null and never throws: any number that is not listed, such
         * as 999 or 200022, comes back as ERROR.
         */
        fun parse(code: Int): ResultCode {
            // forEach is an inline function, so the return below exits parse itself rather than
            // only the lambda. This ends the scan at the first constant whose code matches.
            allValues.forEach { resultCode ->
                if (resultCode.code == code) {
                    // Because codes are distinct, the first match is the only match. parse(-1)
                    // also returns from here, with ERROR.
                    return resultCode
                }
            }
            // Reached only when no constant matched. ERROR also stands for the real code -1, so
            // the result alone cannot tell an unknown code from an explicit -1. Compare the raw
            // Int first if that difference matters.
            return ERROR
        }
    }
}
