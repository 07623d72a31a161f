package app.flow;

/**
 * Processor that can both receive and emit values.
 */
public interface FlowProcessor extends FlowSource, FlowCollectorAction, FlowCollector {
}
