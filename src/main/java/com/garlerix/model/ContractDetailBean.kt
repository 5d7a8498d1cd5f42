package com.garlerix.model

import androidx.annotation.Keep

/**
 * 合同详情
 */
@Keep
data class ContractDetailBean(
    val contractContent: String,//合同内容
    val contractId: Int,//合同ID
    val contractName: String,//合同名称
    val createDate: String,//合同创建时间
    val isDefault: Int,//是否为默认合同
    val validDateList: List<Int>,//合同生效时间
    val templateId: Int,//合同对应模板
    val templateName: String,//模板名称
    val templateUpDateTime: Long,//模板更新时间
    val contractUpDateTime: Long,//合同内容更新时间
    val message: String?,
)
