package profile

import com.aldavia.boba.user.login.BoBaProfileActivity

/**
 * Fills the profile screen's invite code from a deferred app link, else from the stored code
 * (which "1" or blank leaves unset).
 */
class DeferredLinkTask(val linkCode: String?, val activity: BoBaProfileActivity, val storedCode: String) : Runnable {
    override fun run() {
        val code = if (!linkCode.isNullOrBlank()) linkCode else storedCode
        if (code.isNotBlank() && code != "1") activity.setInviteCode(code)
    }
}
