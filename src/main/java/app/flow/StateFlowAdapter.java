/*
 * Exposes a StateFlowSource as a flow with a current value by forwarding collect and getValue to
 * it, cast as StateFlowHolder. A delegate of any other type throws ClassCastException on first
 * use. b passes this adapter to FlowUtils.fuse with the given context, capacity and overflow.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateFlowAdapter implements ValueFlow, FlowProducer, f9.k_2 {
    public final StateFlowSource delegate;

    public StateFlowAdapter(StateFlowSource stateFlowSource) {
        this.delegate = stateFlowSource;
    }

    @Override
    public final FlowProducer b(J8.j_2 context, int capacity, int overflow) {
        return FlowUtils.fuse(this, context, capacity, overflow);
    }

    // Collection is handed to the backing holder; this call itself always reports suspension.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ((StateFlowHolder) this.delegate).collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return ((StateFlowHolder) this.delegate).getValue();
    }
}
