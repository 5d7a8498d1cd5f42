/*
 * A suspension frame for ContractFormState.load. When resumed, it stores the result, sets the sign
 * bit of label and calls load again with itself.
 */
package app.decode;

import app.coroutine.frame.SuspendFrame;
import app.download.LoadSource;

public final class LoadContinuation extends SuspendFrame {
    /**
     * The formState, source and data fields are not set by this class; they are public slots that
     * load can use.
     */
    public ContractFormState formState;
    public LoadSource source;
    public Object data;
    public Object result;
    public int label;
    public final ContractFormState owner;

    public LoadContinuation(ContractFormState decoder, SuspendFrame continuation) {
        super(continuation);
        this.owner = decoder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
