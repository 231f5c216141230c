/*
 * Marker type that is both a FlowBody and a FlowEmitter, adding no methods.
 */
package app.flow;

public interface FlowBodyEmitter extends FlowBody, FlowEmitter {
}
