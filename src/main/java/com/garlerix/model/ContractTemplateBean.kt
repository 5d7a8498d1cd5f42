package com.garlerix.model

import androidx.annotation.Keep

/**
 * 合同模板
 *
 * 模板列表
 */
@Keep
data class ContractTemplateBean(
    /**
     * 模板ID
     */
    val templateId: Int,

    /**
     * 模板名称
     */
    val templateName: String,

    /**
     * 模板内容
     */
    val templateContent: String,

    /**
     * 模板时间
     */
    val templateUpDateTime: Long,
)
