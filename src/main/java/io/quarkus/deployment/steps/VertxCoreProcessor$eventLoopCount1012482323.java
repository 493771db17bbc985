/*
 * Computes the event loop thread count from the Vert.x configuration using a new
 * VertxCoreRecorder, and stores the result under proxykey22 in the StartupContext. It reads no
 * other context value, so it needs no other task's output.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Calculates the event loop thread count
 */
public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] out = new Object[3];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        out[2] = Config.VertxConfiguration;
        io.quarkus.vertx.core.runtime.config.VertxConfiguration configuration = (io.quarkus.vertx.core.runtime.config.VertxConfiguration) out[2];
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = (io.quarkus.vertx.core.runtime.VertxCoreRecorder) out[0];
        // The result is kept as a plain Object, so its actual type is whatever
        // calculateEventLoopThreads returns.
        Object eventLoopThreads = recorder.calculateEventLoopThreads(
                configuration
        );
        context.putValue("proxykey22", eventLoopThreads);
    }
}
