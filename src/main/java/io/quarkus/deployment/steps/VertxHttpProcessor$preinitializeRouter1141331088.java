/*
 * Creates the main router and its Mutiny counterpart. A VertxHttpRecorder built from the HTTP
 * configs calls initializeRouter with the Vert.x supplier under proxykey46 and stores the result
 * under proxykey53. It then passes that router to createMutinyRouter and stores the result under
 * proxykey62. The initialize and finalize router tasks read both keys, so this task runs after the
 * Vert.x core build and before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Builds the main router and its Mutiny router
 */
public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] out = new Object[4];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[2] = Config.HttpBuildTimeConfig;
        out[3] = Config.HttpConfiguration;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) out[2];
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration) out[3];
        io.quarkus.runtime.RuntimeValue httpConfigurationValue = new io.quarkus.runtime.RuntimeValue<>(
                httpConfiguration
        );
        out[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                buildTimeConfig
                , httpConfigurationValue
        );
        Object vertxSupplier = context.getValue("proxykey46");
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder) out[0];
        io.quarkus.runtime.RuntimeValue mainRouter = recorder.initializeRouter(
                (java.util.function.Supplier) vertxSupplier
        );
        context.putValue("proxykey53", mainRouter);
        // The router is read back from the context instead of using the local mainRouter, so the
        // putValue under proxykey53 just above has to happen first.
        io.quarkus.runtime.RuntimeValue mutinyRouter = recorder.createMutinyRouter(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey53")
        );
        context.putValue("proxykey62", mutinyRouter);
    }
}
