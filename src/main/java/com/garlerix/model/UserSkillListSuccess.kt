/*
 * Success handler for pages of user skills, localized through UserSkillItemLocalizer before
 * calling onSuccess.
 */
package com.garlerix.model

internal class UserSkillListSuccess(private val onSuccess: (PageModel<PlayWithModel.PlayWithUserSkill>) -> Unit) :
    (PageBean<PlayWithUserSkillBean>) -> Unit {
    override fun invoke(it: PageBean<PlayWithUserSkillBean>) {
        onSuccess(it.localized(UserSkillItemLocalizer))
    }
}
