/*
 * Error handler that reports no base info (null) together with the error message.
 */
package com.garlerix.model

internal class UserSkillBaseInfoError(private val onResult: (PlayWithModel.UserPlayWithSkillBaseInfo?, String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        onResult(null, it)
    }
}
