/*
 * Success handler that reports the localized base info with an empty message string, the
 * counterpart of UserSkillBaseInfoError.
 */
package com.garlerix.model

internal class UserSkillBaseInfoSuccess(private val onResult: (PlayWithModel.UserPlayWithSkillBaseInfo?, String) -> Unit) :
    (UserPlayWithSkillBaseInfoBean) -> Unit {
    override fun invoke(it: UserPlayWithSkillBaseInfoBean) {
        onResult(it.getLocalized(), "")
    }
}
