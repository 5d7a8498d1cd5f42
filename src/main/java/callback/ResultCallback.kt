package callback

import galberen.UserDetailViewModel

/**
 * A request's outcome (success, error text); [kind] selects the screen. Kind 10: the user detail
 * setting's unfollow of the user [extra] — on success the view model shows the user as not
 * followed, a failure goes to its message event.
 */
class ResultCallback(private val kind: Int, private val target: Any?, private val extra: Any?) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, error: String?) {
        when (kind) {
            10 -> (target as UserDetailViewModel).run {
                if (success) followStatus.postValue(false) else messageEvent.postValue(error ?: "")
            }
        }
    }
}
