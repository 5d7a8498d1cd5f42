/*
 * A FlowProducer that also exposes its current value through getValue.
 */
package app.flow;

public interface ValueFlow extends FlowProducer {
    Object getValue();
}
