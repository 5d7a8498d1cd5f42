/*
 * Joins a readable current value, collection and emission in one type.
 */
package app.flow;

public interface StateFlowSource extends ValueFlow, FlowProducer, FlowCollector {
}
