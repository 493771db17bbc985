/*
 * Configures and starts Vert.x. A new VertxRecorder's configureVertx gets the supplier from
 * proxykey46, two HashMaps for message consumers and codecs, the NORMAL launch mode and the
 * shutdown context. forceStart then takes the supplier again, and its result is stored under
 * proxykey93. The supplier must already be in the context from the Vert.x core build task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Configures the Vert.x runtime and forces it to start.
 */
public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        Object[] out = new Object[6];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[0] = new io.quarkus.vertx.runtime.VertxRecorder();
        // Both maps are created empty, and nothing is put into them before configureVertx receives
        // them.
        out[2] = new java.util.HashMap<>();
        out[4] = new java.util.HashMap<>();
        Object vertxSupplier = context.getValue("proxykey46");
        java.util.HashMap messageConsumers = (java.util.HashMap) out[2];
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        java.util.HashMap codecByClass = (java.util.HashMap) out[4];
        io.quarkus.vertx.runtime.VertxRecorder recorder = (io.quarkus.vertx.runtime.VertxRecorder) out[0];
        recorder.configureVertx(
                (java.util.function.Supplier) vertxSupplier
                , messageConsumers
                , launchMode
                , (io.quarkus.runtime.ShutdownContext) shutdownContext
                , codecByClass
        );
        // forceStart runs after configureVertx and reads proxykey46 from the context again rather
        // than reusing vertxSupplier; both come from the same context entry.
        Object startedVertx = recorder.forceStart(
                (java.util.function.Supplier) context.getValue("proxykey46")
        );
        context.putValue("proxykey93", startedVertx);
    }
}
