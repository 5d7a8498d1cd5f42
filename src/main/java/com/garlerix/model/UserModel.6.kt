package com.garlerix.model

import app.badge.MetalTag

object UserModel {

    data class Label(
        val name: String,
        val bgUrl: String
    )

    data class InvitedUsersResult(
        val totalCount: Int,
        val date: Long,
        val users: MainModel.Page<InvitedUserInfo>
    )

    /**
     * 请求登录的渠道
     */
    enum class LoginMethod {
        // 游客
        Guest,

        // 手机号
        Mobile,

        // qq
        QQ,

        // 微信
        Wechat,

        // 自动登陆最后一次登陆方式
        Auto,

        // 谷歌
        GOOGLE,

        // facebook
        FACEBOOK,

        // Line
        LINE;

        /**
         * Guest, QQ and Wechat all map to the same string, so the result cannot tell these three
         * apart. Only the other methods get distinct values.
         */
        fun string(): String {
            return when (this) {
                Guest -> ""
                Mobile -> "phone"
                QQ -> ""
                Wechat -> ""
                Auto -> "auto"
                GOOGLE -> "google"
                FACEBOOK -> "facebook"
                LINE -> "line"
            }
        }
    }

    data class LevelInfo(
        val titleId: Int,
        val level: Int,
        val totalConsumption: Long,
        val nextLevelConsumption: Long,
        val thisLevelConsumption: Long
    )

    data class MetalInfo(
        val id: Int,
        val ownId: Int?,
        // 金属标名称
        val name: String,
        // 头衔等级次元
        val levelMajor: Int,
        // 头衔等级阶位
        val levelMinor: Int,
        // 当前等级id
        val levelId: Int,
        // 金属标等级称号描述
        val levelTitle: String?,
        // 当前图标图标
        val levelIconUrl: String?,
        // 当前图标name
        val levelIconName: String?,
        // 当前分数
        val currentPoints: Int,
        // 下一等级需要的分数
        val requiresPoints: Int,
        // 是否正在佩戴
        val wearing: Boolean,
        // 下次等级信息
        val nextLevel: NextLevelInfo?,

        // 总共的等级数量
        val totalLevelNum: Int = 0,
        // 金属标是否有效
        val isActive: Int?
    ) {
        data class NextLevelInfo(
            // 头衔等级次元
            val levelMajor: Int,
            // 头衔等级阶位
            val levelMinor: Int,
            // 当前等级id
            val levelId: Int,
            // 金属标等级称号描述
            val levelTitle: String?,
            // 当前图标图标
            val levelIconUrl: String?,
            // 下一等级需要的分数
            val requiresPoints: Int,
        )

        enum class Type {
            Unknown, Treasure, Charm
        }

        /**
         * Passing null, the default, falls back to this tag's own isActive.
         */
        fun tagModel(active: Int? = null): MetalTag {
            // Active flag precedence: the explicit argument, then isActive, then 1 when both are
            // null.
            return MetalTag(levelIconName, id, levelMajor, levelMinor, levelId, totalLevelNum, active ?: this.isActive ?: 1)
        }

        /**
         * Computed once on first read and kept. Being declared in the body, it is left out of
         * equals, hashCode and toString. The check is case-sensitive, and a name containing both
         * "TREASURE" and "CHARM" counts as Treasure, since that check runs first.
         */
        val type by lazy {
            when {
                levelIconName == null -> Type.Unknown
                levelIconName.contains("TREASURE") -> Type.Treasure
                levelIconName.contains("CHARM") -> Type.Charm
                else -> Type.Unknown
            }
        }
    }

    enum class LogoutReason {
        // 切换账户
        SwitchAccount,
        // 注册账号
        RegisterAccount,
        // 远程登录
        RemoteLogin,
        // 封禁账号
        BannedAccount,
        // 账号注销
        DeleteAccount,
        // 切换环境
        SwitchEnvironment,
        // token过期
        InvalidToken
    }

}
