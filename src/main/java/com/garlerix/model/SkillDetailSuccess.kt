/*
 * Success handler that localizes a skill detail bean before passing it to onSuccess.
 */
package com.garlerix.model

internal class SkillDetailSuccess(private val onSuccess: (PlayWithModel.PlayWithSkillDetail) -> Unit) :
    (PlayWithSkillDetailBean) -> Unit {
    override fun invoke(it: PlayWithSkillDetailBean) {
        onSuccess(it.getLocalized())
    }
}
