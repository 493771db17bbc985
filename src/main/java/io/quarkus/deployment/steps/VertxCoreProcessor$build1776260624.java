/*
 * Produces the Vert.x supplier. A VertxCoreRecorder's configureVertx gets the Vert.x
 * configuration, the NORMAL launch mode, the shutdown context, a customizer list and the executor
 * stored under proxykey39 by the thread pool task, so that task must run first. The returned
 * supplier goes under proxykey46, which the router tasks and the Vert.x start task read. The same
 * recorder then yields the main and boss suppliers under proxykey47 and proxykey48.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * A build step for configuring the Vert.x instance.
 */
public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] out = new Object[5];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        out[2] = Config.VertxConfiguration;
        // The customizer list is created empty, and nothing is added to it before configureVertx
        // receives it.
        out[3] = new java.util.ArrayList();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration configuration = (io.quarkus.vertx.core.runtime.config.VertxConfiguration) out[2];
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        java.util.List customizers = (java.util.List) out[3];
        Object executor = context.getValue("proxykey39");
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = (io.quarkus.vertx.core.runtime.VertxCoreRecorder) out[0];
        Object vertxSupplier = recorder.configureVertx(
                configuration
                , launchMode
                , (io.quarkus.runtime.ShutdownContext) shutdownContext
                , customizers
                , (java.util.concurrent.ExecutorService) executor
        );
        context.putValue("proxykey46", vertxSupplier);
        // Both suppliers are requested from the same recorder instance, after configureVertx has
        // been called on it.
        Object mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey47", mainSupplier);
        Object bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey48", bossSupplier);
    }
}
