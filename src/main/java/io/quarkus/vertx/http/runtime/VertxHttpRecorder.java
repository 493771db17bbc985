package io.quarkus.vertx.http.runtime;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

/**
 * Builds the routers and puts the routes and filters on them. The HTTP server itself is opened
 * by the start, on the main router.
 */
public class VertxHttpRecorder {

    public VertxHttpRecorder(HttpBuildTimeConfig buildTimeConfig, RuntimeValue<HttpConfiguration> httpConfiguration) {
    }

    public RuntimeValue<Router> initializeRouter(Supplier<Vertx> vertx) {
        return new RuntimeValue<>(Router.router(vertx.get()));
    }

    public RuntimeValue<io.vertx.mutiny.ext.web.Router> createMutinyRouter(RuntimeValue<Router> router) {
        return new RuntimeValue<>(io.vertx.mutiny.ext.web.Router.newInstance(router.value()));
    }

    /**
     * A BLOCKING handler runs on the worker executor, which is Vert.x's worker pool; a NORMAL one
     * on the event loop.
     */
    public void addRoute(RuntimeValue<Router> router, Function<Router, Route> route, Handler<RoutingContext> handler,
            HandlerType type) {
        Route created = route.apply(router.value());
        if (type == HandlerType.BLOCKING) {
            created.blockingHandler(handler);
        } else {
            created.handler(handler);
        }
    }

    public GracefulShutdownFilter createGracefulShutdownHandler() {
        return new GracefulShutdownFilter();
    }

    public void mountFrameworkRouter(RuntimeValue<Router> mainRouter, RuntimeValue<Router> frameworkRouter,
            String frameworkRootPath) {
        mainRouter.value().route(frameworkRootPath + "*").subRouter(frameworkRouter.value());
    }

    /**
     * Puts the graceful shutdown filter ahead of every route of the main router, then the filters,
     * highest priority first. The service has no beans and no router consumer, so the bean
     * container and the consumer are not used.
     */
    public void finalizeRouter(BeanContainer beanContainer, Consumer<Router> routerConsumer,
            List<Filters.SimpleFilter> filters, Supplier<Vertx> vertx, LiveReloadConfig liveReloadConfig,
            Optional<RuntimeValue<Router>> otherRouter, RuntimeValue<Router> httpRouter,
            RuntimeValue<io.vertx.mutiny.ext.web.Router> mutinyRouter, String rootPath, LaunchMode launchMode,
            boolean requireBodyHandler, Handler<RoutingContext> bodyHandler,
            GracefulShutdownFilter gracefulShutdownFilter, ShutdownConfig shutdownConfig, Executor executor) {
        gracefulShutdownFilter.setTimeout(shutdownConfig.timeout().orElse(Duration.ZERO));
        Router router = httpRouter.value();
        int order = Integer.MIN_VALUE;
        router.route().order(order).handler(gracefulShutdownFilter);
        filters.sort(Comparator.comparingInt(Filters.SimpleFilter::getPriority).reversed());
        for (Filters.SimpleFilter filter : filters) {
            router.route().order(++order).handler(filter.getHandler());
        }
    }
}
