/*
 * Plugin contract: reports its stage, hooks registration and unregistration with a context, and
 * transforms a pipeline event.
 */
package app.analytics.pipeline;

import analytics.PipelineContext;
import events.PipelineEvent;

public interface EventPlugin {
    PipelineStage getType();

    void onRegister(PipelineContext pipelineContext);

    PipelineEvent transform(PipelineEvent pipelineEvent);

    void onUnregister(PipelineContext pipelineContext);
}
