/*
 * Asks a new VertxCoreRecorder for its detector and stores it under proxykey41. Nothing is read
 * from the StartupContext, so it depends on no earlier task's output.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        Object[] out = new Object[2];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = (io.quarkus.vertx.core.runtime.VertxCoreRecorder) out[0];
        Object detector = recorder.detector();
        context.putValue("proxykey41", detector);
    }
}
