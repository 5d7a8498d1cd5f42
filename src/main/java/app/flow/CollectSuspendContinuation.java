/*
 * Keeps the collector, flow, slot, consume flag, last result and label of a suspended
 * FlowUtils.emitAll call; on resumption it calls emitAll again with null arguments, false and
 * itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectSuspendContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public d9.s_2 stateFlow;
    public d9.a_2 slot;
    public boolean consume;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.emitAll(null, null, false, this);
    }

    public CollectSuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
