/*
 * Success handler for hall skill pages, localizing the page with HallSkillInfoItemLocalizer before
 * forwarding it.
 */
package com.garlerix.model

internal class HallSkillInfoListSuccess(private val onSuccess: (PageModel<PlayWithModel.HallSkillInfoItem>) -> Unit) :
    (PageBean<PlayWithHallSkillInfoBean>) -> Unit {
    override fun invoke(it: PageBean<PlayWithHallSkillInfoBean>) {
        onSuccess(it.localized(HallSkillInfoItemLocalizer))
    }
}
