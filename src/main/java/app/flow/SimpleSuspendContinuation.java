/*
 * Keeps a flow field, the last result and a label for a suspended produce call on a
 * CallbackFlowBuilder. Resuming calls produce again with null and itself and returns its result.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimpleSuspendContinuation extends ContinuationImpl {
    public d9.r_2 flow;
    public Object result;
    public int label;
    public final CallbackFlowBuilder owner;

    public SimpleSuspendContinuation(CallbackFlowBuilder callbackFlowBuilder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = callbackFlowBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.produce(null, this);
    }
}
