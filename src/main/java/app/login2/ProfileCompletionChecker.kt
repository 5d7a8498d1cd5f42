package app.login2

import com.garlerix.model.Models
import com.garlerix.model.Persistent

object ProfileCompletionChecker {
    // True for a logged-in user who is new, or who is still marked as lacking info and has no invite code
    fun needsProfileCompletion(): Boolean {
        // Without a logged-in user this is false, even when isNew is set.
        if (Models.userModel.loggedUser == null) {
            return false
        }
        // lackInfoUserId counts only when it matches the current user's id.
        return if (Models.userModel.isNew || (Persistent.lackInfoUserId == Models.userModel.loggedUser?.userId && !Models.userModel.hasInviteCode)) {
            true
        } else {
            false
        }
    }
}
