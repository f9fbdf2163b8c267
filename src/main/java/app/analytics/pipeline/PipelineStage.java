/*
 * Five stages that an EventPlugin reports through getType.
 */
package app.analytics.pipeline;

public enum PipelineStage {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe
}
