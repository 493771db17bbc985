package io.quarkus.runner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jboss.threads.ContextHandler;

import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector1463825589;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter1136011590;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter1092737031;
import io.quarkus.deployment.steps.VertxHttpProcessor$preinitializeRouter1141331088;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiHandler;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServer;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.StaticHandler;

/**
 * Starts the service: runs the startup steps in order, then opens the HTTP server on the main
 * router at the host and port of the settings. A stop (Ctrl+C, SIGTERM) lets the requests in
 * flight finish, then closes Vert.x and the executor.
 */
public final class Main {

    private static final StartupTask[] STEPS = {
            new ThreadPoolSetup$createExecutor2117483448(),
            new VertxCoreProcessor$eventLoopCount1012482323(),
            new VertxCoreProcessor$ioThreadDetector1463825589(),
            new VertxCoreProcessor$build1776260624(),
            new VertxProcessor$build609260703(),
            new VertxHttpProcessor$preinitializeRouter1141331088(),
            new VertxHttpProcessor$initializeRouter1092737031(),
            new VertxHttpProcessor$finalizeRouter1136011590(),
    };

    private Main() {
    }

    public static void main(String[] args) {
        StartupContext context = new StartupContext();
        try {
            HttpServer server = start(context);
            Runtime.getRuntime().addShutdownHook(new Thread(() -> stop(context)));
            System.out.println("Listening on http://" + Config.HttpConfiguration.host() + ":" + server.actualPort());
        } catch (Exception e) {
            Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
            System.err.println("Cannot start (" + context.getCurrentBuildStepName() + "): " + cause);
            context.close();
            System.exit(1);
        }
    }

    /**
     * Puts the values that the steps read and no step writes, runs the steps and opens the HTTP
     * server. The context is also the steps' ShutdownContext.
     */
    @SuppressWarnings("unchecked")
    public static HttpServer start(StartupContext context) throws Exception {
        context.putValue("io.quarkus.runtime.ShutdownContext", context);
        AtomicInteger threads = new AtomicInteger();
        context.putValue("proxykey31",
                (ThreadFactory) task -> new Thread(task, "executor-thread-" + threads.incrementAndGet()));
        context.putValue("proxykey19", ContextHandler.NONE);
        Handler<RoutingContext> handOn = RoutingContext::next;
        for (String filter : new String[] { "proxykey36", "proxykey17", "proxykey37" }) {
            context.putValue(filter, handOn);
        }
        context.putValue("proxykey67", new OpenApiHandler());
        context.putValue("proxykey125", StaticHandler.create("META-INF/resources"));
        for (StartupTask step : STEPS) {
            step.deploy(context);
        }
        HttpConfiguration http = Config.HttpConfiguration;
        context.setCurrentBuildStepName("listen on " + http.host() + ":" + http.port());
        Router router = ((RuntimeValue<Router>) context.getValue("proxykey53")).value();
        return ((Vertx) context.getValue("proxykey93")).createHttpServer()
                .requestHandler(router)
                .listen(http.port(), http.host())
                .toCompletionStage().toCompletableFuture().get();
    }

    /**
     * Refuses new requests, waits for those in flight, at most the shutdown timeout, then runs the
     * shutdown tasks: Vert.x is closed, then the executor is shut down.
     */
    public static void stop(StartupContext context) {
        try {
            ((GracefulShutdownFilter) context.getValue("proxykey129")).shutdown();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        context.close();
    }
}
