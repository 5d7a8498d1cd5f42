/*
 * Stateless mapper from a user skill bean to its localized model.
 */
package com.garlerix.model

internal object UserSkillItemLocalizer :
    (PlayWithUserSkillBean) -> PlayWithModel.PlayWithUserSkill {
    override fun invoke(it: PlayWithUserSkillBean): PlayWithModel.PlayWithUserSkill =
        it.getLocalized()
}
