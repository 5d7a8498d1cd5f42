package crop

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import tv.danmaku.android.log.BLog

/**
 * The end of a Google task the app does not wait on; [kind] 5 is the Google sign-out on logout,
 * whose outcome is only logged (the app has already logged out).
 */
class CompleteListenerDispatcher(private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        BLog.i("CompleteListener", "kind=$kind done, success=${task.isSuccessful}")
    }
}
