package helpers

import com.garlerix.model.UserModel
import common.UserIdUtils

/**
 * The id of this target user; throws when there is none (see UserIdUtils.userIdOf).
 */
fun UserModel.TargetUser?.userIdOf(): String = UserIdUtils.userIdOf(this)
