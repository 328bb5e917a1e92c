/*
 * Defines ten named pipeline phases in two groups and a pipeline whose five phase slots are filled
 * from one group or the other depending on a kind code. The phases are static, so every instance
 * of the same kind shares the same Phase objects.
 */
package http.client;

import core.Phase;

import pipeline.Pipeline;

public final class HttpPipelinePhases extends Pipeline {
    public static final Phase clientBefore;
    public static final Phase clientRender;
    public static final Phase clientSend;
    public static final Phase clientState;
    public static final Phase clientTransform;
    /**
     * isEnabled returns this flag for every kind.
     */
    public final boolean enabled;
    public final int kind;
    public static final Phase serverBefore;
    public static final Phase serverEngine;
    public static final Phase serverMonitoring;
    public static final Phase serverReceive;
    public static final Phase serverState;

    // kind 1 uses the server phases, any other kind the client phases
    public HttpPipelinePhases(boolean enabled, int kind) {
        // Example: kind 1 gives the order Before, State, Monitoring, Engine, Receive from the
        // server phases; kind 0 or 2 gives Before, State, Transform, Render, Send from the client
        // phases.
        super(kind == 1 ? serverBefore : clientBefore, kind == 1 ? serverState : clientState, kind == 1 ? serverMonitoring : clientTransform, kind == 1 ? serverEngine : clientRender, kind == 1 ? serverReceive : clientSend);
        this.kind = kind;
        this.enabled = enabled;
    }

    static {
        clientBefore = new Phase("Before", 3);
        clientState = new Phase("State", 3);
        clientTransform = new Phase("Transform", 3);
        clientRender = new Phase("Render", 3);
        clientSend = new Phase("Send", 3);
        serverBefore = new Phase("Before", 3);
        serverState = new Phase("State", 3);
        serverMonitoring = new Phase("Monitoring", 3);
        serverEngine = new Phase("Engine", 3);
        serverReceive = new Phase("Receive", 3);
    }

    @Override // pipeline.Pipeline
    public final boolean isEnabled() {
        // Both branches return the same field, so the kind makes no difference to the result.
        switch (this.kind) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }
}
