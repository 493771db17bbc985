/*
 * Builds the worker executor from the pool sizes and keep-alive setting, using the thread factory
 * and context handler that the start supplies, and registers the executor's shutdown with the
 * context.
 */
package io.quarkus.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;
import org.jboss.threads.EnhancedQueueExecutor;

/**
 * Builds the worker executor from the thread pool settings.
 */
public class ExecutorRecorder {

    private final ThreadPoolConfig threadPoolConfig;

    public ExecutorRecorder(ThreadPoolConfig threadPoolConfig) {
        this.threadPoolConfig = threadPoolConfig;
    }

    public ExecutorService setupRunTime(ShutdownContext shutdownContext, LaunchMode launchMode,
            ThreadFactory threadFactory, ContextHandler<?> contextHandler) {
        EnhancedQueueExecutor executor = new EnhancedQueueExecutor.Builder()
                .setCorePoolSize(threadPoolConfig.coreThreads())
                .setMaximumPoolSize(threadPoolConfig.maxThreads())
                .setKeepAliveTime(threadPoolConfig.keepAlive())
                .setThreadFactory(threadFactory)
                .setContextHandler(contextHandler)
                .build();
        // The first step registers this task. Closing the context runs tasks last-in first, so the
        // executor shuts down only after Vert.x has closed.
        shutdownContext.addShutdownTask(executor::shutdown);
        return executor;
    }
}
