/*
 * Success handler that accepts a missing bean, forwarding null instead of localizing it.
 */
package com.garlerix.model

internal class TargetSkillDetailSuccess(private val onSuccess: (PlayWithModel.TargetSkillDetail?) -> Unit) :
    (TargetSkillDetailBean?) -> Unit {
    override fun invoke(bean: TargetSkillDetailBean?) {
        onSuccess(bean?.getLocalized())
    }
}
