package h1

import com.garlerix.model.Persistent

/**
 * The stored login the statistics items read: non-null while a user is logged in.
 */
object CursorUtil {
    val loginName: String?
        get() = Persistent.loginUserId
}
