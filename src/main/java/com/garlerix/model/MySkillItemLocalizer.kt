/*
 * Stateless mapper that converts one of the user's own skill beans into its localized model.
 */
package com.garlerix.model

internal object MySkillItemLocalizer :
    (PlayWithMySkillUnspecificBean) -> PlayWithModel.PlayWithMySkillUnspecific {
    override fun invoke(it: PlayWithMySkillUnspecificBean): PlayWithModel.PlayWithMySkillUnspecific =
        it.getLocalized()
}
