/*
 * Holds one skill's detail record together with a mutable list of id-and-price pairs and an
 * integer flag, with no logic beyond the generated data-class members.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PlayWithSkillDetailBean(val skillInfo: SkillDetailInfoBean, val prices: MutableList<PriceBean>, val isApplyFor: Int) {
    @Keep
    data class PriceBean(val id: Int, val price: Int)
    /**
     * Only the zone and duan fields are nullable; every other field is declared non-null.
     */
    @Keep
    data class SkillDetailInfoBean(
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
        val isOpen: Int,
        val level: Int,
        val auditState: Int,
        val second: Int,
        val voice: String,
        val manifesto: String
    )
}
