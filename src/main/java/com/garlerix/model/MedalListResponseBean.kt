package com.garlerix.model

import androidx.annotation.Keep

/**
 * 勋章列表响应数据类
 */
@Keep
data class MedalListResponseBean(
    val medalList: List<MedalTitleBean>,
    val pendantInfo: PendantInfo?,
    val taillightInfo: TaillightInfo?,
    val bubbleInfo: BubbleInfo?,
    val phraseInfo: PhraseInfo?,
    val pendantList: List<PendantInfo>?,
    val content: String?
) {

    /**
     * 挂件信息
     */
    @Keep
    data class PendantInfo(
        val dressName: String?,
        val dressIcon: String?,
        val effectUrl: String?,
        val level: String?
    )

    /**
     * 尾灯信息
     */
    @Keep
    data class TaillightInfo(
        val id: Long?,
        val dressName: String?,
        val dressIcon: String?,
        val approach: String?,
        val backgroudUrl: String?,
        val level: Int?
    )

    /**
     * 气泡信息
     */
    @Keep
    data class BubbleInfo(
        val id: String,
        val dressName: String,
        val dressIcon: String,
        val effectUrl: String?,
        val approach: String,
        val level: String
    )

    /**
     * 语句信息
     */
    @Keep
    data class PhraseInfo(
        val effectUrl: String
    )
}
