package app.room.dialog

import app.coroutine.CoroutineContextElement
import app.timeout.FlowSubscriber
import app.timeout.FlowKey
import app.timeout.ParentHandle
import app.timeout.ParentTrackingJob
import app.timeout.scope.ChildFlow
import app.timeout.flow.CheckedFlowCollector
import app.result.ResultSource

/**
 * The kinds 1 and 23 that stood in CallbackAdapter.invoke, moved here: they forward to library
 * internals (a billing result conversion, a flow collector's context check) that nothing in the
 * program creates and whose types are not in it, so this file stays out of the build.
 */
internal class CallbackAdapterLibraryRoles(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Wraps any two-argument function as kind 1.
     */
    constructor(callback: Function2<Any?, Any?, Any?>) : this(callback, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 1 calls the wrapped function with p1 narrowed to Int. Its result must be a
            // ResultSource, or the cast throws.
            1 -> return com.android.billingclient.api.J_2.o(
                (target as Function2<Any?, Any?, Any?>).invoke((p1 as Number).toInt(), p2) as ResultSource
            )
            23 -> {
                val acc = (p1 as Number).toInt()
                val element = p2 as CoroutineContextElement
                val key = element.key
                val expectedChild = (target as CheckedFlowCollector).collectContext.get(key)
                // Kind 23 folds over the emitting coroutine's context elements. For every key
                // except the job key, the element must be the very instance held in the
                // collector's context; a mismatch yields Int.MIN_VALUE instead of a count, so the
                // result cannot equal a normal total.
                return if (key !== FlowKey.KEY) {
                    if (element !== expectedChild) Int.MIN_VALUE else acc + 1
                } else {
                    val childFlow = expectedChild as FlowSubscriber?
                    var actualChild: FlowSubscriber? = element as FlowSubscriber
                    // Climb through scoped children until the collecting job (or a non-scoped job) is reached
                    while (true) {
                        // Climbs parent handles while the job is a ChildFlow. It stops at null, at
                        // the collector's own job, or at the first job that is not a ChildFlow.
                        if (actualChild == null || actualChild === childFlow || actualChild !is ChildFlow) break
                        val parentHandle =
                            ParentTrackingJob.parentHandleUpdater.get(actualChild as ParentTrackingJob) as ParentHandle?
                        actualChild = parentHandle?.parent
                    }
                    // Throws IllegalStateException unless the climb ended on the collector's job.
                    // That happens when the emission comes from a coroutine that is not the
                    // collector's own or nested inside it.
                    check(actualChild === childFlow) { "Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected." + "\n\t\tChild of $actualChild, expected child of $childFlow.\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'" }
                    // The job element adds to the count only when the collector's context holds a
                    // job.
                    if (childFlow != null) acc + 1 else acc
                }
            }
        }
        return Unit
    }
}
