package io.quarkus.runtime;

import java.time.Duration;

/**
 * The worker thread pool settings: {@code thread-pool.core-threads}, {@code thread-pool.max-threads}
 * and {@code thread-pool.keep-alive}.
 */
public record ThreadPoolConfig(int coreThreads, int maxThreads, Duration keepAlive) {
}
