/*
 * Success handler for pages of the user's own skills, localized through MySkillItemLocalizer, then
 * passed to onSuccess.
 */
package com.garlerix.model

internal class MySkillListSuccess(private val onSuccess: (PageModel<PlayWithModel.PlayWithMySkillUnspecific>) -> Unit) :
    (PageBean<PlayWithMySkillUnspecificBean>) -> Unit {
    override fun invoke(it: PageBean<PlayWithMySkillUnspecificBean>) {
        onSuccess(it.localized(MySkillItemLocalizer))
    }
}
