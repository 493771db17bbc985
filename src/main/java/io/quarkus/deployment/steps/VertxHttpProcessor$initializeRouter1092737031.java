/*
 * Fills the framework router and the main router with routes. One VertxHttpRecorder, built from
 * the HTTP configs, first creates the framework router from the Vert.x supplier (proxykey46) and
 * stores it under proxykey127. Six SmallRye health handlers and one shared OpenAPI handler
 * (proxykey67) are then added to that router. Last, the root and wildcard routes with handler
 * proxykey125 go on the main router (proxykey53). Every route follows the same sequence: make a
 * BasicRoute, set its path and sometimes its order, park it in the out array, fetch the router
 * from the context and call addRoute.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Creates the framework router, and registers the health, OpenAPI and default routes
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Forty slots. The configs take 38 and 39 and the recorder takes 0. Each health route
        // takes three slots (route, route copy, handler) and the next one starts four further on,
        // so route n, counted from zero, starts at 2 + 4n. Routes whose handler comes from the
        // context use two slots each, from 26 up to 37.
        Object[] out = new Object[40];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[38] = Config.HttpBuildTimeConfig;
        out[39] = Config.HttpConfiguration;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) out[38];
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration) out[39];
        io.quarkus.runtime.RuntimeValue httpConfigurationValue = new io.quarkus.runtime.RuntimeValue<>(
                httpConfiguration
        );
        // Each router task builds its own recorder from the same two configs, with the runtime
        // HTTP config wrapped in a RuntimeValue.
        out[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                buildTimeConfig
                , httpConfigurationValue
        );
        Object vertxSupplier = context.getValue("proxykey46");
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder) out[0];
        // This is the same initializeRouter call the preinitialize task uses for the main router,
        // but here the result is a separate router kept under proxykey127. It needs the supplier
        // stored by the Vert.x core build task.
        io.quarkus.runtime.RuntimeValue frameworkRouter = recorder.initializeRouter(
                (java.util.function.Supplier) vertxSupplier
        );
        // Stored before any route is added, because each addRoute below fetches the router again
        // through proxykey127 rather than using the local frameworkRouter.
        context.putValue("proxykey127", frameworkRouter);
        // Six health routes follow: /health, /health/live, /health/ready, /health/group,
        // /health/well and /health/started. Each one gets its own new handler instance, uses the
        // BLOCKING type and goes on the framework router. Each route is written into one slot and
        // read back from the next one.
        out[2] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute healthRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[2];
        healthRoute.setPath("/health");
        out[3] = healthRoute;
        out[4] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // This is the same RuntimeValue just stored under proxykey127, so every health route lands
        // on the framework router and not on the main router.
        Object healthRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute healthRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[3];
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler healthHandler = (io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) out[4];
        // HandlerType is resolved by name with Enum.valueOf, so a name that matches none of its
        // constants would throw IllegalArgumentException during startup.
        io.quarkus.vertx.http.runtime.HandlerType healthHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) healthRouter
                , healthRouteFunction
                , healthHandler
                , healthHandlerType
        );
        // Second health route, n = 1 in the 2 + 4n rule: the route goes in slot 6, its copy in 7
        // and the liveness handler in 8.
        out[6] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute livenessRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[6];
        livenessRoute.setPath("/health/live");
        out[7] = livenessRoute;
        out[8] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        Object livenessRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute livenessRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[7];
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler livenessHandler = (io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) out[8];
        io.quarkus.vertx.http.runtime.HandlerType livenessHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) livenessRouter
                , livenessRouteFunction
                , livenessHandler
                , livenessHandlerType
        );
        // n = 2: slots 10, 11 and 12 hold the readiness route, its copy and its handler.
        out[10] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute readinessRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[10];
        readinessRoute.setPath("/health/ready");
        out[11] = readinessRoute;
        out[12] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        Object readinessRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute readinessRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[11];
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler readinessHandler = (io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) out[12];
        io.quarkus.vertx.http.runtime.HandlerType readinessHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) readinessRouter
                , readinessRouteFunction
                , readinessHandler
                , readinessHandlerType
        );
        // n = 3: slots 14 to 16. The path is the literal /health/group with no further segment.
        out[14] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute groupRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[14];
        groupRoute.setPath("/health/group");
        out[15] = groupRoute;
        out[16] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        Object groupRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute groupRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[15];
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler groupHandler = (io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) out[16];
        io.quarkus.vertx.http.runtime.HandlerType groupHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) groupRouter
                , groupRouteFunction
                , groupHandler
                , groupHandlerType
        );
        // n = 4: slots 18 to 20, for the /health/well route.
        out[18] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[18];
        wellnessRoute.setPath("/health/well");
        out[19] = wellnessRoute;
        out[20] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        Object wellnessRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute wellnessRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[19];
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler wellnessHandler = (io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) out[20];
        io.quarkus.vertx.http.runtime.HandlerType wellnessHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) wellnessRouter
                , wellnessRouteFunction
                , wellnessHandler
                , wellnessHandlerType
        );
        // n = 5, the last health route: slots 22 to 24. The next free slot is therefore 26, where
        // the OpenAPI routes begin.
        out[22] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute startedRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[22];
        startedRoute.setPath("/health/started");
        out[23] = startedRoute;
        out[24] = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        Object startedRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute startedRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[23];
        io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler startedHandler = (io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler) out[24];
        io.quarkus.vertx.http.runtime.HandlerType startedHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) startedRouter
                , startedRouteFunction
                , startedHandler
                , startedHandlerType
        );
        // The four OpenAPI paths use the handler stored under proxykey67 instead of creating one
        // each, so one instance serves /openapi, /openapi.json, /openapi.yaml and /openapi.yml.
        out[26] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute openApiRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[26];
        openApiRoute.setPath("/openapi");
        out[27] = openApiRoute;
        // No handler slot is needed here because the handler comes from the context, so this route
        // uses only slots 26 and 27.
        Object openApiRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute openApiRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[27];
        // The proxykey67 value must already be in the context when this task runs; it is cast to a
        // Vert.x Handler at the addRoute call.
        Object openApiHandler = context.getValue("proxykey67");
        io.quarkus.vertx.http.runtime.HandlerType openApiHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) openApiRouter
                , openApiRouteFunction
                , (io.vertx.core.Handler) openApiHandler
                , openApiHandlerType
        );
        // Only the bare /openapi route is BLOCKING. This route and the .yaml and .yml routes are
        // NORMAL, although they share the same handler.
        out[28] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute openApiJsonRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[28];
        openApiJsonRoute.setPath("/openapi.json");
        out[29] = openApiJsonRoute;
        Object openApiJsonRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute openApiJsonRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[29];
        Object openApiJsonHandler = context.getValue("proxykey67");
        io.quarkus.vertx.http.runtime.HandlerType openApiJsonHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) openApiJsonRouter
                , openApiJsonRouteFunction
                , (io.vertx.core.Handler) openApiJsonHandler
                , openApiJsonHandlerType
        );
        out[30] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute openApiYamlRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[30];
        openApiYamlRoute.setPath("/openapi.yaml");
        out[31] = openApiYamlRoute;
        Object openApiYamlRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute openApiYamlRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[31];
        Object openApiYamlHandler = context.getValue("proxykey67");
        io.quarkus.vertx.http.runtime.HandlerType openApiYamlHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) openApiYamlRouter
                , openApiYamlRouteFunction
                , (io.vertx.core.Handler) openApiYamlHandler
                , openApiYamlHandlerType
        );
        // The .yml spelling is registered as its own route alongside .yaml, in slots 32 and 33,
        // with the same handler.
        out[32] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute openApiYmlRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[32];
        openApiYmlRoute.setPath("/openapi.yml");
        out[33] = openApiYmlRoute;
        Object openApiYmlRouter = context.getValue("proxykey127");
        io.quarkus.vertx.http.runtime.BasicRoute openApiYmlRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[33];
        Object openApiYmlHandler = context.getValue("proxykey67");
        io.quarkus.vertx.http.runtime.HandlerType openApiYmlHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) openApiYmlRouter
                , openApiYmlRouteFunction
                , (io.vertx.core.Handler) openApiYmlHandler
                , openApiYmlHandlerType
        );
        // The root and wildcard routes go on the main router, not the framework router. Both use
        // the handler stored under proxykey125 and the NORMAL type.
        out[34] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute rootRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[34];
        rootRoute.setPath("/");
        // Order 10001 is set only on these two routes; every framework route above keeps whatever
        // order BasicRoute has without setOrder.
        rootRoute.setOrder(10001);
        out[35] = rootRoute;
        // proxykey53 is the main router stored by the preinitialize router task, so that task must
        // have run before this one.
        Object rootRouter = context.getValue("proxykey53");
        io.quarkus.vertx.http.runtime.BasicRoute rootRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[35];
        Object rootHandler = context.getValue("proxykey125");
        io.quarkus.vertx.http.runtime.HandlerType rootHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) rootRouter
                , rootRouteFunction
                , (io.vertx.core.Handler) rootHandler
                , rootHandlerType
        );
        out[36] = new io.quarkus.vertx.http.runtime.BasicRoute();
        io.quarkus.vertx.http.runtime.BasicRoute wildcardRoute = (io.quarkus.vertx.http.runtime.BasicRoute) out[36];
        wildcardRoute.setPath("/*");
        wildcardRoute.setOrder(10001);
        out[37] = wildcardRoute;
        Object wildcardRouter = context.getValue("proxykey53");
        io.quarkus.vertx.http.runtime.BasicRoute wildcardRouteFunction = (io.quarkus.vertx.http.runtime.BasicRoute) out[37];
        // This is the same proxykey125 object as the root route's handler, read again from the
        // context.
        Object wildcardHandler = context.getValue("proxykey125");
        io.quarkus.vertx.http.runtime.HandlerType wildcardHandlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) wildcardRouter
                , wildcardRouteFunction
                , (io.vertx.core.Handler) wildcardHandler
                , wildcardHandlerType
        );
    }
}
