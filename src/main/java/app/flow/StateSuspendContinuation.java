/*
 * Keeps the flow, collector, slot, state, value, last result and label of a suspended collect on a
 * StateFlowHolder. On resumption it calls the owner's collect with a null collector and itself,
 * ignores what that call returns and reports suspension.
 */
package app.flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateSuspendContinuation extends ContinuationImpl {
    public StateFlowHolder flow;
    public FlowCollector collector;
    public AtomicStateHolder slot;
    public b9.V_2 state;
    public Object value;
    public Object result;
    public int label;
    public final StateFlowHolder owner;

    public StateSuspendContinuation(StateFlowHolder stateFlowHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = stateFlowHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
