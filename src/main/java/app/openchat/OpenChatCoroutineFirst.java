/*
 * Continuation that, when resumed, re-enters CreateOpenChatFlow.execute, passing itself so the
 * flow can read the stored result and label.
 */
package app.openchat;

import app.coroutines.ContinuationImpl;

public final class OpenChatCoroutineFirst extends ContinuationImpl {
    public Object result;
    public int label;
    public final CreateOpenChatFlow flow;

    public OpenChatCoroutineFirst(CreateOpenChatFlow createOpenChatFlow, ContinuationImpl continuation) {
        super(continuation);
        this.flow = createOpenChatFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves its other bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.flow.execute(this);
    }
}
