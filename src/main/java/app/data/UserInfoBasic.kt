/*
 * Pairs a nullable target user with nullable gift count information.
 */
package app.data

import com.garlerix.model.UserModel

data class UserInfoBasic(
    val target: UserModel.TargetUser?,
    val countGiftInfo: UserModel.CountGiftInfo?,

    )
