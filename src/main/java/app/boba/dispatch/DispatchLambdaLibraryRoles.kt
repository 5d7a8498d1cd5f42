package app.boba.dispatch

import coroutine.ResumableContinuation

/**
 * The kind 14 that stood in DispatchLambda.invoke, moved here: it resumes a coroutine library's
 * internal continuation, nothing in the program makes a DispatchLambda of kind 14, and the type is
 * not in the program, so this file stays out of the build.
 */
class DispatchLambdaLibraryRoles(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val b = target
        return when (kind) {
            14 -> {
                val continuation = b as ResumableContinuation
                // resumeWith is called only when tryResume returns true, so this kind never
                // resumes the continuation when tryResume refuses.
                if (continuation.tryResume()) continuation.resumeWith(null)
                unit
            }
            else -> unit
        }
    }
}
