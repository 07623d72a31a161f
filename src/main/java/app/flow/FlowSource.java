/*
 * Extends FlowCollectorAction with no members of its own.
 */
package app.flow;

public interface FlowSource extends FlowCollectorAction {
}
