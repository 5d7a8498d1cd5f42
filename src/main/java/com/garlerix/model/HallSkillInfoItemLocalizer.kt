/*
 * Stateless mapper turning a hall skill info bean into its localized item.
 */
package com.garlerix.model

internal object HallSkillInfoItemLocalizer : (PlayWithHallSkillInfoBean) -> PlayWithModel.HallSkillInfoItem {
    override fun invoke(it: PlayWithHallSkillInfoBean): PlayWithModel.HallSkillInfoItem =
        it.getLocalized()
}
