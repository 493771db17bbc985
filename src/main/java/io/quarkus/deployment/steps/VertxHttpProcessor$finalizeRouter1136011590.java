/*
 * Completes HTTP routing in a fixed sequence. A VertxHttpRecorder built from the build-time and
 * runtime HTTP configs first creates the graceful shutdown filter. Next it mounts the framework
 * router (proxykey127) on the main router (proxykey53) with the prefix "/q/". It then wraps three
 * context handlers in prioritized filters and calls finalizeRouter with them, the bean container,
 * the Vert.x supplier, both routers, the shutdown config and the executor. Those inputs come from
 * the preinitialize and initialize router tasks, the Vert.x core build and the thread pool setup,
 * so all of these must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Registers the filters, mounts the framework router and finalizes the router
 */
public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Fifteen slots: the two HTTP configs sit at 13 and 14, the recorder at 0, and the three
        // filters and their list at the even indexes 2 to 8.
        Object[] out = new Object[15];
        deploy_0(context, out);

    }

    public void deploy_0(StartupContext context, Object[] out) {
        out[13] = Config.HttpBuildTimeConfig;
        out[14] = Config.HttpConfiguration;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) out[13];
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration) out[14];
        // The recorder constructor takes the runtime HTTP config as a RuntimeValue, so it is
        // wrapped here.
        io.quarkus.runtime.RuntimeValue httpConfigurationValue = new io.quarkus.runtime.RuntimeValue<>(
                httpConfiguration
        );
        out[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                buildTimeConfig
                , httpConfigurationValue
        );
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = (io.quarkus.vertx.http.runtime.VertxHttpRecorder) out[0];
        io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter gracefulShutdownFilter = recorder.createGracefulShutdownHandler();
        // The filter is published under proxykey129 and later read back from the context for
        // finalizeRouter, so the context entry and the call get the same instance.
        context.putValue("proxykey129", gracefulShutdownFilter);
        Object mainRouter = context.getValue("proxykey53");
        Object frameworkRouter = context.getValue("proxykey127");
        // Both routers are RuntimeValue wrappers that earlier tasks placed in the context; "/q/"
        // is passed as the path for the framework router.
        recorder.mountFrameworkRouter(
                (io.quarkus.runtime.RuntimeValue) mainRouter
                , (io.quarkus.runtime.RuntimeValue) frameworkRouter
                , "/q/"
        );
        // Initial capacity 3 matches the three filters added below.
        out[8] = new java.util.ArrayList(3);
        out[2] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter firstFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) out[2];
        io.vertx.core.Handler firstHandler = (io.vertx.core.Handler) context.getValue("proxykey36");
        firstFilter.setHandler(firstHandler);
        // The priorities are 300, 200 and 100 for the handlers under proxykey36, proxykey17 and
        // proxykey37, and the list receives them in that same descending order.
        firstFilter.setPriority(300);
        out[4] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter secondFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) out[4];
        io.vertx.core.Handler secondHandler = (io.vertx.core.Handler) context.getValue("proxykey17");
        secondFilter.setHandler(secondHandler);
        secondFilter.setPriority(200);
        out[6] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter thirdFilter = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) out[6];
        io.vertx.core.Handler thirdHandler = (io.vertx.core.Handler) context.getValue("proxykey37");
        thirdFilter.setHandler(thirdHandler);
        thirdFilter.setPriority(100);
        java.util.List filterList = (java.util.List) out[8];
        filterList.add(firstFilter);
        filterList.add(secondFilter);
        filterList.add(thirdFilter);
        out[10] = Config.LiveReloadConfig;
        io.quarkus.runtime.LiveReloadConfig liveReloadConfig = (io.quarkus.runtime.LiveReloadConfig) out[10];
        out[11] = java.util.Optional.empty();
        java.util.Optional emptyOptional = (java.util.Optional) out[11];
        out[12] = Config.ShutdownConfig;
        io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = (io.quarkus.runtime.shutdown.ShutdownConfig) out[12];
        Object beanContainer = context.getValue("proxykey115");
        Object routerConsumer = context.getValue("proxykey122");
        Object vertxSupplier = context.getValue("proxykey46");
        Object mainRouterValue = context.getValue("proxykey53");
        Object mutinyRouter = context.getValue("proxykey62");
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        // This reads the entry stored under proxykey129 above, rather than the local
        // gracefulShutdownFilter; both refer to the same object.
        io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter shutdownFilter = (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) context.getValue("proxykey129");
        Object executor = context.getValue("proxykey39");
        // Arguments follow finalizeRouter's parameter order. The two routers are followed by the
        // root path "/" and the NORMAL launch mode, then the literal false and a null, then the
        // shutdown filter, the shutdown config and the executor from proxykey39.
        recorder.finalizeRouter(
                (io.quarkus.arc.runtime.BeanContainer) beanContainer
                , (java.util.function.Consumer) routerConsumer
                , filterList
                , (java.util.function.Supplier) vertxSupplier
                , liveReloadConfig
                , emptyOptional
                , (io.quarkus.runtime.RuntimeValue) mainRouterValue
                , (io.quarkus.runtime.RuntimeValue) mutinyRouter
                , "/"
                , launchMode
                , false
                , null
                , shutdownFilter
                , shutdownConfig
                , (java.util.concurrent.Executor) executor
        );
    }
}
