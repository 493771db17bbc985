package io.quarkus.vertx.core.runtime;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import io.netty.channel.EventLoopGroup;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.vertx.core.Context;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.impl.VertxBuilder;
import io.vertx.core.impl.VertxInternal;

/**
 * Creates the one Vert.x instance of the service, on first use, and closes it at shutdown.
 */
public class VertxCoreRecorder {

    private volatile Vertx vertx;
    private Supplier<Vertx> vertxSupplier;

    /**
     * Returns the supplier of Vert.x: it runs the configured event loops, with the customizers
     * applied to its options, and the executor serves as its worker pool.
     */
    public Supplier<Vertx> configureVertx(VertxConfiguration configuration, LaunchMode launchMode,
            ShutdownContext shutdownContext, List<Consumer<VertxOptions>> customizers, ExecutorService executor) {
        shutdownContext.addShutdownTask(() -> {
            Vertx created = vertx;
            if (created != null) {
                created.close().toCompletionStage().toCompletableFuture().join();
            }
        });
        vertxSupplier = () -> {
            synchronized (this) {
                if (vertx == null) {
                    VertxOptions options = new VertxOptions()
                            .setEventLoopPoolSize(calculateEventLoopThreads(configuration));
                    customizers.forEach(customizer -> customizer.accept(options));
                    vertx = new VertxBuilder(options)
                            .executorServiceFactory((threadFactory, concurrency, maxConcurrency) -> executor)
                            .init()
                            .vertx();
                }
                return vertx;
            }
        };
        return vertxSupplier;
    }

    public Supplier<EventLoopGroup> mainSupplier() {
        return () -> ((VertxInternal) vertxSupplier.get()).getEventLoopGroup();
    }

    public Supplier<EventLoopGroup> bossSupplier() {
        return () -> ((VertxInternal) vertxSupplier.get()).getAcceptorEventLoopGroup();
    }

    /**
     * The configured event loop count, else twice the processor count.
     */
    public int calculateEventLoopThreads(VertxConfiguration configuration) {
        return configuration.eventLoopsPoolSize().orElse(2 * Runtime.getRuntime().availableProcessors());
    }

    /**
     * Tells whether the calling thread is a Vert.x event loop.
     */
    public BooleanSupplier detector() {
        return Context::isOnEventLoopThread;
    }
}
